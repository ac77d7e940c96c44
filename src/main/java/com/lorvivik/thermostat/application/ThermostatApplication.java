/*
 * Starts the application: it builds and keeps the injection component, installs two Timber logging
 * trees, initializes WorkManager with an injected worker factory, and counts each return to the
 * foreground for the rating prompt. super.onCreate must run first so the injected fields,
 * workerFactory among them, are set before WorkManager.initialize reads them.
 */
package com.lorvivik.thermostat.application;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvivik.thermostat.datas.NotificationManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.utils.LocalLog;
import com.lorvivik.thermostat.utils.Version;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import icepick.Icepick;

import timber.log.Timber;

public class ThermostatApplication extends DaggerApplication implements LifecycleObserver {


  /**
   * Casts the application context, so it throws ClassCastException if the process's application is
   * not this class.
   */
  public static ThermostatApplication from(Context context) {
    return (ThermostatApplication)context.getApplicationContext();
  }

  AppWorkerFactory workerFactory;
  FirebaseCrashlytics crashlytics;
  NotificationManager notificationManager;
  SharedPreferencesManager preferencesManager;

  @Override protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
    // The component is built once and cached; getApplicationComponent returns null until this
    // method has run.
    if(component == null) {
      component = DaggerApplicationComponent.factory().create(this);
    }
    return component;
  }

  private ApplicationComponent component;

  /**
   * Returns the cached component, or null before applicationInjector has been called.
   */
  public ApplicationComponent getApplicationComponent() {
    return component;
  }

  @Override public void onCreate() {
    super.onCreate();


    // In this tree, isLoggable accepts only INFO priority and above.
    Timber.plant(new Timber.DebugTree() {
      @Override protected void log(int priority, String tag, String message, Throwable t) {
        super.log(priority, tag, message, t);
      }

      @Override protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.INFO;
      }
    });

    // Geofencing messages are also written to the local log
    Timber.plant(new Timber.DebugTree() {
      @Override protected boolean isLoggable(String tag, int priority) {
        return "geoFencingLog".equals(tag);
      }

      @Override protected void log(int priority, String tag, String message, Throwable t) {
        // Only the message is written; priority, tag and throwable are dropped.
        LocalLog.writeLog(getApplicationContext(), message);
      }
    });

    // WorkManager accepts a single initialization per process; a second call throws
    // IllegalStateException.
    WorkManager.initialize(this, new Configuration.Builder()
        .setWorkerFactory(workerFactory)
        .build());

    Icepick.setDebug(false);

    // Registers onForeground with the process-wide lifecycle, not with any one activity.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    // Logged at ERROR with the geofencing tag, so both trees accept it: it reaches the local log
    // and the INFO-and-above logcat tree.
    Timber.tag("geoFencingLog").e("App version is %s", Version.getVersionName());
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  void onForeground() {
    // ON_START of the process lifecycle fires when the app comes to the foreground;
    // AppRatingManager treats a count of 3 or more as eligible for the rating dialog.
    if (preferencesManager != null)
      preferencesManager.incrementRatingOpeningCount();
  }
}
