/*
 * Drives receptor management of the Living room thermostat from its settings screen, reached
 * through the drawer. Tests tap receptor rows, answer the receptor and confirm dialogs, and play
 * the thermostat's side by editing its relays in the server state. Results are then checked both
 * in that state and in the reloaded settings texts. The main field is set by livingRoomSettings,
 * which every path goes through, directly or via pairingWake. State reads go through relay and
 * winks, which take the state's lock.
 */
package com.lorvivik.thermostat.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.ConfirmWithoutSavingDialog;
import com.lorvivik.thermostat.dialogs.ReceptorDialog;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticePairingReceptorNamingFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorDeleteFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorDeleteWakeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorIdentifyWakeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorPairingWake;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorSummaryFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticePairingDhwPeakRelayFragment;
import com.lorvivik.thermostat.fragments.menu.SettingsFragment;
import com.lorvivik.thermostat.fragments.menu.SettingsThermostatFragment;

import org.junit.Test;

/**
 * Job 26: the receptors of a radio thermostat, from its settings (drawer, Settings, the
 * thermostat): add one, identify, rename and delete one; each path returns to the settings.
 */
public class ReceptorsTest extends FlowTestCase {
  /**
   * The thermostat whose entry livingRoom() finds in the server state, and whose relays these
   * tests read and edit.
   */
  private static final String LIVING_ROOM = "100000000001";

  /**
   * The activity LaunchActivity hands over to, set by livingRoomSettings.
   */
  private AppCompatActivity main;

  @Test
  public void identifyingAReceptorMakesItWink() {
    Fragment settings = livingRoomSettings();
    tap(settings, "Boiler");
    tap(receptorDialog(), "Identify");
    Fragment wake = shows(main, NoticeReceptorIdentifyWakeFragment.class);
    // Boiler is the relay with io_index 1, so its wink shows as 1 in the thermostat's "winks"
    // list.
    waitUntil("the wink on the server", () -> winks().contains(1));
    tap(wake, R.id.next_button);
    Fragment wink = shows(main, NoticeFragment.class);
    tap(wink, "Finish");
    shows(main, SettingsThermostatFragment.class);
  }

  @Test
  public void renamingAReceptorSavesTheName() {
    tap(livingRoomSettings(), "Boiler");
    tap(receptorDialog(), "Rename");
    Fragment naming = shows(main, NoticePairingReceptorNamingFragment.class);
    EditText name = naming.getView().findViewById(R.id.editText);
    assertEquals("Boiler", name.getText().toString());
    // The spaces around the name are trimmed when it is saved, so the relay keeps "Hall
    // radiators".
    name.setText("  Hall radiators ");
    tap(naming, R.id.next_button);
    Fragment settings = shows(main, SettingsThermostatFragment.class);
    assertEquals("Hall radiators", relay(1).get("name").getAsString());
    waitUntil("the new name in the settings", () -> texts(settings.getView()).contains("Hall radiators\n"));
  }

  @Test
  public void deletingAReceptorRemovesIt() {
    // Hot water tank is the relay with io_index 2, which relay(2) returns as null once the server
    // has deleted it.
    tap(livingRoomSettings(), "Hot water tank");
    tap(receptorDialog(), "Delete");
    AlertDialog confirm = dialog(AlertDialog.class);
    // The confirm dialog's decor view is searched, since its "Yes" lives in the dialog window, not
    // the fragment.
    tap(confirm.getDialog().getWindow().getDecorView(), "Yes");
    Fragment delete = shows(main, NoticeReceptorDeleteFragment.class);
    waitUntil("the receptor deleted on the server", () -> relay(2) == null);
    tap(delete, R.id.next_button);
    Fragment wake = shows(main, NoticeReceptorDeleteWakeFragment.class);
    tap(wake, R.id.next_button);
    Fragment settings = shows(main, SettingsThermostatFragment.class);
    // Waiting for Boiler first makes sure the list has reloaded. Otherwise the absence check below
    // could pass on a screen that has not loaded yet.
    waitUntil("the settings reloaded", () -> texts(settings.getView()).contains("Boiler\n"));
    assertFalse(texts(settings.getView()).contains("Hot water tank"));
  }

