/*
 * Static setters that write the injected ThermostatManager and SharedPreferencesManager into
 * TemperatureView's package-private fields; within TemperatureView only thermostatManager is read.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;

public final class TemperatureView_MembersInjector {
  public static void injectThermostatManager(TemperatureView instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }

  public static void injectSharedPreferencesManager(TemperatureView instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
