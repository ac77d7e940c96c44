/*
 * Starts LaunchActivity with stored credentials and checks what follows it. The expected outcomes
 * are MainActivity on success, WelcomeActivity when the credentials are refused, and an error
 * dialog with a retry when the API server is stopped. The retry tests restart the server on port
 * 8085 before pressing OK, so the retried login succeeds. A last test checks which failures
 * ApiManager.isAuthError counts as refused credentials.
 */
package com.lorvivik.thermostat.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.api.ApiManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import standin.ApiServer;

/** Job 1: LaunchActivity logs in again with the stored credentials and opens the next activity. */
public class LaunchTest extends StartTestCase {

    @Test
    public void returningUserReachesHome() {
        storeCredentials(EMAIL, PASSWORD);
        Activity main = next(start(LaunchActivity.class));
        assertTrue(main instanceof MainActivity);
        // The expected text has "20°" and ",5" on separate lines, so the whole degrees and the
        // half degree are in separate views.
        waitUntil("the thermostat's temperature on Home", () -> texts(main.getWindow().getDecorView()).contains("20°\n,5\n"));
    }

    @Test
    public void refusedCredentialsOpenWelcome() {
        // A wrong password is refused by the server, which sends the user to WelcomeActivity.
        storeCredentials(EMAIL, "Password9");
        assertTrue(next(start(LaunchActivity.class)) instanceof WelcomeActivity);
    }

    /** A server out of reach is no refusal: an error dialog, whose OK tries again. */
    @Test
    public void unreachableServerOffersRetry() {
        storeCredentials(EMAIL, PASSWORD);
        // The server is stopped before launch, so the login cannot reach it at all.
        api.stop();
        LaunchActivity launch = start(LaunchActivity.class);
        String dialog = dialogTexts(launch);
        assertTrue(dialog, dialog.contains(launch.getString(R.string.global_error_message)));
        // The server is restarted before OK is pressed, so the retry finds it up.
        api = ApiServer.start(8085);
        click(dialog(launch).requireView(), R.id.button1);
        assertTrue(next(launch) instanceof MainActivity);
    }

    /** The same failure while the user has left the launch screen is shown, with its retry, on return. */
    @Test
    public void unreachableServerWhileAwayOffersRetryOnReturn() {
        storeCredentials(EMAIL, PASSWORD);
        api.stop();
        // Built here rather than by start(), so that the user can leave before the failure arrives.
        ActivityController<LaunchActivity> controller =
                Robolectric.buildActivity(LaunchActivity.class).create().start().postCreate(null).resume();
        try {
            // The activity is paused and stopped straight after resume, so the failure arrives
            // while it is stopped. settle(1000) gives that failure time to come back.
            controller.pause().stop();
            settle(1000);
            // Only after restart and resume must the error dialog appear.
            controller.restart().resume().visible();
            LaunchActivity launch = controller.get();
            String dialog = dialogTexts(launch);
            assertTrue(dialog, dialog.contains(launch.getString(R.string.global_error_message)));
            api = ApiServer.start(8085);
            click(dialog(launch).requireView(), R.id.button1);
            assertTrue(next(launch) instanceof MainActivity);
        } finally {
            // Torn down in finally, so this manually built activity is destroyed even when an
            // assertion fails.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void authErrorSwitch() {
        // HTTP 401 and 403 count as auth errors and 500 does not. Plain throwables count by their
        // message: "no thermostat" and "no user information found" do, a refused connection does
        // not, and a throwable without a message is not one either.
        assertTrue(ApiManager.isAuthError(httpError(401)));
        assertTrue(ApiManager.isAuthError(httpError(403)));
        assertFalse(ApiManager.isAuthError(httpError(500)));
        assertTrue(ApiManager.isAuthError(new Throwable("no thermostat")));
        assertTrue(ApiManager.isAuthError(new Throwable("no user information found")));
        assertFalse(ApiManager.isAuthError(new IOException("Connection refused")));
        assertFalse(ApiManager.isAuthError(new Throwable()));
    }

    /**
     * Wraps a retrofit error response with the given status code and a "{}" JSON body.
     */
    private static HttpException httpError(int code) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.get("application/json"), "{}")));
    }
}
