/*
 * Drives the Modes tab through its real views under Robolectric and then reads back what the
 * server holds for the thermostat after each save. Each test calls openMain first, because every
 * later lookup goes through the main activity it sets. It then taps a mode button on the Modes
 * tab, waits in openedEdition for the pager to fill, and changes values with simulated finger
 * gestures: turnWheel drags a NumberPicker and touchMiddle presses a SeekBar. Saving goes through
 * the activity's options menu. The tests then wait for the screen that follows a successful save
 * before reading server state.
 */
package com.lorvivik.thermostat.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.dialogs.ModeFreezeDialog;
import com.lorvivik.thermostat.dialogs.ModeGeofencingTemperatureOffsetDialog;
import com.lorvivik.thermostat.dialogs.ModeInfoDialog;
import com.lorvivik.thermostat.dialogs.WaitingDialog;
import com.lorvivik.thermostat.fragments.MainFragment;
import com.lorvivik.thermostat.fragments.MainModeGeofencingSettingsFragment;
import com.lorvivik.thermostat.fragments.MainModeGeofencingSettingsZonesFragment;
import com.lorvivik.thermostat.fragments.MainModesEditionFragment;
import com.lorvivik.thermostat.fragments.MainModesFragment;
import com.lorvivik.thermostat.views.ModeButton;
import com.lorvivik.thermostat.views.NumberPicker;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 10: the Modes tab, the mode edition pager with its frost and info dialogs, and the
 * geofencing settings with their zones screen and temperature offset.
 */
public class ModesTest extends TabTestCase {

  /**
   * Besides the numbers in the comments below, at_home is checked at its untouched 20.0, so saving
   * sends the pages that were not edited as they were.
   */
  @Test
  public void awayTemperatureAndFrostProtectionAreSaved() {
    openMain();
    tap(openTab(MainModesFragment.class).getView().findViewById(R.id.away_button));
    MainModesEditionFragment edition = openedEdition();

    // The away page opens at the server's 16°; three half-degree steps up.
    turnWheel(currentPage(edition).findViewById(R.id.temperature_picker), 3);

    // The info dialog's text is compared with the away string resource, which ties the dialog's
    // content to the page being shown.
    tap(edition.getView().findViewById(R.id.main_activity_mode_information));
    View info = dialog(ModeInfoDialog.class);
    assertTrue(texts(info).contains(main.getString(R.string.mode_info_away)));
    tap(info.findViewById(R.id.button1));

    // Frost protection: 7° down to 6°, after 2 days of absence instead of 3.
    tap(edition.getView().findViewById(R.id.main_activity_mode_change_info));
    View freeze = dialog(ModeFreezeDialog.class);
    turnWheel(freeze.findViewById(R.id.temperature_picker), -2);
    turnWheel(freeze.findViewById(R.id.days_picker), -1);
    tap(freeze.findViewById(R.id.button1));

    // Save is clicked through Robolectric's shadow of the activity menu; waiting for MainFragment
    // means the edition screen has closed after the save, and only then is server state read.
    shadowOf(main).clickMenuItem(R.id.menu_edit_save);
    waitForScreen(MainFragment.class);
    JsonObject modes = onServer("heating_modes").getAsJsonObject();
    // 16 + 3 × 0.5 = 17.5.
    assertEquals(17.5, modes.get("away").getAsDouble(), 0);
    assertEquals(6.0, modes.get("freeze").getAsDouble(), 0);
    // The absence delay is stored in hours: 2 days × 24 = 48.
    assertEquals(48, modes.get("nb_hours_away_to_freeze_derogation").getAsInt());
    assertEquals(20.0, modes.get("at_home").getAsDouble(), 0);
  }

  /**
   * The user taps save and leaves the app while the request is on its way (api_delay holds back
   * its answer): the waiting dialog goes without a crash, and the edition is back without it.
   */
  @Test
  public void leavingTheAppWhileSavingClosesTheWaitingDialog() {
    openMain();
    tap(openTab(MainModesFragment.class).getView().findViewById(R.id.away_button));
    MainModesEditionFragment edition = openedEdition();
    // One step is enough to give the save something to send; the 500 ms of frames let the wheel's
    // scroll settle before the menu click.
    turnWheel(currentPage(edition).findViewById(R.id.temperature_picker), 1);
    frames(500);

    shadowOf(main).clickMenuItem(R.id.menu_edit_save);
    // The waiting dialog is searched for under the edition fragment's class name as its tag, which
    // findByTag also finds in child fragment managers.
    dialog(WaitingDialog.class, MainModesEditionFragment.class.getName());
    leaveApp(main);
    settle(1000);
    comeBack(main);
    waitForScreen(MainModesEditionFragment.class);
    // The test passes only if, after coming back, the edition screen is shown with no dialog left
    // over it.
    waitUntil("the edition without a dialog over it", () -> dialog(main) == null);
  }

