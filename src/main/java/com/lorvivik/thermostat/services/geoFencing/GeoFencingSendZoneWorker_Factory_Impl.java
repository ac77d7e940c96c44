/*
 * Adapts GeoFencingSendZoneWorker_Factory to the ChildWorkerFactory interface by forwarding
 * createWorker. create wraps one adapter in a Dagger InstanceFactory, which returns that same
 * instance on every get.
 */
package com.lorvivik.thermostat.services.geoFencing;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.lorvivik.thermostat.application.ChildWorkerFactory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class GeoFencingSendZoneWorker_Factory_Impl implements ChildWorkerFactory {
  private final GeoFencingSendZoneWorker_Factory delegateFactory;

  GeoFencingSendZoneWorker_Factory_Impl(GeoFencingSendZoneWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GeoFencingSendZoneWorker createWorker(Context context, WorkerParameters workerParams) {
    // Pure delegation; dependency lookup happens in the wrapped factory.
    return delegateFactory.createWorker(context, workerParams);
  }

  public static Provider<Object> create(GeoFencingSendZoneWorker_Factory delegateFactory) {
    return InstanceFactory.create(new GeoFencingSendZoneWorker_Factory_Impl(delegateFactory));
  }
}
