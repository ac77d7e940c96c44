/*
 * Static setters that each assign one of MainModesEditionFragment's four injected fields, so those
 * fields must be visible within this package. A call overwrites whatever the field held before.
 */
package com.lorvivik.thermostat.fragments;

import com.lorvivik.thermostat.datas.AppRatingManager;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.models.user.User;

public final class MainModesEditionFragment_MembersInjector {
    public static void injectSharedPreferencesManager(MainModesEditionFragment instance,
                                                      SharedPreferencesManager sharedPreferencesManager) {
        instance.sharedPreferencesManager = sharedPreferencesManager;
    }

    /**
     * The user object is injected the same way as the managers, by plain assignment.
     */
    public static void injectUser(MainModesEditionFragment instance, User user) {
        instance.user = user;
    }

    public static void injectAppRatingManager(MainModesEditionFragment instance,
                                              AppRatingManager appRatingManager) {
        instance.appRatingManager = appRatingManager;
    }

    public static void injectLocationServicesManager(MainModesEditionFragment instance,
                                                     LocationServicesManager locationServicesManager) {
        instance.locationServicesManager = locationServicesManager;
    }
}
