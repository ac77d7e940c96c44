/*
 * Opens the settings of the thermostat named "Living room" from the drawer and checks edits
 * against the server record of thermostat 100000000001: cooling that needs a confirmed warning,
 * leaving with unsaved changes, a notification switch whose row is rebound during the edit,
 * renaming a receptor, and adding a thermostat. openLivingRoom logs in, keeps the activity in main
 * for later steps, and waits for the page. Changes reach the server only through the toolbar's
 * save item, after which the tests read the server's JSON.
 */
package com.lorvivik.thermostat.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.ConfirmWithoutSavingDialog;
import com.lorvivik.thermostat.dialogs.ReceptorDialog;
import com.lorvivik.thermostat.fragments.install.ActivationCountryFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticePairingReceptorNamingFragment;
import com.lorvivik.thermostat.fragments.menu.SettingsCoolingFragment;
import com.lorvivik.thermostat.fragments.menu.SettingsFragment;
import com.lorvivik.thermostat.fragments.menu.SettingsThermostatFragment;

import org.junit.Test;

/**
 * One thermostat's settings: cooling, leaving unsaved, notifications, receptors, and adding a
 * thermostat.
 */
public class SettingsTest extends DrawerTestCase {

  /**
   * Set by openLivingRoom, or directly in addingAThermostatStartsTheActivation, before any step
   * reads it.
   */
  private MainActivity main;

  private SettingsThermostatFragment openLivingRoom() {
    main = logIn(EMAIL, PASSWORD);
    SettingsFragment settings = openFromDrawer(main, R.string.drawer_menu_settings, SettingsFragment.class);
    tap(settings.getView(), "Living room");
    SettingsThermostatFragment thermostat = shown(main, SettingsThermostatFragment.class);
    waitUntil("the settings page", () -> withText(thermostat.getView(), "Living room") != null);
    return thermostat;
  }

  @Test
  public void coolingStaysOnOnlyOnceItsWarningIsConfirmed() {
    SettingsThermostatFragment thermostat = openLivingRoom();
    // The cooling entry can lie below the visible part of the page, so the page is scrolled to it
    // before the tap.
    scrollTo(DrawerJobsTest.settingsPage(thermostat), R.id.cooling_container);
    tap(thermostat.getView(), string(R.string.settings_cooling));
    SettingsCoolingFragment cooling = shown(main, SettingsCoolingFragment.class);
    Checkable enabled = cooling.getView().findViewById(R.id.switch_enabled_cooling);
    assertFalse(enabled.isChecked());

    // Cancelling the warning leaves the switch off, and the wait for the dialog to close comes
    // before the check so the state is read only after the dialog is handled.
    tap(cooling.getView(), string(R.string.settings_cooling));
    tap(dialogView(main, AlertDialog.class), string(R.string.global_cancel));
    waitUntil("the warning closed", () -> dialog(main, AlertDialog.class) == null);
    assertFalse(enabled.isChecked());

    // Only the confirmation button of the same warning turns the switch on.
    tap(cooling.getView(), string(R.string.settings_cooling));
    tap(dialogView(main, AlertDialog.class), string(R.string.settings_reversibleheatpump_dialog_warningconfirmation));
    waitUntil("the warning closed", () -> dialog(main, AlertDialog.class) == null);
    assertTrue(enabled.isChecked());

    // Saving returns to the thermostat's page, and the server's reversibility then reads
    // available.
    tapMenu(main, R.id.menu_edit_save);
    shown(main, SettingsThermostatFragment.class);
    JsonObject reversibility = thermostatOnServer("100000000001").getAsJsonObject("thermostat").getAsJsonObject("reversibility");
    assertTrue(reversibility.get("available").getAsBoolean());
  }

  @Test
  public void leavingWithUnsavedChangesAsksFirstAndCanDiscardThem() {
    SettingsThermostatFragment thermostat = openLivingRoom();
    // Clicking the PID entry makes an unsaved change, and navigating up must ask before leaving.
    scrollTo(DrawerJobsTest.settingsPage(thermostat), R.id.pid_container).performClick();
    main.onSupportNavigateUp();
    tap(dialogView(main, ConfirmWithoutSavingDialog.class), string(R.string.global_popin_quit_without_saving));
    shown(main, SettingsFragment.class);
    // Since the change was discarded, the server still holds "PID" as the regulation type.
    assertEquals("PID", thermostatOnServer("100000000001").getAsJsonObject("thermostat").get("regulation_type").getAsString());
  }

  @Test
  public void aNotificationToggledOnAndOffAcrossARebindIsSavedOff() {
    SettingsThermostatFragment thermostat = openLivingRoom();
    tap(thermostat.getView(), string(R.string.settings_notification));
    String daily = string(R.string.settings_notification_daily);
    tap(thermostat.getView(), daily);
    assertTrue(((Checkable) row(thermostat.getView(), daily).findViewById(R.id.switch_button)).isChecked());
    // The list binds the row again, as it does to a row that scrolls away and back.
    RecyclerView notifications = (RecyclerView) row(thermostat.getView(), daily).getParent();
    // Position 0 is taken to be the daily row, whose switch is now on.
    notifications.getAdapter().notifyItemChanged(0);
    // The pause lets the rebind finish before the second tap turns the switch back off.
    settle(500);
    tap(thermostat.getView(), daily);

    tapMenu(main, R.id.menu_edit_save);
    shown(main, SettingsFragment.class);
    // Off as before: nothing of this phone's daily summary changed on the server.
    JsonObject dailyReport = thermostatOnServer("100000000001").getAsJsonObject("notification_settings").getAsJsonObject("daily_report");
    // The server's device preferences are still an empty array, so the on and off taps together
    // left nothing to save.
    assertEquals("[]", dailyReport.get("devicePreferences").toString());
  }

  @Test
  public void aReceptorOpensItsDialogAndItsRenaming() {
    SettingsThermostatFragment thermostat = openLivingRoom();
    // Tapping the "Boiler" receptor opens its dialog, whose rename button leads to the naming
    // page, which already shows the current name.
    tap(thermostat.getView(), "Boiler");
    tap(dialogView(main, ReceptorDialog.class), string(R.string.global_rename));
    NoticePairingReceptorNamingFragment naming = shown(main, NoticePairingReceptorNamingFragment.class);
    assertNotNull(withText(naming.getView(), "Boiler"));
  }

  @Test
  public void addingAThermostatStartsTheActivation() {
    main = logIn(EMAIL, PASSWORD);
    SettingsFragment settings = openFromDrawer(main, R.string.drawer_menu_settings, SettingsFragment.class);
    tap(settings.getView(), "Add a thermostat");
    shown(main, ActivationCountryFragment.class);
  }
}
