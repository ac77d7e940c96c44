package com.lorvivik.thermostat.activities;

import com.lorvivik.thermostat.datas.ThermostatManager;

/**
 * Writes the thermostat manager straight into HistoryActivity's package-visible field.
 */
public final class HistoryActivity_MembersInjector {
  public static void injectThermostatManager(HistoryActivity instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