  @Test
  public void geofencingZonesAndTemperatureOffsetAreSaved() {
    openMain();
    tap(openTab(MainModesFragment.class).getView().findViewById(R.id.geolocation_button));
    MainModesEditionFragment edition = openedEdition();
    tap(edition.getView().findViewById(R.id.main_activity_geofencing_settings));
    MainModeGeofencingSettingsFragment settings = waitForScreen(MainModeGeofencingSettingsFragment.class);
    // These are the three zone distances as first read from the server.
    assertTrue(texts(settings.getView()).contains("2 km 10 km 40 km"));

    // The map has no device here; the seek bars set the zones. Zone 2 to the middle of its bar.
    tap(settings.getView().findViewById(R.id.geolocation_area_size));
    MainModeGeofencingSettingsZonesFragment zones = waitForScreen(MainModeGeofencingSettingsZonesFragment.class);
    touchMiddle(zones.getView().findViewById(R.id.geolocation_zone2_seekbar));
    // The label shows the distance chosen by the press, with no save yet.
    assertTrue(texts(zones.getView()).contains("Zone 2: 26 km"));
    main.onBackPressed();
    waitForScreen(MainModeGeofencingSettingsFragment.class);
    frames(500);
    // The settings screen shows the new zone 2 distance after Back, before anything is saved.
    assertTrue(texts(settings.getView()).contains("2 km 26 km 40 km"));

    tap(settings.getView().findViewById(R.id.geolocation_temperature_offset));
    View offset = dialog(ModeGeofencingTemperatureOffsetDialog.class);
    turnWheel(offset.findViewById(R.id.offset_picker), 2);
    tap(offset.findViewById(R.id.button1));
    assertTrue(texts(settings.getView()).contains("2.0°"));

    shadowOf(main).clickMenuItem(R.id.menu_edit_save);
    // After this save the app returns to the mode edition, not to MainFragment.
    waitForScreen(MainModesEditionFragment.class);
    JsonObject distances = onServer("geofencing_distance").getAsJsonObject();
    // The screen's zones and the server's keys are offset by one: the screen's "Zone 2: 26 km" is
    // stored as geofencing_distance_zone_3, and the first distance, 2 km, as
    // geofencing_distance_zone_2.
    assertEquals(2, distances.get("geofencing_distance_zone_2").getAsInt());
    assertEquals(26, distances.get("geofencing_distance_zone_3").getAsInt());
    assertEquals(40, distances.get("geofencing_distance_zone_4").getAsInt());
    JsonObject deltas = onServer("geofencing_deltas").getAsJsonObject();
    // The single offset set in the dialog is found as the delta of zone 2 and of zone 4 alike.
    assertEquals(2.0, deltas.get("temperature_delta_zone_2").getAsDouble(), 0);
    assertEquals(2.0, deltas.get("temperature_delta_zone_4").getAsDouble(), 0);
  }

  /**
   * The pager walks the four editable modes (the Modes tab's buttons), not every mode the app
   * knows; frost protection has its dialog on the away page and geofencing its settings button.
   * A page that the pager rebuilt still sends its value to the save.
   */
  @Test
  public void editionPagesAreTheFourEditableModes() {
    openMain();
    tap(openTab(MainModesFragment.class).getView().findViewById(R.id.at_home_button));
    MainModesEditionFragment edition = openedEdition();
    View view = edition.getView();
    // The left arrow is hidden on the first page, at_home.
    assertFalse(view.findViewById(R.id.main_activity_mode_left_button).isShown());

    List<String> pages = new ArrayList<>();
    // For each page, the loop reads the mode from the main button and checks that the frost info
    // button shows only on away and the geofencing settings button only on geofencing. It stops
    // when the right arrow is hidden.
    while (true) {
      String mode = ((ModeButton) view.findViewById(R.id.main_activity_mode_main_button)).getMode().getType();
      pages.add(mode);
      // The mode is the assertion message, so a failure names the page.
      assertEquals(mode, "away".equals(mode), view.findViewById(R.id.main_activity_mode_change_info).isShown());
      assertEquals(mode, "geofencing".equals(mode), view.findViewById(R.id.main_activity_geofencing_settings).isShown());
      if (!view.findViewById(R.id.main_activity_mode_right_button).isShown()) {
        break;
      }
      tap(view.findViewById(R.id.main_activity_mode_right_button));
      // 1500 ms of frames let the page scroll finish before the next page's button is read.
      frames(1500);
    }
    assertEquals(Arrays.asList("at_home", "sleep", "away", "geofencing"), pages);
    // The adapter count matches the four pages visited, so no page is hidden from the arrows.
    assertEquals(4, ((ViewPager) view.findViewById(R.id.view_pager)).getAdapter().getCount());

    // Back on the first page, which the pager rebuilt on the way: its wheel still counts.
    while (view.findViewById(R.id.main_activity_mode_left_button).isShown()) {
      tap(view.findViewById(R.id.main_activity_mode_left_button));
      frames(1500);
    }
    turnWheel(currentPage(edition).findViewById(R.id.temperature_picker), -2);
    frames(500);
    shadowOf(main).clickMenuItem(R.id.menu_edit_save);
    waitForScreen(MainFragment.class);
    // at_home starts at 20.0, and two half-degree steps down give 20 − 2 × 0.5 = 19.0.
    assertEquals(19.0, onServer("heating_modes").getAsJsonObject().get("at_home").getAsDouble(), 0);
  }