  @Test
  public void addingAReceptorListsWhatTheThermostatPaired() {
    Fragment wake = pairingWake("Radiator");
    // The relay is added while the wake page is showing, as the thermostat would report it. Finish
    // then lists it in the settings.
    pairedByTheThermostat(3, "Receptor 3", "ch");
    tap(wake, "Finish");
    Fragment settings = shows(main, SettingsThermostatFragment.class);
    waitUntil("the new receptor in the settings", () -> texts(settings.getView()).contains("Receptor 3\n"));
  }

  @Test
  public void addingAHotWaterReceptorGoesOnToThePeakRelayPageThenBackToTheSettings() {
    tap(livingRoomSettings(), "Add a receptor");
    // The hot water path has one guide page before the wake page, where pairingWake goes through
    // two. After pairing it passes the peak relay page.
    tap(shows(main, NoticeReceptorSummaryFragment.class), "Hot water");
    tap(shows(main, NoticeSummaryFragment.class), main.getString(R.string.notice_summary_pairing_receptor));
    tap(shows(main, NoticeFragment.class), R.id.next_button);
    Fragment wake = shows(main, NoticeReceptorPairingWake.class);
    pairedByTheThermostat(3, "Tank 2", "dhw");
    tap(wake, R.id.next_button);
    Fragment end = shows(main, NoticeFragment.class);
    tap(end, R.id.next_button);
    Fragment peakRelay = shows(main, NoticePairingDhwPeakRelayFragment.class);
    tap(peakRelay, "Finish");
    Fragment settings = shows(main, SettingsThermostatFragment.class);
    waitUntil("the new receptor in the settings", () -> texts(settings.getView()).contains("Tank 2\n"));
  }

  @Test
  public void cancelInAReceptorPathReturnsToTheReceptorGuide() {
    pairingWake("Floor");
    shadowOf(main).clickMenuItem(R.id.menu_cancel);
    Fragment guide = shows(main, NoticeSummaryFragment.class);
    // The guide's subtitle with its placeholder filled in, which shows that cancel returned to the
    // receptor guide and not the install guide.
    String receptorGuide = main.getString(R.string.notice_hib_summary_subtitle).replace("{phase_count}", "2");
    waitUntil("the receptor guide", () -> texts(guide.getView()).startsWith(receptorGuide));
  }

  @Test
  public void aBlankNameIsSavedAsThePlaceholder() {
    tap(livingRoomSettings(), "Boiler");
    tap(receptorDialog(), "Rename");
    Fragment naming = shows(main, NoticePairingReceptorNamingFragment.class);
    ((EditText) naming.getView().findViewById(R.id.editText)).setText("   ");
    tap(naming, R.id.next_button);
    shows(main, SettingsThermostatFragment.class);
    // A name of only spaces is saved as the placeholder string, not as an empty name.
    assertEquals(main.getString(R.string.renameHIB_placeholder), relay(1).get("name").getAsString());
  }

  @Test
  public void leavingARenameWithoutSavingKeepsTheOldName() {
    tap(livingRoomSettings(), "Boiler");
    tap(receptorDialog(), "Rename");
    Fragment naming = shows(main, NoticePairingReceptorNamingFragment.class);
    ((EditText) naming.getView().findViewById(R.id.editText)).setText("Hall");
    // Back with an unsaved edit raises ConfirmWithoutSavingDialog, and quitting keeps the server
    // name unchanged.
    main.onBackPressed();
    tap(dialog(ConfirmWithoutSavingDialog.class).getDialog().getWindow().getDecorView(), "Quit without saving");
    Fragment settings = shows(main, SettingsThermostatFragment.class);
    waitUntil("the settings reloaded", () -> texts(settings.getView()).contains("Boiler\n"));
    assertEquals("Boiler", relay(1).get("name").getAsString());
  }

  @Test
  public void identifyingAReceptorTheServerNoLongerKnowsShowsAnErrorAndGoesBack() {
    Fragment settings = livingRoomSettings();
    synchronized (api.state()) {
      // The first relay is removed after the settings have listed it, so the screen still offers a
      // receptor the server no longer has.
      livingRoom().getAsJsonObject("thermostat").getAsJsonArray("relays").remove(0);
    }
    tap(settings, "Boiler");
    tap(receptorDialog(), "Identify");
    // The error dialog is tagged with the identify-wake fragment's name, and closing it leads back
    // to the settings.
    AlertDialog error = dialog(AlertDialog.class, NoticeReceptorIdentifyWakeFragment.class.getName());
    assertTrue(texts(error.getDialog().getWindow().getDecorView()).contains(main.getString(R.string.global_error_message)));
    shows(main, SettingsThermostatFragment.class);
  }

