/*
 * Assigns the injected LocationServicesManager straight to the fragment's field, so that field
 * must be non-private and visible within this package.
 */
package com.lorvivik.thermostat.fragments;

import com.lorvivik.thermostat.datas.LocationServicesManager;

public final class MainModeGeofencingSettingsFragment_MembersInjector {
    public static void injectLocationServicesManager(MainModeGeofencingSettingsFragment instance,
                                                     LocationServicesManager locationServicesManager) {
        instance.locationServicesManager = locationServicesManager;
    }
}
