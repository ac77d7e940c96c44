/*
 * Runs the login and activation screens of WelcomeActivity against the API server's JSON state,
 * changing that state before or during a run to set up each case. Each test logs in and waits for
 * a given fragment with screen. It then acts on that fragment's views. Finally it checks either
 * the next activity or what the server recorded, such as validations, account status or the
 * hotline dialog. Every read or write of api.state() holds that object's lock.
 */
package com.lorvivik.thermostat.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.fragments.install.ActivationCountryFragment;
import com.lorvivik.thermostat.fragments.install.ActivationEmailFragment;
import com.lorvivik.thermostat.fragments.install.ActivationFragment;
import com.lorvivik.thermostat.fragments.install.ActivationManualPinFragment;
import com.lorvivik.thermostat.fragments.install.ActivationPinExistsFragment;
import com.lorvivik.thermostat.fragments.install.ActivationPinResetFragment;
import com.lorvivik.thermostat.fragments.install.ActivationQRCodeFragment;
import com.lorvivik.thermostat.fragments.install.DocumentsValidationFragment;
import com.lorvivik.thermostat.fragments.welcome.WelcomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job 5: legal documents, account activation, and the PIN already used or being reset. */
public class ActivationTest extends StartTestCase {
    /**
     * Account that logs in with pending documents in pendingDocumentsAreValidated.
     */
    private static final String GUEST = "guest@example.com";
    /**
     * Milliseconds in a day.
     */
    private static final long DAY = 86400000L;

    /** The guest has not accepted the partner's documents yet: they come first, then Home. */
    @Test
    public void pendingDocumentsAreValidated() {
        WelcomeActivity welcome = welcome();
        logIn(welcome, GUEST, "Password2");
        View view = screen(welcome, DocumentsValidationFragment.class).requireView();
        // The message of assertTrue is the screen's whole text, so a failure shows what was
        // actually there.
        assertTrue(texts(view), texts(view).contains("1000-0000-0001"));
        assertTrue(texts(view), texts(view).contains(GUEST));
        click(view, R.id.cgv_checkbox);
        // With only the first checkbox ticked, validate stays disabled; both boxes must be ticked.
        assertFalse(view.findViewById(R.id.validate_button).isEnabled());
        click(view, R.id.cgu_checkbox);
        click(view, R.id.validate_button);
        assertTrue(next(welcome) instanceof MainActivity);
        // Both documents shown to the guest end up recorded as validated for account 1002.
        assertEquals(List.of(1, 2), validatedDocuments("1002"));
    }

    /**
     * Pending: per type, the newest unexpired document in the phone's language, unless already
     * accepted. The user accepted the first terms and privacy policy; newer terms came since.
     */
    @Test
    public void onlyTheNewestUnacceptedDocumentsArePending() {
        // Document 3 is the newest English CGS still valid. Document 4 is newer but expired a day
        // before now. Document 5 is the newest but in French. So only 3 is added to the previously
        // accepted 1 and 2.
        long seeded = 1767225600000L;
        long never = 4102358400000L;
        addDocument(3, "CGS", "en", seeded + DAY, never);
        addDocument(4, "CGS", "en", seeded + 2 * DAY, System.currentTimeMillis() - DAY);
        addDocument(5, "CGS", "fr", seeded + 3 * DAY, never);
        WelcomeActivity welcome = welcome();
        logIn(welcome, EMAIL, PASSWORD);
        View view = screen(welcome, DocumentsValidationFragment.class).requireView();
        click(view, R.id.cgv_checkbox);
        click(view, R.id.cgu_checkbox);
        click(view, R.id.validate_button);
        assertTrue(next(welcome) instanceof MainActivity);
        assertEquals(List.of(1, 2, 3), validatedDocuments("1001"));
    }

    /** A user not activated yet waits on the activation screen; the e-mail's link activates the account. */
    @Test
    public void activationLinkActivatesTheAccount() {
        synchronized (api.state()) {
            // An account in progress with an activation code makes login stop on the e-mail
            // screen.
            account(EMAIL).addProperty("user_account_status", "In progress");
            account(EMAIL).addProperty("activation_code", "code-1");
        }
        WelcomeActivity welcome = welcome();
        logIn(welcome, EMAIL, PASSWORD);
        screen(welcome, ActivationEmailFragment.class);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://links.thermostat.example/activate/code-1"));
        // The manifest's handler for the link is resolved and set as the intent's explicit class,
        // so start opens the activity the system would choose.
        ResolveInfo opener = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        link.setClassName(RuntimeEnvironment.getApplication(), opener.activityInfo.name);
        // The link's host is this machine's stand-in server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Port 8085 is the port the API server is started on, as ApiServer.start(8085) in
        // LaunchTest shows.
        System.setProperty("http.proxyPort", "8085");
        try {
            WelcomeActivity linked = (WelcomeActivity) start(link);
            screen(linked, WelcomeFragment.class);
            logIn(linked, EMAIL, PASSWORD);
            assertTrue(next(linked) instanceof MainActivity);
        } finally {
            // Cleared in finally so that later tests do not send their HTTP through this proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        synchronized (api.state()) {
            assertEquals("Activated", account(EMAIL).get("user_account_status").getAsString());
        }
    }

