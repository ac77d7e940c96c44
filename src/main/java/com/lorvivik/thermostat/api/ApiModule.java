/*
 * Turns a given Retrofit instance into typed clients for six endpoint interfaces, and builds an
 * ApiManager from those clients plus a context, the user and two managers. Each create method only
 * calls retrofit.create with its interface class, so every client made from one Retrofit shares
 * its base URL and settings. The factory classes call these static methods and null-check what
 * they return.
 */
package com.lorvivik.thermostat.api;

import android.content.Context;

import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.models.user.User;

import retrofit2.Retrofit;

public class ApiModule {

    static SSOInterface createSsoInterface(Retrofit retrofit) {
        return retrofit.create(SSOInterface.class);
    }

    static DocumentsInterface createDocumentsInterface(Retrofit retrofit) {
        return retrofit.create(DocumentsInterface.class);
    }

    static OAuthInterface createOAuthInterface(Retrofit retrofit) {
        return retrofit.create(OAuthInterface.class);
    }

    static SmartPhonesInterface createSmartPhonesInterface(Retrofit retrofit) {
        return retrofit.create(SmartPhonesInterface.class);
    }

    static ThermostatsInterface createThermostatsInterface(Retrofit retrofit) {
        return retrofit.create(ThermostatsInterface.class);
    }

    /**
     * Arguments go to the ApiManager constructor in the same order, so adding a dependency means
     * changing this method and its factory together.
     */
    static ApiManager createApiManager(Context context, User user, OAuthInterface oauthInterface, SSOInterface ssoInterface, UserInterface userInterface, SmartPhonesInterface smartPhonesInterface, ThermostatsInterface thermostatsInterface, DocumentsInterface documentsInterface, SharedPreferencesManager sharedPreferencesManager, LocationServicesManager locationServicesManager) {
        return new ApiManager(context, user, oauthInterface, ssoInterface, userInterface, smartPhonesInterface, thermostatsInterface, documentsInterface, sharedPreferencesManager, locationServicesManager);
    }
    static UserInterface createUserInterface(Retrofit retrofit) {
        return retrofit.create(UserInterface.class);
    }

}
