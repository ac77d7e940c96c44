/*
 * Supplies a LocationServicesManager by resolving a Context, a SharedPreferencesManager and
 * FirebaseCrashlytics from their providers and passing them to the static
 * DataModule.createLocationServicesManager. No module object is held because that method is
 * static, and every get builds a new manager, so any sharing must come from scoping outside this
 * factory.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLocationServicesManagerFactory implements Factory<LocationServicesManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesManager> managerProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  public DataModule_ProvideLocationServicesManagerFactory(Provider<Context> contextProvider,
      Provider<SharedPreferencesManager> managerProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  public static DataModule_ProvideLocationServicesManagerFactory create(
      Provider<Context> contextProvider, Provider<SharedPreferencesManager> managerProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    return new DataModule_ProvideLocationServicesManagerFactory(contextProvider, managerProvider, crashlyticsProvider);
  }

  public static LocationServicesManager provideLocationServicesManager(Context context,
      SharedPreferencesManager preferences, FirebaseCrashlytics firebaseCrashlytics) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DataModule.createLocationServicesManager(context, preferences, firebaseCrashlytics));
  }

  @Override
  public LocationServicesManager get() {
    // The three providers are resolved in the order the module method expects.
    return provideLocationServicesManager(contextProvider.get(), managerProvider.get(), crashlyticsProvider.get());
  }
}
