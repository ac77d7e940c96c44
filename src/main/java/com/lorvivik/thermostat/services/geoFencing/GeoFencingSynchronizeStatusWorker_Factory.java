/*
 * Creates GeoFencingSynchronizeStatusWorker instances from the run-time Context and
 * WorkerParameters plus an ApiManager taken from a stored provider. create and the constructor
 * only keep that provider. newInstance builds a worker directly from given values.
 */
package com.lorvivik.thermostat.services.geoFencing;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.lorvivik.thermostat.api.ApiManager;

import javax.inject.Provider;

public final class GeoFencingSynchronizeStatusWorker_Factory {
  private final Provider<ApiManager> apiManagerProvider;

  public GeoFencingSynchronizeStatusWorker_Factory(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  public static GeoFencingSynchronizeStatusWorker_Factory create(
      Provider<ApiManager> apiManagerProvider) {
    return new GeoFencingSynchronizeStatusWorker_Factory(apiManagerProvider);
  }

  public static GeoFencingSynchronizeStatusWorker newInstance(Context context, WorkerParameters workerParams,
      ApiManager apiManager) {
    return new GeoFencingSynchronizeStatusWorker(context, workerParams, apiManager);
  }

  public GeoFencingSynchronizeStatusWorker createWorker(Context context, WorkerParameters workerParams) {
    // The provider is queried once per worker, so every new worker gets whatever ApiManager it
    // yields at that moment.
    return newInstance(context, workerParams, apiManagerProvider.get());
  }
}
