/*
 * Each static method stores one given dependency into the matching injected field of a
 * ModeSelectorView, one method for each of the five fields. The methods only assign: they do no
 * checking and impose no order, so a field holds whatever was last passed to its method.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.datas.FeatureDiscoveryManager;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;

public final class ModeSelectorView_MembersInjector {
  public static void injectSharedPreferencesManager(ModeSelectorView instance,
      SharedPreferencesManager sharedPreferencesManager) {
    // The field is package-visible, so this class must stay in the same package as
    // ModeSelectorView.
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectThermostatManager(ModeSelectorView instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }

  public static void injectLocationServicesManager(ModeSelectorView instance,
      LocationServicesManager locationServicesManager) {
    instance.locationServicesManager = locationServicesManager;
  }

  public static void injectApiManager(ModeSelectorView instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectFeatureDiscoveryManager(ModeSelectorView instance,
      FeatureDiscoveryManager featureDiscoveryManager) {
    instance.featureDiscoveryManager = featureDiscoveryManager;
  }
}
