/*
 * Reacts to boot, app-data-cleared and location-provider-change broadcasts by wiping the locally
 * stored geofencing zones and queuing a one-off background job that resynchronizes geofencing
 * status once a network connection exists. Every other broadcast is ignored. Dependency injection
 * is done only after a matching action is seen.
 */
package com.lorvivik.thermostat.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.services.geoFencing.GeoFencingSynchronizeStatusWorker;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class GeoFencingUnregisteredReceiver extends BroadcastReceiver {

    @Inject WorkManager workManager;
    @Inject SharedPreferencesManager sharedPreferencesManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // reset geofences only for certain actions
        if(intent != null && (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                || Intent.ACTION_PACKAGE_DATA_CLEARED.equals(intent.getAction())
                || LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction() ))) {
            // Must run before the clear and enqueue calls below, because both injected fields are
            // only filled here.
            ThermostatApplication.from(context).getApplicationComponent().injectGeoFencingUnregisteredReceiver(this);
            Timber.d("GeoFencingUnregisteredReceiver onReceive: %s",intent.getAction());

            Timber.tag("geoFencingLog").e("[GeoFencing unregistered] GeoFencing has been deactivated from this device due to system action %s", intent.getAction());

            // Local zone records are dropped before the sync job is queued, so nothing stale
            // remains while the job waits for a network.
            sharedPreferencesManager.clearGeofencingZones();
            // The job runs only with a connected network. On retry, WorkManager's linear backoff
            // adds 30 seconds per attempt (30 s, 60 s, 90 s...).
            OneTimeWorkRequest synchronizeStatusWorkerRequest =
                    new OneTimeWorkRequest.Builder(GeoFencingSynchronizeStatusWorker.class)
                            .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS).build();

            // A plain enqueue with no unique name, so each matching broadcast adds its own job.
            workManager.enqueue(synchronizeStatusWorkerRequest);
        }
    }
}
