/*
 * Exercises the Programming tab through its views and checks the server's JSON after each action.
 * It checks the week programmings listed in a TabLayout and activates one with its switch. It also
 * edits programming 1's Sunday on the pie fragment with the add, delete and duplicate buttons,
 * then saves through the menu or leaves without saving. editFirstRow opens the tab, taps the first
 * row's edit button and returns the Sunday page. modeButton and dayToggle find controls on that
 * page, and day renders a server day as "[time mode, …]" so whole days can be compared as one
 * string.
 */
package com.lorvivik.thermostat.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.datas.ThermostatProgramming;
import com.lorvivik.thermostat.datas.ThermostatProgramming$$Parcelable;
import com.lorvivik.thermostat.dialogs.ConfirmWithoutSavingDialog;
import com.lorvivik.thermostat.fragments.MainFragment;
import com.lorvivik.thermostat.fragments.MainProgrammingEditionFragment;
import com.lorvivik.thermostat.fragments.MainProgrammingEditionPagerPieFragment;
import com.lorvivik.thermostat.fragments.MainProgrammingFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingFragment;
import com.lorvivik.thermostat.views.WeekProgrammingRecyclerView;

import org.junit.Test;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 11: the Programming tab (the server's week programmings, activating one), editing a day on
 * the pie (add, delete, duplicate) and saving it, and the survey row leading to the programming
 * wizard. The seed's programming 1 is active; its first row is Sunday: sleep, 08:00 at home,
 * 22:30 sleep (the test locale's week starts on Sunday).
 */
public class ProgrammingTest extends TabTestCase {

  @Test
  public void weekProgrammingsComeFromTheServerAndOneIsActivated() {
    openMain();
    MainProgrammingFragment programming = openTab(MainProgrammingFragment.class);
    TabLayout weeks = programming.getView().findViewById(R.id.tab_layout);
    // The seed holds two week programmings; the first tab is labelled "P1".
    assertEquals(2, weeks.getTabCount());
    assertEquals("P1", weeks.getTabAt(0).getText().toString());
    View first = shownWeek(programming);
    assertTrue(((CompoundButton) first.findViewById(R.id.activate_switch)).isChecked());
    // The first row is Sunday alone, its label followed by a line break.
    assertTrue(texts(first).contains("Sun\n"));

    // The TabLayout's first child is the strip holding the tab views; its child 1 is the second
    // programming's tab.
    tap(((ViewGroup) weeks.getChildAt(0)).getChildAt(1));
    frames(1000);
    View second = shownWeek(programming);
    // Programming 2 has the same day all week, shown as one "Sun-Sat" row.
    assertTrue(texts(second).contains("Sun-Sat"));
    CompoundButton activate = second.findViewById(R.id.activate_switch);
    assertFalse(activate.isChecked());
    tap(activate);
    waitUntil("programming 2 active on the server",
        () -> onServer("week_programmings").getAsJsonArray().get(1).getAsJsonObject().get("active").getAsBoolean());
    // Activating programming 2 also clears programming 1's active flag on the server.
    assertFalse(onServer("week_programmings").getAsJsonArray().get(0).getAsJsonObject().get("active").getAsBoolean());
  }

  @Test
  public void periodAddedOnThePieIsSaved() {
    MainProgrammingEditionPagerPieFragment sunday = editFirstRow();
    // Add splits the middle third of the at-home period (08:00-22:30) on the quarter-hour grid,
    // then offers the modes that differ from its neighbours: sleep, away, geofencing.
    tap(sunday.getView().findViewById(R.id.main_programming_pie_add));
    tap(modeButton(sunday, 1));
    tap(sunday.getView().findViewById(R.id.mode2));
    tap(sunday.getView().findViewById(R.id.main_programming_pie_valid));

    shadowOf(main).clickMenuItem(R.id.menu_edit_save);
    waitForScreen(MainFragment.class);
    // The added period spans the middle third: 14 h 30 = 870 min, so 08:00 + 290 min = 12:50 and
    // 22:30 − 290 min = 17:40. Both land on the quarter-hour below, at 12:45 and 17:30.
    assertEquals("[00:00 sleep, 08:00 at_home, 12:45 away, 17:30 at_home, 22:30 sleep]", day("sunday"));
    // Saturday is unchanged, so the edit touched Sunday only.
    assertEquals("[00:00 sleep, 08:00 at_home, 23:30 sleep]", day("saturday"));
  }

  /**
   * Deleting a period between two of the same mode joins them; duplicating copies the day to
   * the checked days only.
   */
  @Test
  public void deletedPeriodJoinsItsNeighboursAndTheDayIsDuplicated() {
    MainProgrammingEditionPagerPieFragment sunday = editFirstRow();
    // Deleting period 1, at home 08:00–22:30, leaves sleep on both sides, which merge into a
    // single sleep period from 00:00.
    tap(sunday.getView().findViewById(R.id.main_programming_pie_delete));
    tap(modeButton(sunday, 1));
    tap(sunday.getView().findViewById(R.id.main_programming_pie_valid));

    tap(sunday.getView().findViewById(R.id.main_programming_pie_duplicate));
    // The valid button stays hidden until a day is checked.
    assertFalse(sunday.getView().findViewById(R.id.main_programming_pie_valid).isShown());
    tap(dayToggle(sunday, "Mon"));
    tap(dayToggle(sunday, "Sat"));
    tap(sunday.getView().findViewById(R.id.main_programming_pie_valid));

    shadowOf(main).clickMenuItem(R.id.menu_edit_save);
    waitForScreen(MainFragment.class);
    assertEquals("[00:00 sleep]", day("sunday"));
    assertEquals("[00:00 sleep]", day("monday"));
    assertEquals("[00:00 sleep]", day("saturday"));
    // Tuesday was not checked, so it keeps its own periods.
    assertEquals("[00:00 sleep, 06:30 at_home, 08:30 away, 17:30 at_home, 22:30 sleep]", day("tuesday"));
  }

  @Test
  public void leavingAnEditedDayWithoutSavingSendsNothing() {
    MainProgrammingEditionPagerPieFragment sunday = editFirstRow();
    tap(sunday.getView().findViewById(R.id.main_programming_pie_delete));
    tap(modeButton(sunday, 1));
    tap(sunday.getView().findViewById(R.id.main_programming_pie_valid));
    // A deep copy taken before leaving, so the later comparison sees any change the app sends.
    JsonElement before = onServer("week_programmings");

    main.onBackPressed();
    View confirm = dialog(ConfirmWithoutSavingDialog.class);
    assertTrue(texts(confirm).contains(main.getString(R.string.global_popin_quit_without_saving)));
    // button1 confirms leaving without saving; settle then gives any request time to reach the
    // server before the comparison.
    tap(confirm.findViewById(R.id.button1));
    waitForScreen(MainFragment.class);
    settle(500);
    assertEquals(before, onServer("week_programmings"));
  }

  /** The pie keeps its day in a parcel, which Android writes out when it saves the screen's state. */
  @Test
  public void aPeriodReadBackFromAParcelEqualsTheOneWritten() {
    // 28800 s is 08:00 and 81000 s is 22:30, the seed's Sunday at-home period.
    ThermostatProgramming period = new ThermostatProgramming(28800, 81000, "at_home");
    Parcel parcel = Parcel.obtain();
    Parcels.wrap(period).writeToParcel(parcel, 0);
    // The read position must go back to the start, or the CREATOR would read from the end of what
    // was written.
    parcel.setDataPosition(0);
    assertEquals(period, Parcels.unwrap(ThermostatProgramming$$Parcelable.CREATOR.createFromParcel(parcel)));
  }

  @Test
  public void surveyRowOpensTheProgrammingWizard() {
    openMain();
    View week = shownWeek(openTab(MainProgrammingFragment.class));
    RecyclerView list = week.findViewById(R.id.list);
    // The RecyclerView only has views for positions on screen, so it scrolls to the last row
    // first; findViewByPosition would otherwise give null.
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    frames(300);
    View survey = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
    assertTrue(texts(survey).contains(main.getString(R.string.programmingquestionnary_title)));
    tap(survey);
    // The app's own AlertDialog class, shown under WeekProgrammingRecyclerView's class name as its
    // tag; button1 accepts the warning before the wizard opens.
    View warning = dialog(com.lorvivik.thermostat.dialogs.AlertDialog.class, WeekProgrammingRecyclerView.class.getName());
    tap(warning.findViewById(R.id.button1));
    waitForScreen(ProgrammingFragment.class);
  }

  @Test
  public void withoutAdultAccessProgrammingsCanOnlyBeViewed() {
    accessLevel("2");
    openMain();
    View week = shownWeek(openTab(MainProgrammingFragment.class));
    assertFalse(week.findViewById(R.id.activate_switch).isShown());
    RecyclerView list = week.findViewById(R.id.list);
    // One row per run of equal days (Sun, Mon-Tue, Wed, Thu, Fri, Sat) and no survey row.
    assertEquals(6, list.getAdapter().getItemCount());
    // Without adult access the row has no edit button.
    assertFalse(list.getChildAt(0).findViewById(R.id.edit_button).isShown());
  }

  /** Opens the Programming tab and edits its first row, programming 1's Sunday. */
  private MainProgrammingEditionPagerPieFragment editFirstRow() {
    openMain();
    View week = shownWeek(openTab(MainProgrammingFragment.class));
    RecyclerView list = week.findViewById(R.id.list);
    tap(list.getChildAt(0).findViewById(R.id.edit_button));
    MainProgrammingEditionFragment edition = waitForScreen(MainProgrammingEditionFragment.class);
    frames(500);
    // The edition opens on Sunday, the first day of the test locale's week.
    assertTrue(texts(edition.getView()).startsWith("Sunday\n"));
    for (Fragment page : edition.getChildFragmentManager().getFragments()) {
      // Each page holds its day in the "day" argument as a Calendar constant, and Calendar.SUNDAY
      // is 1.
      if (page.getArguments().getInt("day") == java.util.Calendar.SUNDAY) {
        return (MainProgrammingEditionPagerPieFragment) page;
      }
    }
    throw new AssertionError("no Sunday page");
  }

  private static View shownWeek(MainProgrammingFragment programming) {
    for (Fragment week : programming.getChildFragmentManager().getFragments()) {
      // The week shown is the child fragment whose user-visible hint is set.
      if (week.getUserVisibleHint()) {
        return week.getView();
      }
    }
    throw new AssertionError("no week shown");
  }

  /** The pie's button in the middle of the period with the given index. */
  private static View modeButton(Fragment pie, int index) {
    ViewGroup day = pie.getView().findViewById(R.id.dayProgrammingView);
    for (int i = 0; i < day.getChildCount(); i++) {
      // Period buttons carry their period index as an Integer tag; null tags and tags of any other
      // type never match.
      if (Integer.valueOf(index).equals(day.getChildAt(i).getTag())) {
        return day.getChildAt(i);
      }
    }
    throw new AssertionError("no button for period " + index);
  }

  private static View dayToggle(Fragment pie, String label) {
    // The six toggles are the days other than the one being edited, matched on their text.
    for (int id : new int[] {R.id.programming_duplicate_options_day_1, R.id.programming_duplicate_options_day_2,
        R.id.programming_duplicate_options_day_3, R.id.programming_duplicate_options_day_4,
        R.id.programming_duplicate_options_day_5, R.id.programming_duplicate_options_day_6}) {
      TextView toggle = pie.getView().findViewById(id);
      if (label.contentEquals(toggle.getText())) {
        return toggle;
      }
    }
    throw new AssertionError("no toggle " + label);
  }

  /** A day of programming 1 as the server holds it, e.g. "[00:00 sleep, 08:00 at_home]". */
  private String day(String name) {
    // Reads the first programming in the server's array, which is programming 1 in the seed.
    JsonArray periods = onServer("week_programmings").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray(name);
    List<String> result = new ArrayList<>();
    for (JsonElement period : periods) {
      JsonObject p = period.getAsJsonObject();
      result.add(p.get("time").getAsString() + " " + p.get("type").getAsString());
    }
    return result.toString();
  }
}
