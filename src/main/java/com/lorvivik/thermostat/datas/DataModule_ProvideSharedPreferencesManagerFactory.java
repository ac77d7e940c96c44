/*
 * Supplies the SharedPreferencesManager by resolving a Context and a SharedPreferences from their
 * providers and passing both to the static DataModule.createSharedPreferencesManager. Each get
 * builds a new manager, so the app-wide sharing that other managers rely on must come from scoping
 * outside this factory.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSharedPreferencesManagerFactory implements Factory<SharedPreferencesManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_ProvideSharedPreferencesManagerFactory(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static DataModule_ProvideSharedPreferencesManagerFactory create(
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_ProvideSharedPreferencesManagerFactory(contextProvider, preferencesProvider);
  }

  public static SharedPreferencesManager provideSharedPreferencesManager(Context context,
      SharedPreferences sharedPreferences) {
    // A null manager from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.createSharedPreferencesManager(context, sharedPreferences));
  }

  @Override
  public SharedPreferencesManager get() {
    // Context is resolved before the preferences, matching the module method's parameter order.
    return provideSharedPreferencesManager(contextProvider.get(), preferencesProvider.get());
  }
}
