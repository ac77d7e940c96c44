/*
 * Builds a new AppRatingManager on each get call from the SharedPreferencesManager its provider
 * supplies; newInstance lets callers build one directly without a provider.
 */
package com.lorvivik.thermostat.datas;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRatingManager_Factory implements Factory<AppRatingManager> {
  private final Provider<SharedPreferencesManager> managerProvider;

  public AppRatingManager_Factory(Provider<SharedPreferencesManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static AppRatingManager_Factory create(
      Provider<SharedPreferencesManager> managerProvider) {
    return new AppRatingManager_Factory(managerProvider);
  }

  public static AppRatingManager newInstance(SharedPreferencesManager preferences) {
    return new AppRatingManager(preferences);
  }

  @Override
  public AppRatingManager get() {
    // No instance is cached, so two gets yield two managers that share the same preferences object
    // only if its provider does.
    return newInstance(managerProvider.get());
  }
}
