/*
 * Supplies a FeatureDiscoveryManager by passing a provided Context and SharedPreferencesManager to
 * the instance method DataModule.createFeatureDiscoveryManager, which is why the module object is
 * kept too. Both dependencies are resolved afresh on each get call.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFeatureDiscoveryManagerFactory implements Factory<FeatureDiscoveryManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesManager> managerProvider;

  public DataModule_ProvideFeatureDiscoveryManagerFactory(DataModule module,
      Provider<Context> contextProvider, Provider<SharedPreferencesManager> managerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
  }

  public static DataModule_ProvideFeatureDiscoveryManagerFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<SharedPreferencesManager> managerProvider) {
    return new DataModule_ProvideFeatureDiscoveryManagerFactory(module, contextProvider, managerProvider);
  }

  public static FeatureDiscoveryManager provideFeatureDiscoveryManager(DataModule instance,
      Context context, SharedPreferencesManager preferences) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createFeatureDiscoveryManager(context, preferences));
  }

  @Override
  public FeatureDiscoveryManager get() {
    // Context is resolved before the preferences manager, matching the parameter order of the
    // module method.
    return provideFeatureDiscoveryManager(module, contextProvider.get(), managerProvider.get());
  }
}
