/*
 * Sets the gateway manager on PairingConnectToGatewayFragment with a direct field write during its
 * onViewCreated injection.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import com.lorvivik.thermostat.datas.GatewayManager;

public final class PairingConnectToGatewayFragment_MembersInjector {
    public static void injectGatewayManager(PairingConnectToGatewayFragment instance, GatewayManager gatewayManager) {
        instance.gatewayManager = gatewayManager;
    }
}
