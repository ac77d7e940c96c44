/*
 * Drives the programming wizard end to end under Robolectric and checks what it saved in the
 * server's JSON state. Each test first calls startWizard, which sets the inherited main and wizard
 * fields. It then answers the steps in the order the wizard shows them, using the inherited step,
 * pick, tap and next helpers. It ends with answerGeolocation, which waits until the activity shows
 * MainFragment again. Only after that are the week's days, the heating modes and the first
 * smartphone read back, while holding the lock on api.state().
 */
package com.lorvivik.thermostat.programming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.background.PlayServicesLocation;
import com.lorvivik.thermostat.fragments.MainFragment;
import com.lorvivik.thermostat.fragments.MainProgrammingFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingBackWorkFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingGoWorkFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingHomeAllDayFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingHomeNoonFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingHomeTemperatureFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingSleepFragment;
import com.lorvivik.thermostat.views.NumberPicker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 27 from the programming tab's survey row: the answers of the programming wizard make the
 * week programming it was opened on, the heating modes and this phone's geofencing, all saved to
 * the server, and the wizard closes on the tab. Times on the pickers are quarter hours (26 is
 * 06:30). Play services' geofencing and location settings are played by PlayServicesLocation.
 */
@Config(instrumentedPackages = PlayServicesLocation.PACKAGE,
    shadows = {PlayServicesLocation.ShadowGeofencingClient.class, PlayServicesLocation.ShadowSettingsClient.class})
public class ProgrammingWizardTest extends WizardTestCase {
  // Id of the thermostat whose first week programming, heating modes and smartphones the
  // assertions read through day, thermostat and phone.
  private static final String LIVING_ROOM = "100000000001";

  @Test
  public void theSurveyRowMakesTheWeekFromTheAnswers() {
    startWizard();
    wakeUpAt(26);
    // Two steps of half a degree up from the proposed 19°.
    ProgrammingHomeTemperatureFragment temperature = step(ProgrammingHomeTemperatureFragment.class);
    // The picker is moved by its own single steps, each followed by 400 frames, rather than set
    // directly. From 19°, two half-degree steps give the 20.0 asserted for at_home.
    NumberPicker picker = temperature.getView().findViewById(R.id.temperature_picker);
    picker.changeValueByOne(true);
    frames(main, 400);
    picker.changeValueByOne(true);
    frames(main, 400);
    // Without a step argument, next presses the toolbar button for whichever step the wizard
    // currently shows.
    next();
    tap(step(ProgrammingHomeAllDayFragment.class), "No");
    // In quarter hours, 34 is 08:30, 72 is 18:00 and 90 is 22:30, the times asserted for Monday
    // and Friday.
    pick(step(ProgrammingGoWorkFragment.class), R.id.programming_time_picker, 34);
    tap(step(ProgrammingHomeNoonFragment.class), "No");
    pick(step(ProgrammingBackWorkFragment.class), R.id.picker, 72);
    pick(step(ProgrammingSleepFragment.class), R.id.time_picker, 90);
    // Geolocation is on at weekends only and this phone takes part. Sunday's waking hours
    // therefore become one geofencing slot, while weekdays keep the timed schedule.
    answerGeolocation(false, true, true);

    assertEquals("[00:00 sleep, 06:30 at_home, 08:30 away, 18:00 at_home, 22:30 sleep]", day(LIVING_ROOM, "monday"));
    assertEquals("[00:00 sleep, 06:30 at_home, 08:30 away, 18:00 at_home, 22:30 sleep]", day(LIVING_ROOM, "friday"));
    assertEquals("[00:00 sleep, 06:30 geofencing, 22:30 sleep]", day(LIVING_ROOM, "sunday"));
    // The modes and the smartphone are read while holding the lock on the shared state object, as
    // day() does for its reads.
    synchronized (api.state()) {
      JsonObject modes = thermostat(LIVING_ROOM).getAsJsonObject("heating_modes");
      assertEquals(20.0, modes.get("at_home").getAsDouble(), 0);
      assertEquals(17.0, modes.get("sleep").getAsDouble(), 0);
      assertEquals(17.0, modes.get("away").getAsDouble(), 0);
      assertEquals(true, phone().get("geofencing_activated").getAsBoolean());
    }
  }

  @Test
  public void aMiddayBreakAtHomeSplitsTheWorkingDay() {
    startWizard();
    // 28 is 07:00; below, 32 is 08:00, 70 is 17:30 and 88 is 22:00.
    wakeUpAt(28);
    next(step(ProgrammingHomeTemperatureFragment.class));
    tap(step(ProgrammingHomeAllDayFragment.class), "No");
    pick(step(ProgrammingGoWorkFragment.class), R.id.programming_time_picker, 32);
    // Yes adds a midday return home: Monday gets at_home from 12:00 to 14:00 between two away
    // slots.
    tap(step(ProgrammingHomeNoonFragment.class), "Yes");
    pick(step(ProgrammingBackWorkFragment.class), R.id.picker, 70);
    pick(step(ProgrammingSleepFragment.class), R.id.time_picker, 88);
    // Geolocation is off for both weekdays and weekends, so Saturday stays at_home from waking to
    // bedtime.
    answerGeolocation(false, false, true);
    assertEquals("[00:00 sleep, 07:00 at_home, 08:00 away, 12:00 at_home, 14:00 away, 17:30 at_home, 22:00 sleep]", day(LIVING_ROOM, "monday"));
    assertEquals("[00:00 sleep, 07:00 at_home, 22:00 sleep]", day(LIVING_ROOM, "saturday"));
  }

