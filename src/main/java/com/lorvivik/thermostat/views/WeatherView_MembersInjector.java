/*
 * Static setters that assign the two injected fields of a WeatherView. They write the
 * package-private fields directly, so those fields cannot be made private without breaking these
 * methods.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.datas.ThermostatManager;

public final class WeatherView_MembersInjector {
  public static void injectApiManager(com.lorvivik.thermostat.views.WeatherView instance,
      ApiManager apiManager) {
    instance.mApiManager = apiManager;
  }

  public static void injectThermostatManager(com.lorvivik.thermostat.views.WeatherView instance,
      ThermostatManager thermostatManager) {
    instance.mThermostatManager = thermostatManager;
  }
}
