/*
 * Adapts NotificationRefreshTokenWorker_Factory to the app's ChildWorkerFactory interface, and
 * createWorker forwards its arguments unchanged to the wrapped factory.
 */
package com.lorvivik.thermostat.services.notification;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.lorvivik.thermostat.application.ChildWorkerFactory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NotificationRefreshTokenWorker_Factory_Impl implements ChildWorkerFactory {
  private final NotificationRefreshTokenWorker_Factory delegateFactory;

  NotificationRefreshTokenWorker_Factory_Impl(NotificationRefreshTokenWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NotificationRefreshTokenWorker createWorker(Context context,
      WorkerParameters workerParams) {
    return delegateFactory.createWorker(context, workerParams);
  }

  public static Provider<Object> create(
      NotificationRefreshTokenWorker_Factory delegateFactory) {
    // InstanceFactory returns this one adapter from every get, exposed as a Provider<Object>
    // rather than the concrete type.
    return InstanceFactory.create(new NotificationRefreshTokenWorker_Factory_Impl(delegateFactory));
  }
}
