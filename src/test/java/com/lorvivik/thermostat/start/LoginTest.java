/*
 * Drives the login screen end to end through StartTestCase's helpers. Each test starts the app
 * afresh with welcome(), types into LoginFragment's numbered fields and taps its buttons. It then
 * checks the next activity, a dialog's text, a started intent or the account record in the API
 * server's state. The same fields change role by step: input_1 is first the e-mail, and input_2
 * and input_3 the password and its repeat. Once the profile step opens, the values typed into the
 * fields come back on the account as first_name, phone, address and country. Every read or change
 * of api.state() is wrapped in synchronized on that object, the lock account() also takes.
 */
package com.lorvivik.thermostat.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.dialogs.ListDialog;
import com.lorvivik.thermostat.fragments.install.ActivationFragment;
import com.lorvivik.thermostat.fragments.welcome.LoginFragment;

import org.junit.Test;

/** Job 4: logging in and creating an account on the login screen. */
public class LoginTest extends StartTestCase {
    /**
     * An e-mail with no account in the server state, so entering it shows the repeat-password
     * field input_3 (the register path) instead of the password step alone.
     * registerRefusesAnEmptyField relies on account(NEW_EMAIL) being null.
     */
    private static final String NEW_EMAIL = "chloe@example.com";

    /**
     * next(welcome) must be a MainActivity, so correct credentials leave the welcome activity for
     * the home activity.
     */
    @Test
    public void loginOpensHome() {
        WelcomeActivity welcome = welcome();
        logIn(welcome, EMAIL, PASSWORD);
        assertTrue(next(welcome) instanceof MainActivity);
    }

    @Test
    public void wrongPasswordShowsItsError() {
        WelcomeActivity welcome = welcome();
        // The known e-mail with another password must keep the user on the welcome activity with
        // the wrong-login dialog. The dialog text is also the assertion message, so a failure
        // prints what was shown instead.
        logIn(welcome, EMAIL, "Password9");
        String dialog = dialogTexts(welcome);
        assertTrue(dialog, dialog.contains(welcome.getString(R.string.login_wrong_login_pwd)));
    }

    /** A new e-mail leads to the register steps; the account is created with the partner picked from the list. */
    @Test
    public void registerCreatesTheAccount() {
        WelcomeActivity welcome = welcome();
        // profileStep has already passed the e-mail and password steps with Secret12, the password
        // checked on the account below.
        LoginFragment login = profileStep(welcome);
        View view = login.requireView();
        type(view, R.id.input_1, "Chloe");
        type(view, R.id.input_2, "Durand");
        type(view, R.id.input_3, "0611223344");
        type(view, R.id.input_4, "3 rue Neuve");
        // Focusing the country field is what brings up the list dialog that pickInList waits for.
        tapField(view, R.id.input_5);
        pickInList(welcome, "Belgique");
        assertEquals("Belgique", ((EditText) view.findViewById(R.id.input_5)).getText().toString());
        // The account exists only after this tap, so the lookup below waits for ActivationFragment
        // first.
        click(view, R.id.valid_button);

        screen(welcome, ActivationFragment.class);
        JsonObject account = account(NEW_EMAIL);
        assertEquals("Secret12", account.get("password").getAsString());
        assertEquals("Chloe", account.get("first_name").getAsString());
        assertEquals("0611223344", account.get("phone").getAsString());
        // The address and country are nested in an "address" object, not stored at the account's
        // top level.
        assertEquals("3 rue Neuve", account.getAsJsonObject("address").get("address").getAsString());
        assertEquals("Belgique", account.getAsJsonObject("address").get("country").getAsString());
    }

    /** At least 8 characters with an upper-case letter, a lower-case letter and a digit, typed twice alike. */
    @Test
    public void registerPasswordRule() {
        WelcomeActivity welcome = welcome();
        LoginFragment login = openLogin(welcome);
        enterEmail(login, NEW_EMAIL);
        View view = login.requireView();
        // secret12 lacks an upper-case letter, SECRET12 a lower-case one and Secretab a digit,
        // while Secre12 has only seven characters. Each must raise the format dialog, which
        // assertDialogSays closes before the next try.
        for (String weak : new String[]{"secret12", "SECRET12", "Secretab", "Secre12"}) {
            type(view, R.id.input_2, weak);
            type(view, R.id.input_3, weak);
            click(view, R.id.valid_button);
            assertDialogSays(welcome, R.string.register_password_format);
        }
        // A password that passes the format rule but is typed differently the second time fails on
        // the match rule instead.
        type(view, R.id.input_2, "Secret12");
        type(view, R.id.input_3, "Secret13");
        click(view, R.id.valid_button);
        assertDialogSays(welcome, R.string.register_password_match);
        // input_4 still gone shows that the profile step never opened after any of the refusals.
        assertEquals(View.GONE, view.findViewById(R.id.input_4).getVisibility());
    }