    /** A PIN whose thermostat is already someone's, typed in the activation wizard. */
    @Test
    public void pinAlreadyUsedOffersTheHotline() {
        synchronized (api.state()) {
            // A new activated account that is added without any thermostat link, so its login
            // leads into the activation wizard.
            JsonObject account = new JsonObject();
            account.addProperty("id", "1003");
            account.addProperty("email", "nina@example.com");
            account.addProperty("password", "Password3");
            account.addProperty("user_account_status", "Activated");
            api.state().getAsJsonArray("accounts").add(account);
        }
        // Granted before: the system's permission dialog would be answered before "manual" can be tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WelcomeActivity welcome = welcome();
        logIn(welcome, "nina@example.com", "Password3");
        click(screen(welcome, ActivationCountryFragment.class).requireView(), R.id.validate);
        click(screen(welcome, ActivationFragment.class).requireView(), R.id.next_button);
        click(screen(welcome, ActivationQRCodeFragment.class).requireView(), R.id.manual);
        View view = screen(welcome, ActivationManualPinFragment.class).requireView();
        // The PIN goes into three four-digit fields. The PinExists screen then shows it joined
        // with dashes.
        type(view, R.id.first, "1000");
        type(view, R.id.second, "0000");
        type(view, R.id.third, "0001");
        click(view, R.id.next_button);
        view = screen(welcome, ActivationPinExistsFragment.class).requireView();
        assertTrue(texts(view), texts(view).contains("1000-0000-0001"));
        click(view, R.id.hotline_button);
        // The hotline button opens a dialog whose texts must include the call-hotline message.
        String dialog = dialogTexts(welcome);
        assertTrue(dialog, dialog.contains(welcome.getString(R.string.help_alert_callhotline_message)));
    }

    /** A delegate's access (PIN reset under way) is polled until the thermostat is the user's own. */
    @Test
    public void pinResetWaitsForTheOwnAccess() {
        // Access level 3 on the user's thermostat link puts login on the PIN reset screen. Setting
        // it to 0 while that screen waits lets it move on to MainActivity.
        setAccessLevel("1001", "3");
        WelcomeActivity welcome = welcome();
        logIn(welcome, EMAIL, PASSWORD);
        View view = screen(welcome, ActivationPinResetFragment.class).requireView();
        assertTrue(texts(view), texts(view).contains("Wait a few minutes"));
        setAccessLevel("1001", "0");
        assertTrue(next(welcome) instanceof MainActivity);
    }

    /**
     * Updates every link of the first thermostat that carries the account id. An id with no link
     * changes nothing.
     */
    private void setAccessLevel(String accountId, String level) {
        synchronized (api.state()) {
            JsonObject thermostat = api.state().getAsJsonArray("thermostats").get(0).getAsJsonObject();
            for (JsonElement link : thermostat.getAsJsonArray("accounts")) {
                if (link.getAsJsonObject().get("id").getAsString().equals(accountId)) {
                    link.getAsJsonObject().addProperty("user_access_level", level);
                }
            }
        }
    }

    /**
     * Appends a legal document to the server state with the given type, the language in the
     * "langue" key, and activation and expiry times in milliseconds.
     */
    private void addDocument(int id, String type, String language, long activated, long expired) {
        JsonObject document = new JsonObject();
        document.addProperty("legal_document_id", id);
        document.addProperty("document_url", "https://example.com/legal/" + id + ".pdf");
        document.addProperty("document_name", type + " " + id);
        document.addProperty("partner", "lorvivik_fr");
        document.addProperty("activated_date", activated);
        document.addProperty("expired_date", expired);
        document.addProperty("document_type", type);
        document.addProperty("langue", language);
        document.addProperty("service", "thermostat");
        document.addProperty("version", "2.0");
        synchronized (api.state()) {
            api.state().getAsJsonArray("legal_documents").add(document);
        }
    }

    /**
     * Collects the ids of the documents the account validated and sorts them, so the comparison
     * with List.of does not depend on the server's storage order.
     */
    private List<Integer> validatedDocuments(String accountId) {
        List<Integer> ids = new ArrayList<>();
        synchronized (api.state()) {
            JsonArray validations = api.state().getAsJsonArray("validations");
            for (JsonElement validation : validations) {
                if (validation.getAsJsonObject().get("account_id").getAsString().equals(accountId)) {
                    ids.add(validation.getAsJsonObject().get("legal_document_id").getAsInt());
                }
            }
        }
        Collections.sort(ids);
        return ids;
    }
}
