/*
 * Static setters that place WorkManager, SharedPreferencesManager and FirebaseCrashlytics
 * instances directly into the service's package-visible fields. The service calls its component's
 * inject method at the start of onHandleIntent so that all three are set before use.
 */
package com.lorvivik.thermostat.services.geoFencing;

import androidx.work.WorkManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;

public final class GeoFencingEventIntentService_MembersInjector {
  public static void injectWorkManager(GeoFencingEventIntentService instance,
      WorkManager workManager) {
    instance.workManager = workManager;
  }

  public static void injectSharedPreferencesManager(GeoFencingEventIntentService instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectCrashlytics(GeoFencingEventIntentService instance,
      FirebaseCrashlytics crashlytics) {
    // Same plain assignment as the other two setters.
    instance.crashlytics = crashlytics;
  }
}
