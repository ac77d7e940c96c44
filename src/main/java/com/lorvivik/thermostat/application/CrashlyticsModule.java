/*
 * Obtains the shared FirebaseCrashlytics instance and switches its crash report collection on
 * before handing it out.
 */
package com.lorvivik.thermostat.application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

class CrashlyticsModule {

    static FirebaseCrashlytics provideCrashlytics() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);
        return crashlytics;
    }
}
