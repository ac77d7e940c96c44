/*
 * Writes the given ThermostatManager into the fragment's public thermostatManager field, which
 * stays null until this runs.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class NoticePairingReceptorLedFragment_MembersInjector {
  public static void injectThermostatManager(NoticePairingReceptorLedFragment instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
