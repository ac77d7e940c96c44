/*
 * Supplies the platform android.app.NotificationManager, not this package's class of the same
 * name, by calling the instance method DataModule.createNotificationManager with a provided
 * Context.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideNotificationManagerFactory implements Factory<android.app.NotificationManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideNotificationManagerFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DataModule_ProvideNotificationManagerFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  public static android.app.NotificationManager provideNotificationManager(DataModule instance,
      Context context) {
    // getSystemService may return null; that becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createNotificationManager(context));
  }

  @Override
  public android.app.NotificationManager get() {
    // Resolves the context anew on each call.
    return provideNotificationManager(module, contextProvider.get());
  }
}
