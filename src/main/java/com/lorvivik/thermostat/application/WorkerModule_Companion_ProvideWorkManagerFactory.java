/*
 * Supplies WorkManager by passing a provided Context to WorkerModule.Companion.getWorkManager; no
 * module object is held because the method is reached through the static companion. A null result
 * throws NullPointerException.
 */
package com.lorvivik.thermostat.application;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkerModule_Companion_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final Provider<Context> contextProvider;

  public WorkerModule_Companion_ProvideWorkManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static WorkerModule_Companion_ProvideWorkManagerFactory create(
      Provider<Context> contextProvider) {
    return new WorkerModule_Companion_ProvideWorkManagerFactory(contextProvider);
  }

  public static WorkManager provideWorkManager(Context context) {
    // Relies on WorkManager having been set up, as ThermostatApplication.onCreate does.
    return Preconditions.checkNotNullFromProvides(WorkerModule.Companion.getWorkManager(context));
  }

  @Override
  public WorkManager get() {
    // The context is resolved on each call.
    return provideWorkManager(contextProvider.get());
  }
}