  @Test
  public void withoutAWorkTimeTheDayIsAtHomeAndAMidnightBedtimeEndsIt() {
    startWizard();
    wakeUpAt(26);
    next(step(ProgrammingHomeTemperatureFragment.class));
    tap(step(ProgrammingHomeAllDayFragment.class), "No");
    // "I don't know" skips the midday and back-from-work questions.
    tap(step(ProgrammingGoWorkFragment.class), "I don't know");
    // The other steps of the same layout don't offer it.
    assertNull(withText(step(ProgrammingSleepFragment.class).getView(), "I don't know"));
    // 96 quarter hours is 24:00, so no closing sleep slot is added and Wednesday stays at_home
    // from 06:30.
    pick(step(ProgrammingSleepFragment.class), R.id.time_picker, 96);
    // With thisPhone false, geolocation taps the device toggle, which ends as geofencing_activated
    // false.
    answerGeolocation(false, false, false);
    assertEquals("[00:00 sleep, 06:30 at_home]", day(LIVING_ROOM, "wednesday"));
    synchronized (api.state()) {
      assertEquals(false, phone().get("geofencing_activated").getAsBoolean());
    }
  }

  @Test
  public void geolocationOnWeekdaysWinsOverBeingHomeAllDay() {
    startWizard();
    // 30 is 07:30.
    wakeUpAt(30);
    next(step(ProgrammingHomeTemperatureFragment.class));
    // Yes to home all day skips the work and midday steps and goes straight to bedtime (92 is
    // 23:00).
    tap(step(ProgrammingHomeAllDayFragment.class), "Yes");
    pick(step(ProgrammingSleepFragment.class), R.id.time_picker, 92);
    // Weekday geolocation replaces Tuesday's at_home with geofencing. Sunday, without weekend
    // geolocation, keeps at_home.
    answerGeolocation(true, false, true);
    assertEquals("[00:00 sleep, 07:30 geofencing, 23:00 sleep]", day(LIVING_ROOM, "tuesday"));
    assertEquals("[00:00 sleep, 07:30 at_home, 23:00 sleep]", day(LIVING_ROOM, "sunday"));
  }

  // ------------------------------------------------------------------------------------------

  /** From the start: the programming tab, its survey row, the warning, the wizard's start. */
  private void startWizard() {
    // Fine, coarse and background location are granted on the application before launch, so the
    // wizard's geolocation steps find them already held.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    storeCredentials(EMAIL, PASSWORD);
    // With stored credentials, LaunchActivity logs in and hands over to the next activity. That
    // activity is kept in main, which every later step and next call needs.
    main = (FragmentActivity) next(start(LaunchActivity.class));
    MainProgrammingFragment tab = programmingTab();
    // The survey row ends the week's list: the user scrolls down to it.
    scrollListsToEnd(tab.getView());
    tap(tab, main.getString(R.string.programmingquestionnary_title));
    DialogFragment warning = dialog();
    tap(warning.getDialog().getWindow().getDecorView(), main.getString(R.string.programming_questionnaire_warning_popup_ok));
    // wizard must be set before the first step() call, because step looks up the current step in
    // its child fragment manager.
    wizard = shows(main, ProgrammingFragment.class);
    tap(wizard, R.id.btn_start);
  }

  /** The geolocation questions, then the wizard saves and closes on the programming tab. */
  private void answerGeolocation(boolean week, boolean weekEnd, boolean thisPhone) {
    geolocation(week, weekEnd, thisPhone);
    // The tests read the server state only after this wait returns.
    waitUntil("the wizard closed", () -> current(main) instanceof MainFragment);
  }

  // Clicks each tab of the main tab menu in turn, waiting 100 frames after each click. Returns the
  // first MainProgrammingFragment that is both user-visible and resumed; if none is found, it
  // throws AssertionError.
  private MainProgrammingFragment programmingTab() {
    Fragment home = shows(main, MainFragment.class);
    ViewGroup tabs = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.th_main_tab_menu)).getChildAt(0);
    for (int i = 0; i < tabs.getChildCount(); i++) {
      tabs.getChildAt(i).performClick();
      frames(main, 100);
      for (Fragment shown : home.getChildFragmentManager().getFragments()) {
        if (shown instanceof MainProgrammingFragment && shown.getUserVisibleHint() && shown.isResumed()) return (MainProgrammingFragment) shown;
      }
    }
    throw new AssertionError("no programming tab");
  }

  // Walks the view tree depth first and scrolls every shown RecyclerView that has an adapter to
  // its last item. This brings the rows at the end of lists into the layout so they can be tapped.
  private static void scrollListsToEnd(View view) {
    if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null) {
      ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollListsToEnd(((ViewGroup) view).getChildAt(i));
    }
  }

  // Polls the activity's fragments until a DialogFragment is among them and returns the last one
  // in list order. The one-element array lets the lambda hand its find back.
  private DialogFragment dialog() {
    DialogFragment[] shown = new DialogFragment[1];
    waitUntil("a dialog", () -> {
      for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
        if (fragment instanceof DialogFragment) shown[0] = (DialogFragment) fragment;
      }
      return shown[0] != null;
    });
    return shown[0];
  }

  // The first entry of the thermostat's smartphones array. Callers hold the state lock while
  // reading it.
  private JsonObject phone() {
    return thermostat(LIVING_ROOM).getAsJsonArray("smartphones").get(0).getAsJsonObject();
  }

}
