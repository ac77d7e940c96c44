/*
 * Builds the OkHttpClient by pulling a Cache and a SharedPreferencesManager from their providers
 * and passing both to NetModule.createOkHttpClient. The static provideOkHttpClient does the work
 * and rejects a null client, while get first resolves both dependencies, anew on each call.
 */
package com.lorvivik.thermostat.application;

import com.lorvivik.thermostat.datas.SharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<SharedPreferencesManager> managerProvider;

  public NetModule_ProvideOkHttpClientFactory(NetModule module,
      Provider<Cache> cacheProvider, Provider<SharedPreferencesManager> managerProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.managerProvider = managerProvider;
  }

  public static NetModule_ProvideOkHttpClientFactory create(NetModule module,
      Provider<Cache> cacheProvider, Provider<SharedPreferencesManager> managerProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, cacheProvider, managerProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetModule instance, Cache cache,
      SharedPreferencesManager manager) {
    // A null client from the module throws NullPointerException here, not later in a consumer.
    return Preconditions.checkNotNullFromProvides(instance.createOkHttpClient(cache, manager));
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached, so each get builds through the module again.
    return provideOkHttpClient(module, cacheProvider.get(), managerProvider.get());
  }
}
