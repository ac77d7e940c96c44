/*
 * Tests the Home tab against the server records of LIVING_ROOM and HOLIDAY_HOME: readings and
 * weather, a temporary target set with the wheel or the derogation drawer, cancelling it,
 * switching thermostat, the low-battery dialog, and the rules a temporary target follows. Server
 * data is changed before openMain, so the screen loads it from the start. The server keeps the
 * temporary target in a target_temperature object whose derogation_type reads "next_mode", "date"
 * or "none", with heating_mode, target_temperature and finish_at in epoch seconds.
 * pickEndInTwoDays drives the drawer's date and time pickers for the tests that need a dated end.
 */
package com.lorvivik.thermostat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.LowBatteryDialog;
import com.lorvivik.thermostat.dialogs.ThermostatSelectorDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;

/**
 * Job 6, the Home tab: readings and target from the server, a temporary target set with the wheel
 * and the derogation drawer (value, end date and time, cancel), the weather, the thermostat
 * selector and the low-battery dialog; and the rules a temporary target follows (its default
 * duration, the away-to-freeze rule).
 */
public class HomeTest extends HomeTestCase {
  /**
   * Days are compared in this zone, both for the picked date and when finish_at is turned back
   * into a date.
   */
  private static final ZoneId PARIS = ZoneId.of("Europe/Paris");

