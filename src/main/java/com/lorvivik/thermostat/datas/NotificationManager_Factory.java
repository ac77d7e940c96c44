/*
 * Builds NotificationManager instances from two providers: get() pulls a Context and the system
 * notification manager, then passes them to the public constructor through newInstance.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationManager_Factory implements Factory<NotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<android.app.NotificationManager> notificationManagerProvider;

  public NotificationManager_Factory(Provider<Context> contextProvider,
      Provider<android.app.NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationManager get() {
    // No caching happens, so each get() builds a new instance and, on Android O and later, calls
    // createNotificationChannel again.
    return newInstance(contextProvider.get(), notificationManagerProvider.get());
  }

  public static NotificationManager_Factory create(Provider<Context> contextProvider,
      Provider<android.app.NotificationManager> notificationManagerProvider) {
    return new NotificationManager_Factory(contextProvider, notificationManagerProvider);
  }

  public static NotificationManager newInstance(Context context,
      android.app.NotificationManager systemNotificationManager) {
    return new NotificationManager(context, systemNotificationManager);
  }
}
