/*
 * Creates WorkManager workers by finding, among injected per-class ChildWorkerFactory providers,
 * the entry for the requested worker class name and handing construction to it.
 */
package com.lorvivik.thermostat.application

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider
import timber.log.Timber

class AppWorkerFactory(private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>) : WorkerFactory() {
    init {
        Timber.d(": ")
    }
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // The first key that is the named class or a subclass of it wins, so the map's iteration
        // order decides between several matches; an unmatched name throws instead of returning
        // null.
        val entry = workerFactories.entries.firstOrNull { (key, _) ->
            Class.forName(workerClassName).isAssignableFrom(key)
        } ?: throw IllegalArgumentException("unknown worker class name: $workerClassName")
        return entry.value.get().createWorker(appContext, workerParameters)
    }
}