  @Test
  public void temporaryTargetSetWithTheWheelReachesTheServer() {
    openMain();
    // The reading is split into whole degrees, the decimal part and humidity: 20.5 degrees and 48
    // %.
    assertEquals("20°\n,5\n48%\n", texts(homeView(R.id.temperature)));
    waitFor("the weather", () -> "6.5°".equals(((TextView) homeView(R.id.weather)).getText().toString()));
    // The target is the temperature the server sets for the mode in force.
    float shown = Float.parseFloat(texts(homeView(R.id.view_home_temperature_picker)).trim());
    // Mode titles and mode types are parallel arrays: the label's index in the titles gives the
    // server key at the same index in the types. If the label is not found, indexOf returns -1 and
    // the lookup throws.
    String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.mode_titles);
    String[] types = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.mode_types);
    String mode = types[Arrays.asList(titles).indexOf(((TextView) homeView(R.id.mode_label)).getText().toString())];
    assertEquals(server(LIVING_ROOM).getAsJsonObject("heating_modes").get(mode).getAsFloat(), shown, 0f);

    // The right button raises the target by 0.5, so a shown 20.0 becomes 20.5, sent as a manual
    // target that lasts until the next mode.
    homeView(R.id.view_home_temperature_btn_right).performClick();
    waitForServer("a manual target", LIVING_ROOM, t -> t.getAsJsonObject("target_temperature").get("heating_mode").getAsString().equals("manuel"));
    assertEquals(shown + 0.5f, target(LIVING_ROOM).get("target_temperature").getAsFloat(), 0f);
    assertEquals("next_mode", target(LIVING_ROOM).get("derogation_type").getAsString());
    waitFor("the derogation bar", () -> "MANUAL until the next mode".equals(((TextView) homeView(R.id.derogation_button)).getText().toString()));
  }

  /** Opens the derogation drawer and sets the first row's end with the date picker (two days on) and the time picker. */
  private LocalDate pickEndInTwoDays() {
    // The bar is clicked only once it is enabled, because a click before that would not open the
    // drawer.
    waitFor("the derogation bar", () -> homeView(R.id.derogation_button).isEnabled());
    homeView(R.id.derogation_button).performClick();
    frames(500);
    RecyclerView rows = (RecyclerView) homeView(R.id.derogation_content);
    // The first row's time field opens the date picker, found by its tag once a few frames have
    // passed.
    rows.getChildAt(0).findViewById(R.id.time).performClick();
    frames(100);
    DatePickerDialog date = (DatePickerDialog) main.getSupportFragmentManager().findFragmentByTag("dateTimeDialog");
    LocalDate day = LocalDate.now(PARIS).plusDays(2);
    // The picker takes a zero-based month, so March, month value 3, is passed as 2.
    date.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    date.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    frames(100);
    TimePickerDialog time = (TimePickerDialog) main.getSupportFragmentManager().findFragmentByTag("timeDialog");
    // The time picker is confirmed as it opens, and the row's end is then sent with the valid
    // button.
    time.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    frames(100);
    homeView(R.id.valid).performClick();
    return day;
  }

  @Test
  public void endPickedInTheDrawerReachesTheServerAndCancelDropsTheTarget() {
    // A manual 21.5 target is already on the server, so the drawer opens with a derogation whose
    // end can be changed.
    derogationOnServer("manuel", 21.5f);
    openMain();
    LocalDate day = pickEndInTwoDays();
    waitForServer("a dated target", LIVING_ROOM, t -> t.getAsJsonObject("target_temperature").get("derogation_type").getAsString().equals("date"));
    ZonedDateTime end = Instant.ofEpochSecond(target(LIVING_ROOM).get("finish_at").getAsLong()).atZone(PARIS);
    assertEquals(day, end.toLocalDate());
    // A second count of 0 shows the end was sent as a whole minute.
    assertEquals("the end is the picked minute", 0, end.getSecond());
    assertEquals("manuel", target(LIVING_ROOM).get("heating_mode").getAsString());
    assertEquals(21.5f, target(LIVING_ROOM).get("target_temperature").getAsFloat(), 0f);

    // Cancel: the server gets the scheduled mode back, the Home tab too.
    frames(1500);
    homeView(R.id.derogation_button).performClick();
    frames(500);
    homeView(R.id.cancel).performClick();
    waitForServer("no target", LIVING_ROOM, t -> t.getAsJsonObject("target_temperature").get("derogation_type").getAsString().equals("none"));
    // The mode selector stops showing the manual label once the scheduled mode is back.
    waitFor("the scheduled mode", () -> !texts(homeView(R.id.mode_selector)).contains(string(R.string.mode_manual)));
  }

  @Test
  public void thermostatSelectorSwitchesToTheOfflineThermostatWhoseLowBatteryShows() {
    holidayHomeOfflineSinceThreeDays();
    openMain();
    // The living room's batteries are not low, so the button is hidden until the selector switches
    // to the holiday home.
    assertEquals(View.GONE, homeView(R.id.btn_low_battery).getVisibility());

    selectThermostat("Holiday home");
    waitFor("Holiday home's readings", () -> home() != null && texts(homeView(R.id.temperature)).startsWith("14°\n,5\n62%\n"));
    waitFor("the low-battery button", () -> homeView(R.id.btn_low_battery).getVisibility() == View.VISIBLE);
    homeView(R.id.btn_low_battery).performClick();
    // The dialog belongs to the Home fragment's parent manager, so it is looked up there.
    waitFor("the low-battery dialog", () -> dialog(home().getParentFragmentManager(), LowBatteryDialog.class) != null);
    assertTrue(texts(dialogView(dialog(home().getParentFragmentManager(), LowBatteryDialog.class)))
        .contains(string(R.string.low_battery_dialog_message)));
  }

  @Test
  public void untilATimeDefaultsToTwoHoursFromNow() {
    derogationOnServer("manuel", 21.5f);
    openMain();
    waitFor("the derogation bar", () -> homeView(R.id.derogation_button).isEnabled());

    // Taken before the tap, so the earliest possible end is before plus 7200 seconds.
    long before = System.currentTimeMillis() / 1000;
    homeView(R.id.derogation_button).performClick();
    frames(500);
    RecyclerView rows = (RecyclerView) homeView(R.id.derogation_content);
    // The first row's select choice is used without picking a time, so the default end applies.
    rows.getChildAt(0).findViewById(R.id.select).performClick();
    frames(100);
    homeView(R.id.valid).performClick();
    long after = System.currentTimeMillis() / 1000 + 1; // the app rounds to the nearest second
    waitForServer("a dated target", LIVING_ROOM, t -> t.getAsJsonObject("target_temperature").get("derogation_type").getAsString().equals("date"));
    long end = target(LIVING_ROOM).get("finish_at").getAsLong();
    // With before = 1000 and after = 1001, the end must lie between 8200 and 8201.
    assertTrue(end + " two hours after " + before, end >= before + 7200 && end <= after + 7200);
  }

  @Test
  public void awayLongerThanTheFreezeDelayIsSentAsFrostProtection() {
    // A freeze delay of 24 hours: an away target ending two days on lies more than 24 hours ahead,
    // so it must be sent as freeze.
    onServer(LIVING_ROOM, t -> t.getAsJsonObject("heating_modes").addProperty("nb_hours_away_to_freeze_derogation", 24));
    derogationOnServer("away", 16f);
    openMain();
    pickEndInTwoDays();
    waitForServer("a dated target", LIVING_ROOM, t -> t.getAsJsonObject("target_temperature").get("derogation_type").getAsString().equals("date"));
    assertEquals("freeze", target(LIVING_ROOM).get("heating_mode").getAsString());
  }

  @Test
  public void awayUntilTheNextModeStaysAwayUnderAMonthLongFreezeDelay() {
    // 30 × 24 = 720 hours; an away target that ends at the next mode must stay away, and its type
    // stays next_mode.
    onServer(LIVING_ROOM, t -> t.getAsJsonObject("heating_modes").addProperty("nb_hours_away_to_freeze_derogation", 30 * 24));
    openMain();
    pickMode("away");
    waitForServer("a target", LIVING_ROOM, t -> !t.getAsJsonObject("target_temperature").get("derogation_type").getAsString().equals("none"));
    JsonObject target = target(LIVING_ROOM);
    assertEquals("away", target.get("heating_mode").getAsString());
    assertEquals("next_mode", target.get("derogation_type").getAsString());
  }

  @Test
  public void aChildCannotSwitchToAThermostatThatNeverReported() {
    onServer(HOLIDAY_HOME, t -> {
      // A last connection of 0 means the holiday home never reported, and access level "2" makes
      // the user a child.
      t.addProperty("last_connection", 0);
      t.getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("user_access_level", "2");
    });
    openMain();
    ThermostatSelectorDialog selector = selectThermostat("Holiday home");

    // The refusal alert opens from the selector's parent manager, and the selector stays open
    // behind it.
    waitFor("the refusal", () -> dialog(selector.getParentFragmentManager(), AlertDialog.class) != null);
    assertTrue(texts(dialogView(dialog(selector.getParentFragmentManager(), AlertDialog.class))).contains(string(R.string.disconnect_repair_child)));
    assertNotNull(dialog(main.getSupportFragmentManager(), ThermostatSelectorDialog.class));
    // Home still shows the living room's 20.5 reading, so the switch did not happen.
    assertTrue(texts(homeView(R.id.temperature)).startsWith("20°\n,5\n"));
  }
}
