/*
 * Contract for building one ListenableWorker from the given Context and WorkerParameters.
 */
package com.lorvivik.thermostat.application;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface ChildWorkerFactory {
    ListenableWorker createWorker(Context context, WorkerParameters workerParameters);
}
