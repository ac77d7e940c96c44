/*
 * Writes the injected ThermostatManager into TemperaturePicker's package-private field, which the
 * picker's mode calculations read.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class TemperaturePicker_MembersInjector {
  public static void injectThermostatManager(TemperaturePicker instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