  // ------------------------------------------------------------------------------------------

  /** From the start: drawer, Settings, the Living room thermostat, its receptors listed. */
  private Fragment livingRoomSettings() {
    storeCredentials(EMAIL, PASSWORD);
    main = (AppCompatActivity) next(start(LaunchActivity.class));
    openFromDrawer(main, "Settings");
    tap(shows(main, SettingsFragment.class), "Living room");
    Fragment settings = shows(main, SettingsThermostatFragment.class);
    // "Add a receptor" appearing is taken as the sign that the receptor list has loaded.
    waitUntil("the receptors", () -> texts(settings.getView()).contains("Add a receptor"));
    return settings;
  }

  /** Settings, add a receptor of this type, its guide's pairing row, up to the wake page. */
  private Fragment pairingWake(String type) {
    tap(livingRoomSettings(), "Add a receptor");
    Fragment types = shows(main, NoticeReceptorSummaryFragment.class);
    // Adding to a radio thermostat offers no boiler: that receptor comes with the install.
    assertEquals("Hot water\nFloor\nRadiator\nFinish\n", texts(types.getView()));
    tap(types, type);
    tap(shows(main, NoticeSummaryFragment.class), main.getString(R.string.notice_summary_pairing_receptor));
    tap(shows(main, NoticeFragment.class), R.id.next_button);
    // Two guide pages come before the wake page for these types.
    tap(shows(main, NoticeFragment.class), R.id.next_button);
    return shows(main, NoticeReceptorPairingWake.class);
  }

  private View receptorDialog() {
    // Returns the dialog's decor view, so tap(View, String) searches the dialog's own window.
    return dialog(ReceptorDialog.class).getDialog().getWindow().getDecorView();
  }

  private <D extends DialogFragment> D dialog(Class<D> type) {
    // The default tag is the dialog's class name. Other tags are passed in where a dialog is shown
    // under a fragment's name.
    return dialog(type, type.getName());
  }

  private <D extends DialogFragment> D dialog(Class<D> type, String tag) {
    waitUntil(type.getSimpleName(), () -> type.isInstance(main.getSupportFragmentManager().findFragmentByTag(tag)));
    return type.cast(main.getSupportFragmentManager().findFragmentByTag(tag));
  }

  private JsonObject livingRoom() {
    for (JsonElement thermostat : api.state().getAsJsonArray("thermostats")) {
      if (thermostat.getAsJsonObject().get("id").getAsString().equals(LIVING_ROOM)) return thermostat.getAsJsonObject();
    }
    throw new AssertionError();
  }

  private JsonObject relay(int ioIndex) {
    synchronized (api.state()) {
      for (JsonElement relay : livingRoom().getAsJsonObject("thermostat").getAsJsonArray("relays")) {
        // Returns a deep copy, so the caller reads it after the lock is released without seeing
        // later server edits. It returns null when no relay has that io_index.
        if (relay.getAsJsonObject().get("io_index").getAsInt() == ioIndex) return relay.getAsJsonObject().deepCopy();
      }
      return null;
    }
  }

  private java.util.List<Integer> winks() {
    synchronized (api.state()) {
      java.util.List<Integer> winks = new java.util.ArrayList<>();
      // A thermostat without a "winks" array gives an empty list, so the wait keeps polling.
      if (livingRoom().has("winks")) for (JsonElement io : livingRoom().getAsJsonArray("winks")) winks.add(io.getAsInt());
      return winks;
    }
  }

  /** The thermostat reports the receptor it paired over the radio. */
  private void pairedByTheThermostat(int ioIndex, String name, String type) {
    synchronized (api.state()) {
      JsonObject relay = new JsonObject();
      relay.addProperty("io_index", ioIndex);
      relay.addProperty("name", name);
      relay.addProperty("type", type);
      // Stored with "pairing" false, as the other relays in the state are read.
      relay.addProperty("pairing", false);
      livingRoom().getAsJsonObject("thermostat").getAsJsonArray("relays").add(relay);
    }
  }
}
