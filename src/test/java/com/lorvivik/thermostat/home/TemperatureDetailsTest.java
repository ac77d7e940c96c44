/*
 * These tests open the details through Home's temperature view and then follow three paths. The
 * type screen is pushed into the activity's container, so home() is null until it has been left.
 * The explanation screen is pushed the same way. The history opens in a new activity, reached
 * through next(main). Server values are set through onServer before openMain, so the app's first
 * fetch already carries them. Expected texts are computed from the server's own history, so the
 * tests do not depend on fixed sample values.
 */
package com.lorvivik.thermostat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.CoachingHistoryFragment;
import com.lorvivik.thermostat.fragments.HistoryFragment;
import com.lorvivik.thermostat.fragments.MainHomeTemperatureMoreInfoFragment;
import com.lorvivik.thermostat.fragments.MainHomeTemperatureTypeFragment;

import org.junit.Test;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 8, the temperature details that a tap on Home's temperature opens (TemperatureSettingsView):
 * the felt or real temperature type, the humidity status and its explanation, and the history
 * chart (HistoryActivity) drawn from the server's history.
 */
public class TemperatureDetailsTest extends HomeTestCase {

  /**
   * The wait is over once the feel button exists and its container is visible.
   */
  private void openDetails() {
    homeView(R.id.temperature).performClick();
    waitFor("the temperature details", () -> home().getView().findViewById(R.id.feel_temperature_button) != null
        && home().getView().findViewById(R.id.feel_temperature_container).getVisibility() == View.VISIBLE);
  }

  @Test
  public void feltTemperatureTypeIsSavedAndShown() {
    openMain();
    openDetails();
    // With the humidity left as it was at the start, the title reads as healthy.
    assertEquals(string(R.string.home_air_healthy), ((TextView) homeView(R.id.title)).getText().toString());
    homeView(R.id.feel_temperature_button).performClick();
    // screen() returns whatever fragment_container holds. It has to be the type fragment and
    // resumed before its button can be tapped.
    waitFor("the type screen", () -> screen() instanceof MainHomeTemperatureTypeFragment && screen().isResumed());
    // The type is chosen with the screen's button and saved through the activity menu's save item,
    // which the shadow clicks.
    screen().getView().findViewById(R.id.button).performClick();
    shadowOf(main).clickMenuItem(R.id.menu_edit_save);

    // The type is stored under thermostat.temperature_type, and it reads Feel once saved.
    waitForServer("the felt type", LIVING_ROOM, t -> t.getAsJsonObject("thermostat").get("temperature_type").getAsString().equals("Feel"));
    // Back on Home, the details open again and name the type.
    waitFor("the details again", () -> home() != null && home().getView().findViewById(R.id.temperature_view) != null);
    // The details view is looked up again because the view found earlier belonged to Home before
    // the type screen replaced it.
    View details = home().getView().findViewById(R.id.temperature_view);
    assertEquals(string(R.string.home_feel), ((TextView) details.findViewById(R.id.temperature_type)).getText().toString());
  }

  @Test
  public void veryHumidAirRaisesTheAlertAndIsExplained() {
    // Temperature 24 and humidity 70 are written before the app starts, and they bring up the
    // too-humid title, info and icon.
    onServer(LIVING_ROOM, t -> {
      t.getAsJsonObject("information").addProperty("temperature", 24.0);
      t.getAsJsonObject("information").addProperty("humidity", 70.0);
    });
    openMain();
    openDetails();
    assertEquals(string(R.string.home_air_too_humid), ((TextView) homeView(R.id.title)).getText().toString());
    assertEquals(string(R.string.home_air_too_humid_info), ((TextView) homeView(R.id.info)).getText().toString());
    TextView humidity = home().getView().findViewById(R.id.temperature).findViewById(R.id.humidity_value);
    // Index 0 of getCompoundDrawables is the left drawable. The shadow reports the resource it was
    // created from.
    assertEquals(R.drawable.ic_humidity_warning, shadowOf(humidity.getCompoundDrawables()[0]).getCreatedFromResId());

    homeView(R.id.header_button).performClick();
    waitFor("the explanation", () -> screen() instanceof MainHomeTemperatureMoreInfoFragment && screen().getView() != null);
    // The explanation screen holds exactly the one humid text, which texts ends with a newline.
    assertEquals(string(R.string.home_feel_temperature_humid) + "\n", texts(screen().getView()));
  }

