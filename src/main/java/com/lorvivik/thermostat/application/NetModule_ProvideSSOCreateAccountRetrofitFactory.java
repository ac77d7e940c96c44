/*
 * Produces a separate Retrofit through NetModule.createSsoCreateAccountRetrofit from the same Gson
 * and OkHttpClient inputs as the main Retrofit factory; only the module method called differs. Any
 * difference in base address or settings therefore lives in that module method, not here.
 */
package com.lorvivik.thermostat.application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideSSOCreateAccountRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvideSSOCreateAccountRetrofitFactory(NetModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  public static NetModule_ProvideSSOCreateAccountRetrofitFactory create(NetModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
    return new NetModule_ProvideSSOCreateAccountRetrofitFactory(module, gsonProvider, clientProvider);
  }

  public static Retrofit provideSsoCreateAccountRetrofit(NetModule instance, Gson gson, OkHttpClient client) {
    // A null Retrofit from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createSsoCreateAccountRetrofit(gson, client));
  }

  @Override
  public Retrofit get() {
    // Each call resolves a fresh Gson and client from the providers before building.
    return provideSsoCreateAccountRetrofit(module, gsonProvider.get(), clientProvider.get());
  }
}
