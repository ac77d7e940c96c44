/*
 * Sets each dependency of a WelcomeActivity by assigning it straight to the matching activity
 * field, with one static method per field. The methods do no checks and keep no state, so a null
 * argument is stored as is. A field stays unset until its method runs, so every call must finish
 * before the activity reads those fields.
 */
package com.lorvivik.thermostat.activities;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.models.user.User;

public final class WelcomeActivity_MembersInjector {
    public static void injectLocationServicesManager(WelcomeActivity welcomeActivity, LocationServicesManager locationServicesManager) {
        welcomeActivity.locationServicesManager = locationServicesManager;
    }

    public static void injectUser(WelcomeActivity welcomeActivity, User user) {
        welcomeActivity.user = user;
    }

    public static void injectThermostatManager(WelcomeActivity welcomeActivity, ThermostatManager thermostatManager) {
        welcomeActivity.thermostatManager = thermostatManager;
    }

    public static void injectSharedPreferencesManager(WelcomeActivity welcomeActivity, SharedPreferencesManager sharedPreferencesManager) {
        welcomeActivity.sharedPreferencesManager = sharedPreferencesManager;
    }

    public static void injectApiManager(WelcomeActivity welcomeActivity, ApiManager apiManager) {
        welcomeActivity.apiManager = apiManager;
    }
}
