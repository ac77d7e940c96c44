/*
 * Supplies a TelephonyManager to the Dagger graph. get takes a Context from the held provider and
 * passes it to DataModule.createTelephonyManager, and checkNotNullFromProvides turns a null result
 * into a NullPointerException so null is never injected.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final Provider<Context> contextProvider;

  public DataModule_ProvideTelephonyManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    // Each call asks the provider for a Context again, and nothing is cached here.
    return provideTelephonyManager(contextProvider.get());
  }

  public static DataModule_ProvideTelephonyManagerFactory create(Provider<Context> contextProvider) {
    return new DataModule_ProvideTelephonyManagerFactory(contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(Context context) {
    return Preconditions.checkNotNullFromProvides(DataModule.createTelephonyManager(context));
  }
}
