/*
 * Adapts NetModule.createCache to Dagger's Factory. It keeps the module and an Application
 * provider, and each get() fetches the application and asks the module for a Cache. It fails with
 * an exception if the module returns null.
 */
package com.lorvivik.thermostat.application;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetModule_ProvideCacheFactory implements Factory<Cache> {
  private final NetModule module;

  private final Provider<Application> applicationProvider;

  public NetModule_ProvideCacheFactory(NetModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // No instance is kept here: two get() calls build two Cache objects over the same cache
    // directory.
    return provideCache(module, applicationProvider.get());
  }

  public static NetModule_ProvideCacheFactory create(NetModule module,
      Provider<Application> applicationProvider) {
    return new NetModule_ProvideCacheFactory(module, applicationProvider);
  }

  public static Cache provideCache(NetModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.createCache(application));
  }
}
