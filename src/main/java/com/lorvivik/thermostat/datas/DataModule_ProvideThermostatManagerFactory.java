/*
 * Builds a ThermostatManager for Dagger from four dependencies: a Context, an ApiManager, a
 * SharedPreferencesManager and a User, each held as a Provider. The constructor and create only
 * store the providers, so nothing is resolved until get runs. get then resolves all four and hands
 * them to the static provideThermostatManager. That method calls
 * DataModule.createThermostatManager and rejects a null result with a NullPointerException.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.models.user.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideThermostatManagerFactory implements Factory<ThermostatManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<User> userProvider;

  public DataModule_ProvideThermostatManagerFactory(Provider<Context> contextProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<User> userProvider) {
    this.contextProvider = contextProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.userProvider = userProvider;
  }

  @Override
  public ThermostatManager get() {
    // The four providers are resolved left to right on every call and nothing is kept here, so any
    // scoping must come from the providers themselves.
    return provideThermostatManager(contextProvider.get(), apiManagerProvider.get(), sharedPreferencesManagerProvider.get(), userProvider.get());
  }

  public static DataModule_ProvideThermostatManagerFactory create(Provider<Context> contextProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<User> userProvider) {
    return new DataModule_ProvideThermostatManagerFactory(contextProvider, apiManagerProvider, sharedPreferencesManagerProvider, userProvider);
  }

  public static ThermostatManager provideThermostatManager(Context context, ApiManager apiManager,
      SharedPreferencesManager sharedPreferencesManager, User user) {
    // Static so that callers already holding the four objects can build the manager without a
    // factory instance.
    return Preconditions.checkNotNullFromProvides(DataModule.createThermostatManager(context, apiManager, sharedPreferencesManager, user));
  }
}