  /** Opens the history from the details and waits for its chart to hold the server's samples. */
  private Fragment openHistory() {
    openMain();
    openDetails();
    homeView(R.id.history_button).performClick();
    // The history is a separate activity, and next(main) returns the one that main started.
    FragmentActivity history = (FragmentActivity) next(main);
    // A content view at alpha 1 is taken as the sign that loading is done. Until then the fragment
    // or its view may still be null, which the checks before it guard against.
    waitFor("the history loaded", () -> fragmentIn(history, R.id.fragment_container) != null
        && fragmentIn(history, R.id.fragment_container).getView() != null
        && fragmentIn(history, R.id.fragment_container).getView().getAlpha() == 1f);
    return fragmentIn(history, R.id.fragment_container);
  }

  /** The texts a selected sample shows: temperature, setpoint, humidity, boiler on or off. */
  private List<String> samplesAsShown() {
    // Weekly samples come first, then daily ones. The entry counts are compared against this
    // list's size.
    List<String> shown = new ArrayList<>();
    JsonObject history = server(LIVING_ROOM).getAsJsonObject("history");
    for (String list : new String[] {"weekly_histo_15min", "daily_histo_5min"}) {
      for (JsonElement element : history.getAsJsonArray(list)) {
        JsonObject sample = element.getAsJsonObject();
        shown.add(new DecimalFormat("#.#°").format(sample.get("temperature_ambiant").getAsFloat()) + "\n"
            + new DecimalFormat("#.#°").format(sample.get("temperature_consigne").getAsFloat()) + "\n"
            + new DecimalFormat("#%").format(sample.get("humidity_relative_local").getAsFloat() / 100f) + "\n"
            + string(sample.get("boiler_working_time").getAsInt() > 0 ? R.string.global_on : R.string.global_off) + "\n");
      }
    }
    return shown;
  }

  private static void tapMiddle(View chart) {
    long now = SystemClock.uptimeMillis();
    // The down and up events share their position and downTime and are 50 ms apart, so the chart
    // gets a tap at its centre and not a drag.
    chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, chart.getWidth() / 2f, chart.getHeight() / 2f, 0));
    chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, chart.getWidth() / 2f, chart.getHeight() / 2f, 0));
  }

  @Test
  public void historyChartShowsTheServersSamples() {
    // With partnerLabel set to lorvivik_uk, HistoryFragment is expected. The coaching test leaves
    // the partner as it was and expects CoachingHistoryFragment.
    onServer(LIVING_ROOM, t -> t.getAsJsonObject("thermostat").getAsJsonObject("partner").addProperty("partnerLabel", "lorvivik_uk"));
    Fragment history = openHistory();
    assertTrue(history instanceof HistoryFragment);
    LineChart chart = history.getView().findViewById(R.id.chart);
    List<String> samples = samplesAsShown();
    // The first data set holds one entry for every weekly and daily sample.
    assertEquals(samples.size(), chart.getData().getDataSets().get(0).getEntryCount());

    tapMiddle(chart);
    String selected = texts(history.getView().findViewById(R.id.highlight_container));
    // The sample nearest the centre may be any of them, so any match passes. startsWith lets the
    // container hold further texts after the four.
    assertTrue(selected, samples.stream().anyMatch(selected::startsWith));
  }

  @Test
  public void coachingPartnersGetTheCoachingHistoryWhoseSetpointLineCanBeHidden() {
    Fragment history = openHistory();
    assertTrue(history instanceof CoachingHistoryFragment);
    LineChart chart = history.getView().findViewById(R.id.mChart);
    assertEquals(samplesAsShown().size(), chart.getData().getDataSets().get(0).getEntryCount());
    // Data set 2 is the setpoint line, and it is visible at first.
    assertTrue(chart.getData().getDataSets().get(2).isVisible());
    View screen = history.getView();
    // One draw of the whole screen onto a bitmap of its size runs before the tap, so the chart has
    // had a drawing pass.
    screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    tapMiddle(chart);
    TextView temperature = screen.findViewById(R.id.mTemperature);
    // Only the temperature is checked here, matched against the first line of a sample including
    // its newline.
    assertTrue(samplesAsShown().stream().anyMatch(sample -> sample.startsWith(temperature.getText() + "\n")));

    history.getView().findViewById(R.id.mConsigne).performClick();
    // A click on mConsigne hides data set 2 in the same chart data.
    assertFalse(chart.getData().getDataSets().get(2).isVisible());
  }
}
