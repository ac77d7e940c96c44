/*
 * Supplies the system PowerManager through the instance method DataModule.createPowerManager,
 * keeping the module object and a Context provider and resolving the Context on each get.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePowerManagerFactory implements Factory<PowerManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvidePowerManagerFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DataModule_ProvidePowerManagerFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvidePowerManagerFactory(module, contextProvider);
  }

  public static PowerManager providePowerManager(DataModule instance, Context context) {
    // A null from getSystemService throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createPowerManager(context));
  }

  @Override
  public PowerManager get() {
    return providePowerManager(module, contextProvider.get());
  }
}
