/*
 * Writes the injected ThermostatManager straight into the view's package-private field, so both
 * classes must stay in the same package.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class DrawerDerogationContentView_MembersInjector {
  public static void injectThermostatManager(
      DrawerDerogationContentView instance, ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
