/*
 * Adapts GeoFencingSynchronizeStatusWorker_Factory to ChildWorkerFactory so that a shared worker
 * factory can request this worker type through a common interface. The static create wraps a
 * single adapter in a Provider<Object>.
 */
package com.lorvivik.thermostat.services.geoFencing;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.lorvivik.thermostat.application.ChildWorkerFactory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class GeoFencingSynchronizeStatusWorker_Factory_Impl implements ChildWorkerFactory {
  private final GeoFencingSynchronizeStatusWorker_Factory delegateFactory;

  GeoFencingSynchronizeStatusWorker_Factory_Impl(
      GeoFencingSynchronizeStatusWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GeoFencingSynchronizeStatusWorker createWorker(Context context,
      WorkerParameters workerParams) {
    return delegateFactory.createWorker(context, workerParams);
  }

  public static Provider<Object> create(
      GeoFencingSynchronizeStatusWorker_Factory delegateFactory) {
    // Dagger's InstanceFactory returns this same adapter from every get call, so only one adapter
    // exists per delegate passed in.
    return InstanceFactory.create(new GeoFencingSynchronizeStatusWorker_Factory_Impl(delegateFactory));
  }
}