  @Test
  public void withoutAdultAccessOnlyTheOpenedModeIsShown() {
    // The access level is set before openMain, so the app reads it when it logs in.
    accessLevel("2");
    openMain();
    View modes = openTab(MainModesFragment.class).getView();
    // The other three mode buttons are disabled; the geolocation button stays enabled, otherwise
    // tap would fail its assertion.
    assertFalse(modes.findViewById(R.id.at_home_button).isEnabled());
    assertFalse(modes.findViewById(R.id.sleep_button).isEnabled());
    assertFalse(modes.findViewById(R.id.away_button).isEnabled());

    tap(modes.findViewById(R.id.geolocation_button));
    MainModesEditionFragment edition = openedEdition();
    frames(500);
    // With neither arrow shown, the pager offers only the geofencing page that was opened.
    assertFalse(edition.getView().findViewById(R.id.main_activity_mode_left_button).isShown());
    assertFalse(edition.getView().findViewById(R.id.main_activity_mode_right_button).isShown());
    assertEquals("geofencing",
        ((ModeButton) edition.getView().findViewById(R.id.main_activity_mode_main_button)).getMode().getType());
  }

  /** The edition screen once the phone's geofencing state has come from the server. */
  private MainModesEditionFragment openedEdition() {
    MainModesEditionFragment edition = waitForScreen(MainModesEditionFragment.class);
    ViewPager pager = edition.getView().findViewById(R.id.view_pager);
    // The test waits until the pager has an adapter; the 500 ms of frames that follow let the
    // first page lay out, so its views can be found.
    waitUntil("the modes pager", () -> pager.getAdapter() != null);
    frames(500);
    return edition;
  }

  /**
   * Returns the view of the first resumed child of the edition in manager order. This relies on
   * the shown page being the only resumed one among the pager's pages, and it throws
   * AssertionError when none is resumed.
   */
  private static View currentPage(Fragment edition) {
    for (Fragment page : edition.getChildFragmentManager().getFragments()) {
      if (page.isResumed()) {
        return page.getView();
      }
    }
    throw new AssertionError("no page shown");
  }

  /** Drags the wheel by the given number of values (positive: higher values), as a finger does. */
  private static void turnWheel(NumberPicker picker, int steps) {
    // The target is counted in picker values, not degrees: for a half-degree wheel, steps = 3
    // means 1.5°.
    int target = picker.getValue() + steps;
    float x = picker.getWidth() / 2f;
    float y = picker.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    // Each move is 50 ms after the last one and shifts the finger 2 px. The loop gives up with a
    // failed assertion after 499 moves if the value never equals the target.
    for (int i = 1; picker.getValue() != target; i++) {
      assertTrue("the wheel turns to " + target, i < 500);
      if (picker.isHorizontal()) {
        // A positive step count moves the finger left (or up), which raises the value, and a
        // negative one moves it right (or down).
        x -= Math.signum(steps) * 2;
      } else {
        y -= Math.signum(steps) * 2;
      }
      t += 50;
      picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
    }
    // The lift is at the last move's position, with an event time 500 ms after it.
    picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y, 0));
  }

  /**
   * A press and a release at the centre 100 ms apart, with no drag. A SeekBar sets its progress
   * from where it is touched, so the value lands near the middle of its range.
   */
  private static void touchMiddle(SeekBar bar) {
    long t = SystemClock.uptimeMillis();
    float x = bar.getWidth() / 2f;
    float y = bar.getHeight() / 2f;
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
  }
}
