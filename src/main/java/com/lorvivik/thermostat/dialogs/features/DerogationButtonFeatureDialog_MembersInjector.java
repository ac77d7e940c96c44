/*
 * Assigns the supplied ThermostatManager to the dialog's package-visible field, which createTarget
 * later reads to pick the icon.
 */
package com.lorvivik.thermostat.dialogs.features;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class DerogationButtonFeatureDialog_MembersInjector {

  public static void injectThermostatManager(DerogationButtonFeatureDialog instance,
                                             ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
