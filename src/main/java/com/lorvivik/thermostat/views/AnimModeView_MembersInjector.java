/*
 * Sets the ThermostatManager dependency on an AnimModeView by writing its package-visible field
 * directly.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class AnimModeView_MembersInjector {
  public static void injectThermostatManager(AnimModeView instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
