/*
 * Sets the injected ThermostatManager straight onto the view's package-visible field, so that
 * field cannot be private.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class HomeTemperaturePickerView_MembersInjector {
  public static void injectThermostatManager(HomeTemperaturePickerView instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
