/*
 * Assigns the ThermostatManager dependency straight into DayProgrammingHourButton's
 * package-visible field.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class DayProgrammingHourButton_MembersInjector {
  public static void injectThermostatManager(
      DayProgrammingHourButton instance, ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
