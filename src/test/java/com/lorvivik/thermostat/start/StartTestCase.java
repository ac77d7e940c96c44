package com.lorvivik.thermostat.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvivik.thermostat.AppTestCase;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.fragments.welcome.LoginFragment;
import com.lorvivik.thermostat.fragments.welcome.WelcomeFragment;

import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;

/**
 * The start and account screens as a new user reaches them: LaunchActivity without credentials,
 * then the welcome screen and the screens it leads to, in R.id.fragment_container.
 */
abstract class StartTestCase extends AppTestCase {

    /** A first start: no stored credentials, so LaunchActivity opens the welcome screen. */
    protected WelcomeActivity welcome() {
        // A phone's touch screen: its windows are in touch mode, where a focus cleared goes nowhere.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        WelcomeActivity welcome = (WelcomeActivity) next(start(LaunchActivity.class));
        screen(welcome, WelcomeFragment.class);
        return welcome;
    }

    /** Waits until the screen in the fragment container is of the given type and resumed. */
    protected static <F extends Fragment> F screen(FragmentActivity activity, Class<F> type) {
        try {
            waitUntil(type.getSimpleName() + " on screen", () -> {
                Fragment shown = fragmentIn(activity, R.id.fragment_container);
                return type.isInstance(shown) && shown.isResumed();
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", still on " + fragmentIn(activity, R.id.fragment_container), e);
        }
        return type.cast(fragmentIn(activity, R.id.fragment_container));
    }

    /** The login screen, from the welcome screen's login button. */
    protected static LoginFragment openLogin(WelcomeActivity welcome) {
        click(fragmentIn(welcome, R.id.fragment_container).requireView(), R.id.login_button);
        return screen(welcome, LoginFragment.class);
    }

    /** Types the e-mail, waits for the server's answer (password or register step) and returns. */
    protected static void enterEmail(LoginFragment login, String email) {
        type(login.requireView(), R.id.input_1, email);
        waitUntil("the e-mail step answered",
                () -> login.requireView().findViewById(R.id.input_2).getVisibility() == View.VISIBLE);
    }

    /** Logs in from the welcome screen, up to the tap on the connect button. */
    protected static LoginFragment logIn(WelcomeActivity welcome, String email, String password) {
        LoginFragment login = openLogin(welcome);
        enterEmail(login, email);
        type(login.requireView(), R.id.input_2, password);
        click(login.requireView(), R.id.valid_button);
        return login;
    }

    /** A tap on the view with this id. */
    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("view " + root.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    /**
     * A tap. ButterKnife ignores a click until a task it posted after the last one has run, which
     * a test before this one may have cut off; between a user's taps it has always run.
     */
    protected static void tap(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a field, which takes the focus. */
    protected static void tapField(View root, int id) {
        root.findViewById(id).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog shown over the activity and returns its texts. */
    protected static String dialogTexts(FragmentActivity activity) {
        waitUntil("a dialog", () -> dialog(activity) != null);
        return texts(dialog(activity).requireView());
    }

    /** The account on the stand-in server with this e-mail. */
    protected JsonObject account(String email) {
        synchronized (api.state()) {
            for (JsonElement account : api.state().getAsJsonArray("accounts")) {
                if (email.equals(account.getAsJsonObject().get("email").getAsString())) {
                    return account.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
