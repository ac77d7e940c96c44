/*
 * Static setters store the two manager dependencies straight into DrawerDerogationView's
 * package-private fields, which is why those fields cannot be private.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.FeatureDiscoveryManager;
import com.lorvivik.thermostat.datas.ThermostatManager;

public final class DrawerDerogationView_MembersInjector {

    public static void injectFeatureDiscoveryManager(DrawerDerogationView instance, FeatureDiscoveryManager featureDiscoveryManager) {
        instance.featureDiscoveryManager = featureDiscoveryManager;
    }

    public static void injectThermostatManager(DrawerDerogationView instance, ThermostatManager thermostatManager) {
        instance.thermostatManager = thermostatManager;
    }
}
