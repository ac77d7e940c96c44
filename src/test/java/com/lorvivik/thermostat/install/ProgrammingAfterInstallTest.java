/*
 * Drives the programming wizard that follows the install, from launch to the finished programming,
 * and checks what it stores in the server state held by api.state(). Before each test, the user
 * owns only SPARE, which is activated, connected and named but has no location, and a device
 * position is ready for the map. Each test calls openWizard first, which locates the home, skips
 * the product notice and opens the wizard. The saved week, mode temperatures and heating_info are
 * read back from that state under its lock, and the results screens are checked through their
 * texts.
 */
package com.lorvivik.thermostat.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.background.PlayServicesLocation;
import com.lorvivik.thermostat.fragments.install.InstallLocationFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingBackWorkFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingCompleteFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingCompleteProgrammingFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingContractFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingGoWorkFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingHeatingSystemEquipmentsFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingHeatingSystemFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingHomeAllDayFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingHomeNoonFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingHomeTemperatureFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingPeakRelayFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingSleepFragment;
import com.lorvivik.thermostat.fragments.menu.help.NoticeProductFragment;
import com.lorvivik.thermostat.programming.WizardTestCase;
import com.lorvivik.thermostat.views.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 27 where the install enters it: once the new thermostat is located, its product notice's
 * "skip" opens the wizard (through the peak relay page of a partner that has one) to make a new
 * programming, then the heating system questions, saved, and the savings it expects. Play
 * services (map, position, geofencing) are played by PlayServicesMaps and PlayServicesLocation.
 */
@Config(instrumentedPackages = {PlayServicesMaps.MAPS, PlayServicesMaps.LOCATION},
    shadows = {PlayServicesMaps.ShadowSupportMapFragment.class, PlayServicesMaps.ShadowFusedLocationProviderClient.class,
        PlayServicesLocation.ShadowSettingsClient.class, PlayServicesLocation.ShadowGeofencingClient.class})
public class ProgrammingAfterInstallTest extends WizardTestCase {
  // The thermostat every test works on: its id is how thermostat() and day() find its entry in the
  // server state.
  private static final String SPARE = "100000000003";

  /** The user's only thermostat: activated, reporting, named, not located yet. */
  @Before
  public void reportingThermostatToLocate() {
    // devicePosition is static, so each test clears what the last one left and then sets its own
    // position, which the "Locate my home" tap in openWizard uses.
    PlayServicesMaps.reset();
    PlayServicesMaps.devicePosition = PlayServicesMaps.position(45.76, 4.84);
    // These grants come before any activity starts, so the app's permission checks already find
    // them held, the background one included.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    // The server state is shared with whatever answers the app's requests, so edits and reads of
    // it happen under its lock, as later assertions do too.
    synchronized (api.state()) {
      for (JsonElement thermostat : api.state().getAsJsonArray("thermostats")) {
        thermostat.getAsJsonObject().add("accounts", new JsonArray());
      }
      // Looked up after the loop, so the "accounts" array it appends to is the empty one just
      // added.
      JsonObject spare = thermostat(SPARE);
      spare.addProperty("activation_status", "Activated");
      spare.addProperty("connected", true);
      spare.getAsJsonArray("accounts").add(JsonParser.parseString("{\"id\":\"1001\",\"user_access_level\":\"0\"}"));
      spare.getAsJsonObject("thermostat").addProperty("name", "Attic");
    }
  }

