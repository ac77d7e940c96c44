package com.lorvivik.thermostat.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.MainDhwFragment;
import com.lorvivik.thermostat.fragments.MainDhwInfoFragment;
import com.lorvivik.thermostat.fragments.MainDhwPeakRelayInfoFragment;
import com.lorvivik.thermostat.fragments.MainDhwProgrammingFragment;
import com.lorvivik.thermostat.fragments.MainFragment;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Locale;

/**
 * Job 12: the hot water tab (the Living room has a "dhw" relay): on and off, its help screen, its
 * programming and the off-peak (peak relay) explanation.
 */
public class DhwTest extends TabTestCase {

  @Test
  public void hotWaterOnAndOffReachTheServer() {
    // Off all week, so "On" is offered whatever the time.
    dhwWeek(day -> "away");
    openMain();
    View dhw = openTab(MainDhwFragment.class).getView();
    waitUntil("hot water off", () -> texts(dhw).contains("Hot water OFF until the next change"));
    assertFalse(dhw.findViewById(R.id.off_button).isEnabled());

    tap(dhw.findViewById(R.id.on_button));
    waitUntil("hot water on", () -> isDerogation("at_home"));
    assertFalse(dhw.findViewById(R.id.on_button).isEnabled());
    tap(dhw.findViewById(R.id.off_button));
    waitUntil("hot water off", () -> isDerogation("away"));
    assertTrue(dhw.findViewById(R.id.on_button).isEnabled());
  }

  /** Cancelling "On" from the derogation drawer gives the server the programming's mode back. */
  @Test
  public void cancellingHotWaterOnSendsTheProgrammedMode() {
    dhwWeek(day -> "away");
    openMain();
    View dhw = openTab(MainDhwFragment.class).getView();
    waitUntil("hot water off", () -> texts(dhw).contains("Hot water OFF until the next change"));
    tap(dhw.findViewById(R.id.on_button));
    waitUntil("hot water on", () -> isDerogation("at_home"));

    waitUntil("the derogation bar", () -> dhw.findViewById(R.id.derogation_button).isEnabled());
    tap(dhw.findViewById(R.id.derogation_button));
    frames(500);
    tap(dhw.findViewById(R.id.cancel));
    waitUntil("no derogation", () -> "none".equals(dhwDerogation().get("derogation_type").getAsString()));
    assertEquals("away", dhwDerogation().get("heating_mode").getAsString());
  }

  @Test
  public void helpProgrammingAndOffPeakScreens() {
    openMain();
    View dhw = openTab(MainDhwFragment.class).getView();
    tap(dhw.findViewById(R.id.info_button));
    assertTrue(texts(waitForScreen(MainDhwInfoFragment.class).getView()).contains(main.getString(R.string.ecs_help_message)));
    main.onBackPressed();
    waitForScreen(MainFragment.class);

    tap(openTab(MainDhwFragment.class).getView().findViewById(R.id.programming_button));
    View programming = waitForScreen(MainDhwProgrammingFragment.class).getView();
    // The seed's hot water programming: on 05:00-07:00 on weekdays, 06:00-09:00 at the weekend.
    assertTrue(texts(programming), texts(programming).startsWith("Active\nSun\nMon-Fri\n"));
    tap(programming.findViewById(R.id.th_main_dhw_programming_how_text));
    View offPeak = waitForScreen(MainDhwPeakRelayInfoFragment.class).getView();
    assertTrue(texts(offPeak).contains(main.getString(R.string.ecs_peakrelay_welcome_message)));
  }

  /** "On" lasts two hours when the programming changes later; off lasts until changed. */
  @Test
  public void hotWaterOnIsATwoHourBoostWhenTheProgrammingChangesLater() {
    LocalDate today = LocalDate.now(ZoneId.of("Europe/Paris"));
    dhwWeek(day -> day.equals(today.getDayOfWeek().name().toLowerCase(Locale.ROOT)) ? "away" : "at_home");
    openMain();
    View dhw = openTab(MainDhwFragment.class).getView();
    waitUntil("hot water off until midnight", () -> texts(dhw).contains("Hot water OFF until 12:00 AM"));
    tap(dhw.findViewById(R.id.on_button));
    waitUntil("hot water on", () -> isDerogation("at_home"));
    JsonObject on = dhwDerogation();
    assertEquals(on.toString(), 2 * 3600, on.get("finish_at").getAsLong() - on.get("started_at").getAsLong());
  }

  private interface DayMode {
    String of(String day);
  }

  /** Sets programming 1 of the hot water on the server: one mode a day. */
  private void dhwWeek(DayMode mode) {
    onServer(thermostat -> {
      JsonObject week = thermostat.getAsJsonArray("dhw_week_programmings").get(0).getAsJsonObject();
      for (String day : new String[] {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"}) {
        week.add(day, JsonParser.parseString("[{\"time\": \"00:00\", \"type\": \"" + mode.of(day) + "\"}]"));
      }
    });
  }

  /** Whether the server holds a hot water derogation (a change by the user) to the given mode. */
  private boolean isDerogation(String mode) {
    JsonObject derogation = dhwDerogation();
    return !"none".equals(derogation.get("derogation_type").getAsString())
        && mode.equals(derogation.get("heating_mode").getAsString());
  }

  private JsonObject dhwDerogation() {
    return onServer("dhw_target_temperature").getAsJsonObject();
  }
}
