/*
 * Runs in the background under WorkManager to push the stored geofencing zone for one thermostat
 * to the server. It takes the thermostat id from its input data and the zone level from shared
 * preferences, then logs the network and power state. It then synchronizes geofencing and sends
 * the zone, blocking on both calls. A 403 removes the geofence and ends the work as failed, and
 * any other error asks for a retry.
 */
package com.lorvivik.thermostat.services.geoFencing

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.PowerManager

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.lorvivik.thermostat.api.ApiManager
import com.lorvivik.thermostat.datas.LocationServicesManager
import com.lorvivik.thermostat.datas.SharedPreferencesManager
import com.lorvivik.thermostat.utils.Device

import retrofit2.HttpException

import timber.log.Timber

class GeoFencingSendZoneWorker(context: Context, params: WorkerParameters,
private val locationServices: LocationServicesManager,
private val sharedPreferences: SharedPreferencesManager,
private val connectivity: ConnectivityManager,
private val powerManager: PowerManager?,
private val api: ApiManager
) : Worker(context, params) {

    @SuppressLint("CheckResult")
    override fun doWork(): Result {
        // Without a thermostat id there is nothing to send, so the work fails instead of retrying.
        val thermostatId = inputData.getString("thermostatId")
            ?: return Result.failure()

        val zoneLevel = sharedPreferences.getGeofencingZone(thermostatId)
        // Any negative stored level, for example -1, ends the work as failed without calling the
        // API.
        if (zoneLevel < 0) return Result.failure()


        var msg = "[GeoFencingSendZoneJobService] try sending zone $zoneLevel"

        msg += ", network is connected ? ${connectivity.activeNetworkInfo?.isConnected == true}"
        // restrictBackgroundStatus exists only from API 24, which is why it is guarded by the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) msg += ", network background restriction status ${connectivity.restrictBackgroundStatus} (1 = No restriction, 2 = whitelisted, 3 = restricted)"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) if (powerManager != null) msg += ", power saving is on ? ${powerManager.isPowerSaveMode}"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) if (powerManager != null) msg += ", device is idle ? ${powerManager.isDeviceIdleMode}"
        Timber.tag("geoFencingLog").e(msg)


        api.synchronizeGeoFencingBlocking(applicationContext, null)

        // blockingGet waits on the worker thread for an error value, which is null when the update
        // succeeded.
        val error = api.updateGeofencingZone(thermostatId, Device.getDeviceId(applicationContext), zoneLevel).blockingGet()
        if(error != null) {
            Timber.tag("geoFencingLog").e("[GeoFencingSendZoneJobService] An error occurred sending geoFencing zone : %s", error.toString())
            // A 403 means the user can't be logged in anymore: stop geoFencing without retrying
            if(error is HttpException && error.code() == 403) {
                Timber.tag("geoFencingLog").e("[GeoFencingSendZoneJobService] An error occurred sending geoFencing zone : can't log user > stopping geoFencing > no more events")
                // Waits until the geofence for this thermostat is removed, so no more zone events
                // follow.
                locationServices.removeGeofence(applicationContext, thermostatId).blockingGet() // Unregister geoZone
                return Result.failure()
            }

            // Other failures, for example no network or a 500, let WorkManager run this work again
            // later.
            return Result.retry()
        }

        return Result.success()
    }
}
