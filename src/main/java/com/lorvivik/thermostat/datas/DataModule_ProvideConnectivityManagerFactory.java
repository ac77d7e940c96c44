/*
 * Supplies the system ConnectivityManager through the instance method
 * DataModule.createConnectivityManager, so it keeps the module object as well as a Context
 * provider; the Context is resolved again on each get.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideConnectivityManagerFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DataModule_ProvideConnectivityManagerFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideConnectivityManagerFactory(module, contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(DataModule instance,
      Context context) {
    // getSystemService can return null; that case fails here with NullPointerException instead of
    // later at first use.
    return Preconditions.checkNotNullFromProvides(instance.createConnectivityManager(context));
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(module, contextProvider.get());
  }
}
