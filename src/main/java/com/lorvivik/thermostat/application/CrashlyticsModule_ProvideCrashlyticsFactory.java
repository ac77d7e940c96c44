/*
 * Exposes CrashlyticsModule.provideCrashlytics as a stateless Factory. Every get() calls it again,
 * so collection is re-enabled on each request, and a null result fails at once through
 * checkNotNullFromProvides.
 */
package com.lorvivik.thermostat.application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrashlyticsModule_ProvideCrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  @Override
  public FirebaseCrashlytics get() {
    return provideInstance();
  }

  public static CrashlyticsModule_ProvideCrashlyticsFactory create() {
    return InstanceHolder.getInstance();
  }

  public static FirebaseCrashlytics provideInstance() {
    return Preconditions.checkNotNullFromProvides(CrashlyticsModule.provideCrashlytics());
  }

  /**
   * Holder idiom: the single factory object is created only when create() first touches this
   * class.
   */
  private static final class InstanceHolder {
    private static final CrashlyticsModule_ProvideCrashlyticsFactory INSTANCE = new CrashlyticsModule_ProvideCrashlyticsFactory();

    static CrashlyticsModule_ProvideCrashlyticsFactory getInstance() {
      return INSTANCE;
    }
  }
}
