/*
 * Dagger module whose companion provider hands out the WorkManager instance obtained from the
 * injected Context.
 */
package com.lorvivik.thermostat.application

import android.content.Context
import androidx.work.WorkManager
import dagger.Module
import dagger.Provides

@Module
abstract class WorkerModule {
    @Module
    companion object {
        @Provides
        fun getWorkManager(context: Context): WorkManager {
            return WorkManager.getInstance(context)
        }
    }
}
