/*
 * Each static method assigns one dependency directly to the matching package-private field of the
 * fragment, with no null check, and replaces any earlier value.
 */
package com.lorvivik.thermostat.fragments.install;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.datas.ThermostatManager;

public final class ActivationWaitingThermostatFragment_MembersInjector {
  public static void injectApiManager(
      ActivationWaitingThermostatFragment instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectThermostatManager(
      ActivationWaitingThermostatFragment instance, ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
