/*
 * Static setters that assign the injected NotificationManager and WorkManager into a
 * NotificationMessageService's package-visible fields, replacing whatever those fields held.
 */
package com.lorvivik.thermostat.services.notification;

import androidx.work.WorkManager;

import com.lorvivik.thermostat.datas.NotificationManager;

public final class NotificationMessageService_MembersInjector {
  public static void injectNotificationManager(NotificationMessageService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectWorkManager(NotificationMessageService instance, WorkManager workManager) {
    instance.workManager = workManager;
  }
}
