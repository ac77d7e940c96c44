/*
 * Assigns the injected ThermostatManager to the package-private field of a TabMenuView instance.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class TabMenuView_MembersInjector {
  public static void injectThermostatManager(TabMenuView instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
