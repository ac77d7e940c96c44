/*
 * Produces the Retrofit used for SSO login by passing a provided Gson and OkHttpClient to
 * NetModule.createSsoLoginRetrofit. Its inputs and null check are the same as those of the main
 * and create-account Retrofit factories; only the module method differs.
 */
package com.lorvivik.thermostat.application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideSSOLoginRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvideSSOLoginRetrofitFactory(NetModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  public static NetModule_ProvideSSOLoginRetrofitFactory create(NetModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
    return new NetModule_ProvideSSOLoginRetrofitFactory(module, gsonProvider, clientProvider);
  }

  public static Retrofit provideSsoLoginRetrofit(NetModule instance, Gson gson,
      OkHttpClient client) {
    // Throws NullPointerException if createSsoLoginRetrofit returns null.
    return Preconditions.checkNotNullFromProvides(instance.createSsoLoginRetrofit(gson, client));
  }

  @Override
  public Retrofit get() {
    // Providers are resolved on every call; this factory caches nothing.
    return provideSsoLoginRetrofit(module, gsonProvider.get(), clientProvider.get());
  }
}
