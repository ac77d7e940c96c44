/*
 * Assigns a supplied LocationServicesManager straight into the fragment's package-private field;
 * this must happen before the fragment's onStart reads it.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import com.lorvivik.thermostat.datas.LocationServicesManager;

public final class PairingPlugGatewayFragment_MembersInjector {
    public static void injectLocationServicesManager(PairingPlugGatewayFragment instance,
                                                     LocationServicesManager locationServicesManager) {
        instance.locationServicesManager = locationServicesManager;
    }
}
