/*
 * Static setters that assign the WorkManager and SharedPreferencesManager directly into the
 * receiver's package-visible fields, giving field injection without reflection.
 */
package com.lorvivik.thermostat.receivers;

import androidx.work.WorkManager;

import com.lorvivik.thermostat.datas.SharedPreferencesManager;

public final class GeoFencingUnregisteredReceiver_MembersInjector {
  public static void injectWorkManager(GeoFencingUnregisteredReceiver instance,
      WorkManager workManager) {
    // Plain field assignment, so it can be called again to replace the value.
    instance.workManager = workManager;
  }

  public static void injectSharedPreferencesManager(GeoFencingUnregisteredReceiver instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
