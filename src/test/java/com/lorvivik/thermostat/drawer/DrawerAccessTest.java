/*
 * Checks that the drawer's entries follow the user's access level on the current thermostat. The
 * level is written into the first account of a thermostat's record before login. The drawer is
 * then opened and read as one text, and after the current thermostat is deleted it is read again
 * for the thermostat that takes its place. The tapping, waiting and server lookups come from
 * DrawerTestCase.
 */
package com.lorvivik.thermostat.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.ThermostatDialog;
import com.lorvivik.thermostat.fragments.MainFragment;
import com.lorvivik.thermostat.fragments.menu.SettingsFragment;
import com.lorvivik.thermostat.fragments.menu.SettingsThermostatFragment;
import com.lorvivik.thermostat.views.DrawerMenuView;

import org.junit.Test;

/** The drawer lists the entries that the user's access level on the current thermostat allows. */
public class DrawerAccessTest extends DrawerTestCase {

  @Test
  public void aChildSeesOnlyTheChildEntries() {
    // The shared-access screen stores Child as level "2". The level is set before login, so the
    // first load already carries it.
    setAccessLevel("100000000001", "2");
    MainActivity main = logIn(EMAIL, PASSWORD);
    String entries = drawerEntries(main);
    for (int entry : new int[] {R.string.drawer_menu_dashboard, R.string.drawer_menu_messages,
        R.string.drawer_menu_settings, R.string.drawer_menu_help, R.string.drawer_menu_account}) {
      // The trailing newline keeps a label from matching inside a longer one.
      assertTrue(entries, entries.contains(string(entry) + "\n"));
    }
    for (int entry : new int[] {R.string.drawer_menu_share_access, R.string.drawer_menu_install_guide,
        R.string.drawer_menu_logs}) {
      assertFalse(entries, entries.contains(string(entry) + "\n"));
    }
  }

  @Test
  public void removingTheCurrentThermostatSelectsAnotherAndTheDrawerFollowsItsLevel() {
    // The holiday home gets level "1", so the drawer visibly changes once it becomes current.
    setAccessLevel("100000000002", "1");
    MainActivity main = logIn(EMAIL, PASSWORD);
    // The living room is current at first, and its level shows the share-access entry.
    assertTrue(drawerEntries(main).contains(string(R.string.drawer_menu_share_access)));

    SettingsFragment settings = openFromDrawer(main, R.string.drawer_menu_settings, SettingsFragment.class);
    // The delete path runs from the settings list to the thermostat page; tapping the name opens
    // the thermostat dialog, then Delete, then the confirming alert.
    tap(settings.getView(), "Living room");
    SettingsThermostatFragment thermostat = shown(main, SettingsThermostatFragment.class);
    waitUntil("the settings page", () -> withText(thermostat.getView(), "Living room") != null);
    tap(thermostat.getView(), "Living room");
    tap(dialogView(main, ThermostatDialog.class), string(R.string.global_delete));
    tap(dialogView(main, AlertDialog.class), string(R.string.global_delete));

    shown(main, MainFragment.class);
    // The living room's record stays on the server, with one account left on it.
    assertEquals(1, onServer("100000000001", "accounts").size());
    String entries = drawerEntries(main);
    // The holiday home is now current, and its level "1" shows the install guide but neither share
    // access nor logs.
    assertTrue(entries, entries.contains(string(R.string.drawer_menu_install_guide) + "\n"));
    assertFalse(entries, entries.contains(string(R.string.drawer_menu_share_access) + "\n"));
    assertFalse(entries, entries.contains(string(R.string.drawer_menu_logs) + "\n"));
  }

  private void setAccessLevel(String thermostatId, String level) {
    synchronized (api.state()) {
      thermostatOnServer(thermostatId).getAsJsonArray("accounts").get(0).getAsJsonObject()
          .addProperty("user_access_level", level);
    }
  }

  /** The drawer's entries, one a line, as the menu button shows them. */
  private String drawerEntries(MainActivity main) {
    View list = main.findViewById(R.id.navigation_list);
    openDrawer(main);
    waitUntil("the drawer open", () -> withText(list, string(R.string.drawer_menu_dashboard)) != null);
    String entries = texts(list);
    // Back closes the drawer; waiting until it is closed keeps the next tap off the drawer.
    main.onBackPressed();
    DrawerMenuView drawer = main.findViewById(R.id.drawer);
    waitUntil("the drawer closed", () -> !drawer.isOpened());
    return entries;
  }
}
