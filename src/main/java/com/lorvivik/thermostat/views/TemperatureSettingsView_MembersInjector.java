/*
 * Static setters that each write one injected manager into the matching package-private field of a
 * TemperatureSettingsView, which is why those fields aren't private.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;

public final class TemperatureSettingsView_MembersInjector {
  public static void injectThermostatManager(TemperatureSettingsView instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }

  /**
   * The view reads only thermostatManager; this manager and apiManager are just stored.
   */
  public static void injectSharedPreferencesManager(TemperatureSettingsView instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectApiManager(TemperatureSettingsView instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