  @Test
  public void theNewProgrammingThenTheHeatingSystemAndTheSavings() {
    openWizard();
    tap(wizard, R.id.btn_start);
    wakeUpAt(28);
    // Ten steps of half a degree up from the proposed 19°: 24°.
    NumberPicker picker = step(ProgrammingHomeTemperatureFragment.class).getView().findViewById(R.id.temperature_picker);
    // Ten steps of 0.5° take the proposed 19° to 24°, the at_home value asserted below. After each
    // change, 400 ms of frames lets the picker's posted work run before the next change.
    for (int i = 0; i < 10; i++) {
      picker.changeValueByOne(true);
      frames(main, 400);
    }
    next();
    // "No" to staying home all day brings the go-to-work question, whose answer shapes the weekday
    // slots.
    tap(step(ProgrammingHomeAllDayFragment.class), "No");
    pick(step(ProgrammingGoWorkFragment.class), R.id.programming_time_picker, 32);
    tap(step(ProgrammingHomeNoonFragment.class), "Yes");
    pick(step(ProgrammingBackWorkFragment.class), R.id.picker, 70);
    pick(step(ProgrammingSleepFragment.class), R.id.time_picker, 88);
    geolocation(false, false, true);

    // A new programming goes on with the heating system: electricity, with a peak relay partner.
    tap(shows(main, ProgrammingHeatingSystemFragment.class), "Electricity");
    // This question only comes for electricity (the gas test goes straight to the equipment), and
    // its "Yes" shows up as peak_relay true.
    tap(shows(main, ProgrammingContractFragment.class), "Yes");
    Fragment equipments = shows(main, ProgrammingHeatingSystemEquipmentsFragment.class);
    tap(equipments, "Radiators");
    // Saving from the menu is what writes heating_info and the week read back below.
    shadowOf(main).clickMenuItem(R.id.menu_edit_save);
    Fragment complete = shows(main, ProgrammingCompleteFragment.class);

    // Weekdays get the work and noon slots (7 slots), while Sunday keeps only wake and sleep (3
    // slots). These counts feed the savings sum below.
    assertEquals("[00:00 sleep, 07:00 at_home, 08:00 away, 12:00 at_home, 14:00 away, 17:30 at_home, 22:00 sleep]", day(SPARE, "monday"));
    assertEquals("[00:00 sleep, 07:00 at_home, 22:00 sleep]", day(SPARE, "sunday"));
    synchronized (api.state()) {
      JsonObject modes = thermostat(SPARE).getAsJsonObject("heating_modes");
      // Built in the order at_home, sleep, away, so the expected list reads 24 (picked), 17 and
      // 21.
      assertEquals("[24.0, 17.0, 21.0]", "[" + modes.get("at_home") + ", " + modes.get("sleep") + ", " + modes.get("away") + "]");
      // Electricity is stored as ELE and radiators as RAD. Compare the gas test's GAZ, RAD_HFL and
      // peak_relay false.
      assertEquals("{\"heatingType\":\"ELE\",\"heatingOutput\":\"RAD\",\"peak_relay\":true}", thermostat(SPARE).get("heating_info").toString());
    }
    // The mean mode temperature of the week's slots: 5 days of 7 slots, 2 of 3, (22 - mean) x 7.
    // (5 x (2 x 17 + 3 x 24 + 2 x 21) + 2 x (2 x 17 + 24)) / 41 = 20.88, so 8 %.
    waitUntil("the savings", () -> texts(complete.getView()).contains("\n8%\n"));
    // The programming made, by groups of equal days.
    tap(complete, R.id.programming_button);
    Fragment programming = shows(main, ProgrammingCompleteProgrammingFragment.class);
    // Sunday differs from the weekdays, so it forms its own group ahead of Mon-Fri.
    waitUntil("the week's groups", () -> texts(programming.getView()).startsWith("Sun\nMon-Fri\n"));
    // Back returns from the groups to the complete screen, whose "Finish" leaves for MainActivity.
    main.onBackPressed();
    tap(shows(main, ProgrammingCompleteFragment.class), "Finish");
    assertTrue(next(main) instanceof MainActivity);
  }

  @Test
  public void skippingTheQuestionsStillAsksTheHeatingSystem() {
    openWizard();
    // Captured before skipping, so the last assertion proves the skip left the week as it was.
    String weekBefore = day(SPARE, "monday");
    tap(wizard, R.id.btn_skip);
    tap(shows(main, ProgrammingHeatingSystemFragment.class), "Gas");
    // Not electricity: no contract question, and radiators with floor heating are offered.
    Fragment equipments = shows(main, ProgrammingHeatingSystemEquipmentsFragment.class);
    tap(equipments, "Radiators and floor");
    shadowOf(main).clickMenuItem(R.id.menu_edit_save);
    Fragment complete = shows(main, ProgrammingCompleteFragment.class);
    // A skipped questionnaire shows the bypass text at the top instead of the savings.
    waitUntil("the skipped message", () -> texts(complete.getView()).startsWith(main.getString(R.string.programmingquestionnary_complete_bypass)));
    synchronized (api.state()) {
      assertEquals("{\"heatingType\":\"GAZ\",\"heatingOutput\":\"RAD_HFL\",\"peak_relay\":false}", thermostat(SPARE).get("heating_info").toString());
    }
    assertEquals(weekBefore, day(SPARE, "monday"));
  }

  /** From the start to the located thermostat's product notice, skipped, and the peak relay page. */
  private void openWizard() {
    // Stored before LaunchActivity starts, which then hands over to the activity kept in main.
    storeCredentials(EMAIL, PASSWORD);
    main = (FragmentActivity) next(start(LaunchActivity.class));
    Fragment location = shows(main, InstallLocationFragment.class);
    tap(location, "Locate my home");
    tap(location, "Confirm the location");
    tap(shows(main, NoticeProductFragment.class), "Skip");
    // The peak relay page comes between the notice and the wizard, and "Programming" goes on to
    // it.
    tap(shows(main, ProgrammingPeakRelayFragment.class), "Programming");
    wizard = shows(main, ProgrammingFragment.class);
  }
}
