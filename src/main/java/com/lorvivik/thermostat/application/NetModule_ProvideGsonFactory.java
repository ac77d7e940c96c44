/*
 * Supplies the Gson instance by calling NetModule.createGson and rejecting a null result; get runs
 * that call again each time it is asked, so nothing is cached here.
 */
package com.lorvivik.thermostat.application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetModule module;

  public NetModule_ProvideGsonFactory(NetModule module) {
    this.module = module;
  }

  public static NetModule_ProvideGsonFactory create(NetModule module) {
    return new NetModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(NetModule instance) {
    // checkNotNullFromProvides throws NullPointerException if createGson returns null.
    return Preconditions.checkNotNullFromProvides(instance.createGson());
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
