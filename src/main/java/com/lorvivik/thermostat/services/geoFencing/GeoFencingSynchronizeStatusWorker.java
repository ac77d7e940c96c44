/*
 * A WorkManager worker that runs a blocking geofencing synchronization through ApiManager, passing
 * the application context and null, then reports success once that call returns.
 */
package com.lorvivik.thermostat.services.geoFencing;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lorvivik.thermostat.api.ApiManager;

public class GeoFencingSynchronizeStatusWorker extends Worker {

    /**
     * Supplied through the constructor by GeoFencingSynchronizeStatusWorker_Factory rather than by
     * field injection.
     */
    protected ApiManager apiManager;

    public GeoFencingSynchronizeStatusWorker(Context context, WorkerParameters workerParams, ApiManager apiManager) {
        super(context, workerParams);
        this.apiManager = apiManager;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        apiManager.synchronizeGeoFencingBlocking(getApplicationContext(), null);
        return ListenableWorker.Result.success();
    }
}
