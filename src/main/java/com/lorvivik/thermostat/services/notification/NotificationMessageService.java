/*
 * Receives Firebase Cloud Messaging callbacks. Notification messages go to the app's
 * NotificationManager along with their data payload. Each new registration token schedules a
 * one-time NotificationRefreshTokenWorker job that waits for a network connection. Both
 * collaborators are filled in by injection in onCreate, so the message and token callbacks depend
 * on onCreate having run first.
 */
package com.lorvivik.thermostat.services.notification;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.NotificationManager;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class NotificationMessageService extends FirebaseMessagingService
{
	@Inject
	NotificationManager notificationManager;

	@Inject
	WorkManager workManager;

	@Override
	public void onCreate()
	{
		super.onCreate();
		ThermostatApplication.from(getApplicationContext()).getApplicationComponent().injectNotificationMessageService(this);
	}

	@Override
	public void onMessageReceived(@NonNull RemoteMessage remoteMessage)
	{
		super.onMessageReceived(remoteMessage);

		// Messages without a notification part are ignored here, so their data never reaches the
		// NotificationManager.
		if (remoteMessage.getNotification() != null)
		{
			Bundle bundle = new Bundle();

			// Every data pair is copied as a string extra, so the shown notification carries the
			// whole payload.
			for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet())
				bundle.putString(entry.getKey(), entry.getValue());
			notificationManager.showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), bundle);
		}
	}

	@Override
	public void onNewToken(@NonNull String token)
	{
		super.onNewToken(token);

		// Linear backoff makes each retry wait 30 s times the attempt count, e.g. 30, 60, then 90
		// s.
		OneTimeWorkRequest task = new OneTimeWorkRequest.Builder(NotificationRefreshTokenWorker.class)
				.setConstraints(new Constraints.Builder()
						.setRequiredNetworkType(NetworkType.CONNECTED)
						.build())
				.setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
				.build();

		workManager.enqueue(task);
	}
}
