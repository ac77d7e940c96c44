/*
 * Assigns the supplied User and ApiManager straight into the fragment's package-private fields;
 * both must be set before onClickFinish reads them.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.models.user.User;

public final class PairingSuccessFragment_MembersInjector {
    public static void injectUser(PairingSuccessFragment instance, User user) {
        instance.user = user;
    }

    public static void injectApiManager(PairingSuccessFragment instance, ApiManager apiManager) {
        instance.apiManager = apiManager;
    }
}
