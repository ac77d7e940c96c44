/*
 * Sets the ThermostatManager dependency on a CoachingResultsChartView by assigning its
 * package-visible field directly.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class CoachingResultsChartView_MembersInjector {
  public static void injectThermostatManager(CoachingResultsChartView instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
