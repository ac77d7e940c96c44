/*
 * Assigns the ThermostatManager dependency straight into DayProgrammingPieView's package-visible
 * field.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class DayProgrammingPieView_MembersInjector {
  public static void injectThermostatManager(
      DayProgrammingPieView instance, ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
