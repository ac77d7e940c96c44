package com.lorvivik.thermostat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.ThermostatDisconnectedBatteryFragment;
import com.lorvivik.thermostat.fragments.ThermostatDisconnectedFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingPlugGatewayFragment;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Job 9, an offline thermostat: a tap on Home's temperature opens the disconnected screens (the
 * battery one when the batteries are low), whose repair button leads an adult into the gateway
 * pairing and only tells a child to ask an adult.
 */
public class DisconnectedTest extends HomeTestCase {

  @Test
  public void offlineThermostatWithLowBatteryLeadsToTheGatewayRepair() {
    holidayHomeOfflineSinceThreeDays();
    openMain();
    selectThermostat("Holiday home");
    waitFor("Holiday home offline", () -> home() != null
        && texts(homeView(R.id.temperature)).contains(string(R.string.disconnect_with_battery_title)));

    homeView(R.id.temperature).performClick();
    waitFor("the battery screen", () -> screen() instanceof ThermostatDisconnectedBatteryFragment && screen().isResumed());
    screen().getView().findViewById(R.id.persist_button).performClick();
    waitFor("the offline screen", () -> screen() instanceof ThermostatDisconnectedFragment && screen().isResumed());
    // The message gives the day of the last report, three days ago.
    LocalDate lastReport = LocalDate.now(ZoneId.of("Europe/Paris")).minusDays(3);
    String day = lastReport.getMonthValue() + "/" + lastReport.getDayOfMonth() + "/" + lastReport.getYear();
    assertTrue(texts(screen().getView()), texts(screen().getView()).contains(
        string(R.string.disconnect_message).replace("{date}", day)
            .substring(0, string(R.string.disconnect_message).indexOf("{date}") + day.length())));

    screen().getView().findViewById(R.id.button).performClick();
    waitFor("the gateway pairing", () -> screen() instanceof PairingPlugGatewayFragment && screen().isResumed());
  }

  @Test
  public void aChildIsToldToAskAnAdultInsteadOfRepairing() {
    onServer(LIVING_ROOM, t -> {
      t.addProperty("connected", false);
      t.addProperty("last_connection", System.currentTimeMillis() / 1000 - 86400);
      t.getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("user_access_level", "2");
    });
    openMain();
    waitFor("Living room offline", () -> texts(homeView(R.id.temperature)).contains(string(R.string.disconnect_title)));

    // Batteries are fine (85 %): the offline screen comes straight away.
    homeView(R.id.temperature).performClick();
    waitFor("the offline screen", () -> screen() instanceof ThermostatDisconnectedFragment && screen().isResumed());
    Button repair = screen().getView().findViewById(R.id.button);
    assertEquals(string(R.string.disconnect_repair_child), repair.getText().toString());
    repair.performClick();
    settle(500);
    assertTrue(screen() instanceof ThermostatDisconnectedFragment);
  }
}
