/*
 * Sets the three injected fields of PairingConnectGatewayToWifiFragment; the fragment's component
 * calls these from onViewCreated, and each is a direct field write.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.datas.GatewayManager;
import com.lorvivik.thermostat.models.user.User;

public final class PairingConnectGatewayToWifiFragment_MembersInjector {
    public static void injectUser(PairingConnectGatewayToWifiFragment instance, User user) {
        instance.user = user;
    }

    public static void injectApiManager(PairingConnectGatewayToWifiFragment instance, ApiManager apiManager) {
        instance.apiManager = apiManager;
    }

    /**
     * The gateway manager set here is what connectGateway uses to send the network details.
     */
    public static void injectGatewayManager(PairingConnectGatewayToWifiFragment instance, GatewayManager gatewayManager) {
        instance.gatewayManager = gatewayManager;
    }
}
