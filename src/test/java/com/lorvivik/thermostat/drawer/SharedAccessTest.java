/*
 * Checks the two refusals the shared-access invitation form shows before anything is sent: first
 * all fields empty, then an address without an @. The dismiss helper asserts that the alert holds
 * the expected message, taps OK and waits until it closes, so each step starts with no dialog. The
 * server's account list for thermostat 100000000001 still holding 2 entries at the end shows no
 * invitation went out.
 */
package com.lorvivik.thermostat.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.fragments.menu.SharedAccessAccountFragment;
import com.lorvivik.thermostat.fragments.menu.SharedAccessFragment;

import org.junit.Test;

/** What an invitation needs before it is sent. */
public class SharedAccessTest extends DrawerTestCase {

  @Test
  public void anInvitationNeedsEveryFieldAndAValidAddress() {
    MainActivity main = logIn(EMAIL, PASSWORD);
    SharedAccessFragment shared = openFromDrawer(main, R.string.drawer_menu_share_access, SharedAccessFragment.class);
    tap(shared.getView(), string(R.string.sharedaccess_invite_title));
    SharedAccessAccountFragment invite = shown(main, SharedAccessAccountFragment.class);

    tap(invite.getView(), string(R.string.global_send));
    // Sending with every field empty is refused with the fill-all-fields message.
    dismiss(main, string(R.string.global_error_please_fill_all_fields));

    ((EditText) invite.getView().findViewById(R.id.first_name_input)).setText("Carol");
    ((EditText) invite.getView().findViewById(R.id.email_input)).setText("carol.example.com");
    // Name, address and the adult level are all set, so only the address format can cause the
    // second refusal.
    tap(invite.getView(), string(R.string.sharedaccess_adult));
    tap(invite.getView(), string(R.string.global_send));
    dismiss(main, string(R.string.sharedaccess_invalid_email));

    // The pause gives any request time to reach the server before its account count is read.
    settle(500);
    assertEquals(2, onServer("100000000001", "accounts").size());
  }

  /**
   * Uses the whole dialog text as the failure message, so a different message is shown when the
   * check fails.
   */
  private static void dismiss(MainActivity main, String message) {
    View dialog = dialogView(main, AlertDialog.class);
    assertNotNull(texts(dialog), withText(dialog, message));
    tap(dialog, string(R.string.global_ok));
    waitUntil(message + " dismissed", () -> dialog(main, AlertDialog.class) == null);
  }
}