    @Test
    public void registerRefusesAnEmptyField() {
        WelcomeActivity welcome = welcome();
        LoginFragment login = profileStep(welcome);
        View view = login.requireView();
        type(view, R.id.input_1, "Chloe");
        type(view, R.id.input_2, "Durand");
        type(view, R.id.input_4, "3 rue Neuve");
        tapField(view, R.id.input_5);
        pickInList(welcome, "France");
        click(view, R.id.valid_button);
        assertDialogSays(welcome, R.string.global_error_please_fill_all_fields);
        assertNull(account(NEW_EMAIL));
    }

    @Test
    public void forgottenPasswordLinkOpensThePage() {
        WelcomeActivity welcome = welcome();
        LoginFragment login = openLogin(welcome);
        enterEmail(login, EMAIL);
        // extra_button on the password step opens the forgotten-password page. The test reads the
        // intent Robolectric recorded instead of a real launch.
        click(login.requireView(), R.id.extra_button);
        Intent page = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://127.0.0.1:8085/forgotten_password", page.getDataString());
    }

    /** An expired account is offered the activation e-mail again, and the server sends it. */
    @Test
    public void expiredAccountResendsTheActivationMail() {
        // The account is marked Expired before the app starts, under the lock on the server state
        // like every other read or change of it in these tests.
        synchronized (api.state()) {
            account(EMAIL).addProperty("user_account_status", "Expired");
        }
        WelcomeActivity welcome = welcome();
        logIn(welcome, EMAIL, PASSWORD);
        String offer = dialogTexts(welcome);
        assertTrue(offer, offer.contains(welcome.getString(R.string.activation_dialog_unactivatedaccount_message)));
        // button1 on the offer accepts the resend; the server's answer then brings up the
        // mail-sent dialog.
        click(dialog(welcome).requireView(), R.id.button1);
        assertDialogSays(welcome, R.string.activation_mailsent_message);
        synchronized (api.state()) {
            // One mail counted and the status moved from Expired to In progress show that the
            // server handled the resend exactly once.
            assertEquals(1, account(EMAIL).get("activation_mails_sent").getAsInt());
            assertEquals("In progress", account(EMAIL).get("user_account_status").getAsString());
        }
    }

    /** From the e-mail step with a new address, through a valid password, to the profile step. */
    private static LoginFragment profileStep(WelcomeActivity welcome) {
        // Needs a fresh welcome screen. input_3 visible marks the register path, and input_4
        // visible afterwards shows the password was accepted and the profile step opened.
        LoginFragment login = openLogin(welcome);
        enterEmail(login, NEW_EMAIL);
        View view = login.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.input_3).getVisibility());
        type(view, R.id.input_2, "Secret12");
        type(view, R.id.input_3, "Secret12");
        click(view, R.id.valid_button);
        assertEquals(View.VISIBLE, view.findViewById(R.id.input_4).getVisibility());
        return login;
    }

    private static void pickInList(WelcomeActivity welcome, String title) {
        // The dialog appears asynchronously after the field takes focus, hence the wait before
        // reading its list.
        waitUntil("the list dialog", () -> dialog(welcome) instanceof ListDialog);
        ListView list = dialog(welcome).requireView().findViewById(R.id.list);
        // Rows are compared with equals, so the list items must be the strings themselves. With no
        // match nothing is clicked and the wait for the dialog to close fails.
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        waitUntil("the list dialog closed", () -> dialog(welcome) == null);
    }

    /**
     * Checks the text, then dismisses with button1 and waits until the dialog is gone, so a later
     * dialog lookup cannot find this one again.
     */
    private static void assertDialogSays(WelcomeActivity welcome, int text) {
        String dialog = dialogTexts(welcome);
        assertTrue(dialog, dialog.contains(welcome.getString(text)));
        click(dialog(welcome).requireView(), R.id.button1);
        waitUntil("the dialog closed", () -> dialog(welcome) == null);
    }
}
