/*
 * Builds GeoFencingSendZoneWorker instances by combining the Context and WorkerParameters that
 * WorkManager supplies at run time with five dependencies from providers held since construction.
 * The constructor and create only store providers. Each createWorker call fetches a value from
 * every provider, then passes them all to newInstance in the worker constructor's parameter order.
 */
package com.lorvivik.thermostat.services.geoFencing;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import androidx.work.WorkerParameters;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;

import javax.inject.Provider;

public final class GeoFencingSendZoneWorker_Factory {
  /**
   * Providers rather than values are kept, so each worker receives whatever the provider yields at
   * the moment that worker is created.
   */
  private final Provider<LocationServicesManager> locationServicesManagerProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public GeoFencingSendZoneWorker_Factory(
      Provider<LocationServicesManager> locationServicesManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<PowerManager> powerManagerProvider, Provider<ApiManager> apiManagerProvider) {
    this.locationServicesManagerProvider = locationServicesManagerProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  /**
   * Static equivalent of the constructor; it stores the providers without calling any of them.
   */
  public static GeoFencingSendZoneWorker_Factory create(
      Provider<LocationServicesManager> locationServicesManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<PowerManager> powerManagerProvider, Provider<ApiManager> apiManagerProvider) {
    return new GeoFencingSendZoneWorker_Factory(locationServicesManagerProvider, sharedPreferencesManagerProvider, connectivityManagerProvider, powerManagerProvider, apiManagerProvider);
  }

  /**
   * Calls the worker constructor directly, for callers that already hold every dependency.
   */
  public static GeoFencingSendZoneWorker newInstance(Context context, WorkerParameters workerParams,
      LocationServicesManager locationServicesManager,
      SharedPreferencesManager sharedPreferencesManager, ConnectivityManager connectivityManager,
      PowerManager powerManager, ApiManager apiManager) {
    return new GeoFencingSendZoneWorker(context, workerParams, locationServicesManager, sharedPreferencesManager, connectivityManager, powerManager, apiManager);
  }

  public GeoFencingSendZoneWorker createWorker(Context context, WorkerParameters workerParams) {
    // Each get happens per worker, in constructor order. The five parameter types all differ, so a
    // swapped argument would not compile.
    return newInstance(context, workerParams, locationServicesManagerProvider.get(), sharedPreferencesManagerProvider.get(), connectivityManagerProvider.get(), powerManagerProvider.get(), apiManagerProvider.get());
  }
}
