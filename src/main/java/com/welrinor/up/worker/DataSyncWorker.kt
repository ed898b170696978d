/*
 * Runs the Firebase sync as a background job, waiting for it to finish and reporting failure on
 * any exception.
 */
package com.welrinor.up.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.welrinor.up.util.syncDataFirebase

class DataSyncWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context,workerParams) {
    override suspend fun doWork(): Result {
        return try {
            val syncType = inputData.getString("sync_type_key")
            // The input sync type is copied into the output data, so whoever reads the result can
            // see which sync ran.
            val responseData = Data.Builder().put("sync_type_key",syncType).build()
            syncDataFirebase().join()
            Result.success(responseData)
        } catch (e: Exception) { Result.failure() }
    }
}
