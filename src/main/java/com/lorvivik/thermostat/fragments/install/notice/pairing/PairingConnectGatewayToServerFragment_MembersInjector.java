/*
 * Sets the two injected fields of PairingConnectGatewayToServerFragment; the fragment's component
 * calls these during onViewCreated.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.models.user.User;

public final class PairingConnectGatewayToServerFragment_MembersInjector {
    /**
     * Plain field write; no null check is made.
     */
    public static void injectUser(PairingConnectGatewayToServerFragment instance, User user) {
        instance.user = user;
    }

    public static void injectApiManager(PairingConnectGatewayToServerFragment instance, ApiManager apiManager) {
        instance.apiManager = apiManager;
    }
}
