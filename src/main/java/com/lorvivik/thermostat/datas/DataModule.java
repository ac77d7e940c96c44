/*
 * Creation methods for the data-layer objects: app managers built from a Context and their
 * dependencies, and Android system services fetched from the Context. The static methods need no
 * module object, while the instance methods are called through a DataModule held by their
 * factories. The SharedPreferencesManager built from the default SharedPreferences is then passed
 * on to the location and feature discovery managers, and ThermostatManager also takes one.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.models.user.User;

public class DataModule {
  static SharedPreferences createSharedPreferences(Context context) {
    // Uses the app's default preferences file, so each caller reads and writes the same stored
    // values.
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * Receives both the Context and the already-built SharedPreferences rather than building its
   * own.
   */
  static SharedPreferencesManager createSharedPreferencesManager(Context context, SharedPreferences sharedPreferences) {
    return new SharedPreferencesManager(context, sharedPreferences);
  }

  static LocationServicesManager createLocationServicesManager(Context context, SharedPreferencesManager preferences, FirebaseCrashlytics firebaseCrashlytics) {
    return new LocationServicesManager(context, preferences, firebaseCrashlytics);
  }

  static CameraManager createCameraManager(Context context) {
    return new CameraManager(context);
  }

  static GatewayManager createGatewayManager(Context context) {
    return new GatewayManager(context);
  }

  static ThermostatManager createThermostatManager(Context context, ApiManager apiManager, SharedPreferencesManager preferencesManager, User user) {
    return new ThermostatManager(context, apiManager, preferencesManager, user);
  }

  ConnectivityManager createConnectivityManager(Context context) {
    // getSystemService can return null; the calling factory turns that into a
    // NullPointerException.
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  static TelephonyManager createTelephonyManager(Context context) {
    return new TelephonyManager(context);
  }

  /**
   * Fully qualified to avoid a clash with this package's own NotificationManager class.
   */
  android.app.NotificationManager createNotificationManager(Context context) {
    return (android.app.NotificationManager) context
        .getSystemService(Context.NOTIFICATION_SERVICE);
  }

  PowerManager createPowerManager(Context context) {
    return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
  }

  FeatureDiscoveryManager createFeatureDiscoveryManager(Context context, SharedPreferencesManager preferences) {
    return new FeatureDiscoveryManager(context, preferences);
  }

  InputMethodManager createInputMethodManager(Context context) {
    return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
  }
}
