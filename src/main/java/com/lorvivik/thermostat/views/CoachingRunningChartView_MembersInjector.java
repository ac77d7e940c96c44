/*
 * Sets the ThermostatManager dependency on a CoachingRunningChartView by assigning its
 * package-visible field directly.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class CoachingRunningChartView_MembersInjector {
  public static void injectThermostatManager(CoachingRunningChartView instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
