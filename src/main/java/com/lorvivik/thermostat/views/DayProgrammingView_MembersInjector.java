/*
 * Writes a given ThermostatManager into DayProgrammingView's package-visible field, which the view
 * uses for modes and icons.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class DayProgrammingView_MembersInjector {
  public static void injectThermostatManager(DayProgrammingView instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
