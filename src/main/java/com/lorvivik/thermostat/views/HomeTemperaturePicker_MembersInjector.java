/*
 * Sets the two injected managers on the picker's package-visible fields. The picker's constructor
 * requests injection before it first uses thermostatManager.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.FeatureDiscoveryManager;
import com.lorvivik.thermostat.datas.ThermostatManager;

public final class HomeTemperaturePicker_MembersInjector {
  public static void injectFeatureDiscoveryManager(HomeTemperaturePicker instance,
      FeatureDiscoveryManager featureDiscoveryManager) {
    instance.featureDiscoveryManager = featureDiscoveryManager;
  }

  public static void injectThermostatManager(HomeTemperaturePicker instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
