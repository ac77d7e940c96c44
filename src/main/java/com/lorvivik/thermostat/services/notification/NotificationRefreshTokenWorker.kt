/*
 * Background WorkManager job that fetches the current Firebase instance-ID token and sends it,
 * with this device's ID, through ApiManager, turning the outcome into a WorkManager result.
 */
package com.lorvivik.thermostat.services.notification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.lorvivik.thermostat.api.ApiManager
import com.lorvivik.thermostat.utils.Device
import java.util.concurrent.ExecutionException

class NotificationRefreshTokenWorker(
    context: Context,
    params: WorkerParameters,
    private val apiManager: ApiManager
) : Worker(context, params) {

    override fun doWork(): Result {
        return try {
            // Tasks.await blocks this worker thread until the token task finishes, and a failed
            // task is thrown as ExecutionException.
            val instanceIdResult = Tasks.await(FirebaseInstanceId.getInstance().instanceId)
            val gcmId = instanceIdResult.token
            val deviceId = Device.getDeviceId(this.applicationContext)

            // blockingGet waits for the update call; null counts as success, and any other value
            // asks WorkManager to retry.
            val error = apiManager.updateSmartPhonePushToken(deviceId, gcmId).blockingGet()
            if (error == null) {
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: ExecutionException) {
            // Token fetch failures end the work without a retry, unlike API errors.
            Result.failure()
        } catch (e: InterruptedException) {
            Result.failure() // Handles the InterruptedException as well
        }
    }
}
