/*
 * Builds NotificationRefreshTokenWorker instances. The context and worker parameters come from the
 * caller, while the ApiManager comes from a held Provider. newInstance builds a worker from
 * explicit arguments without using the provider.
 */
package com.lorvivik.thermostat.services.notification;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.lorvivik.thermostat.api.ApiManager;

import javax.inject.Provider;

public final class NotificationRefreshTokenWorker_Factory {
  private final Provider<ApiManager> apiManagerProvider;

  public NotificationRefreshTokenWorker_Factory(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  public static NotificationRefreshTokenWorker_Factory create(
      Provider<ApiManager> apiManagerProvider) {
    return new NotificationRefreshTokenWorker_Factory(apiManagerProvider);
  }

  public static NotificationRefreshTokenWorker newInstance(Context context,
      WorkerParameters workerParams, ApiManager apiManager) {
    return new NotificationRefreshTokenWorker(context, workerParams, apiManager);
  }

  public NotificationRefreshTokenWorker createWorker(Context context,
      WorkerParameters workerParams) {
    // The provider is asked on every call, so each worker gets whatever ApiManager the provider
    // returns at that moment.
    return newInstance(context, workerParams, apiManagerProvider.get());
  }
}
