/*
 * Stores the given ThermostatManager into a ModeTimelineItemView's injected field, which setHour
 * and getMaxHourBounds read.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class ModeTimelineItemView_MembersInjector {
  public static void injectThermostatManager(ModeTimelineItemView instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
