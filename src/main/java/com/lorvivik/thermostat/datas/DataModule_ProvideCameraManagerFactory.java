/*
 * Supplies a CameraManager by calling the static DataModule.createCameraManager with a provided
 * Context, so no module object is held. That method is package-private, which is why this factory
 * must stay in the same package.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCameraManagerFactory implements Factory<CameraManager> {
  private final Provider<Context> contextProvider;

  public DataModule_ProvideCameraManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DataModule_ProvideCameraManagerFactory create(Provider<Context> contextProvider) {
    return new DataModule_ProvideCameraManagerFactory(contextProvider);
  }

  public static CameraManager provideCameraManager(Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DataModule.createCameraManager(context));
  }

  @Override
  public CameraManager get() {
    // Each get builds a new CameraManager.
    return provideCameraManager(contextProvider.get());
  }
}
