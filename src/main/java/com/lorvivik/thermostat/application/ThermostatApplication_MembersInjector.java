/*
 * Static setters that assign each injectable field of ThermostatApplication by writing its
 * package-private fields directly, so those fields must stay non-private. Until these run, the
 * fields remain null.
 */
package com.lorvivik.thermostat.application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvivik.thermostat.datas.NotificationManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;

public final class ThermostatApplication_MembersInjector {
  public static void injectWorkerFactory(ThermostatApplication instance,
      AppWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectCrashlytics(ThermostatApplication instance,
      FirebaseCrashlytics crashlytics) {
    instance.crashlytics = crashlytics;
  }

  public static void injectNotificationManager(ThermostatApplication instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectSharedPreferencesManager(ThermostatApplication instance,
      SharedPreferencesManager preferencesManager) {
    // onForeground checks this field for null because only this call sets it.
    instance.preferencesManager = preferencesManager;
  }
}
