/*
 * Assigns the FeatureDiscoveryManager and ThermostatManager fields of a BaseFragment, one per
 * method; BaseFragment skips feature discovery while its manager is null.
 */
package com.lorvivik.thermostat.fragments;

import com.lorvivik.thermostat.datas.FeatureDiscoveryManager;
import com.lorvivik.thermostat.datas.ThermostatManager;

public final class BaseFragment_MembersInjector {

    public static void injectFeatureDiscoveryManager(BaseFragment instance, FeatureDiscoveryManager featureDiscoveryManager) {
        instance.featureDiscoveryManager = featureDiscoveryManager;
    }

    public static void injectThermostatManager(BaseFragment instance, ThermostatManager thermostatManager) {
        instance.thermostatManager = thermostatManager;
    }

}
