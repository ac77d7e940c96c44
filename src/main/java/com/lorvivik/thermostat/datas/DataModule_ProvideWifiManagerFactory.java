/*
 * Supplies a GatewayManager under the provideWifiManager name by passing a Context from the held
 * provider to DataModule.createGatewayManager. A null result raises a NullPointerException instead
 * of being injected.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideWifiManagerFactory implements Factory<GatewayManager> {
  private final Provider<Context> contextProvider;

  public DataModule_ProvideWifiManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GatewayManager get() {
    // A new Context is requested from the provider on every get.
    return provideWifiManager(contextProvider.get());
  }

  public static DataModule_ProvideWifiManagerFactory create(Provider<Context> contextProvider) {
    return new DataModule_ProvideWifiManagerFactory(contextProvider);
  }

  public static GatewayManager provideWifiManager(Context context) {
    return Preconditions.checkNotNullFromProvides(DataModule.createGatewayManager(context));
  }
}
