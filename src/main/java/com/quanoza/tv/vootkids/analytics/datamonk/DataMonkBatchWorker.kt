/*
 * Drains the locally stored analytics records in a background job. It reads every record, collects
 * each record's request payload into one list, and sends that list through the injected client. A
 * callback then logs each payload, triggers the conditional flush and clears the records. When
 * nothing is stored, no request is made.
 */
package com.quanoza.tv.vootkids.analytics.datamonk

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.MixpanelTracker
import com.quanoza.tv.vootkids.analytics.datamonk.db.DataMonkRecord
import com.quanoza.tv.vootkids.analytics.datamonk.db.VootKidsDatabase
import com.quanoza.tv.vootkids.data.model.request.DataMonkRequest
import com.quanoza.tv.vootkids.data.responseModel.datamock.DataMockResponse
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.DataMonkHelper
import javax.inject.Inject

/**
 * Sends every stored record in one request and deletes those same records whether the call
 * succeeds or fails, so a failed batch is never retried. Mixpanel is flushed only once a
 * profile switch has been recorded.
 */
class DataMonkBatchWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    companion object {
        @JvmField
        var TAG = DataMonkBatchWorker::class.java.simpleName
    }

    @Inject lateinit var appDataManager: VootApiClient

    /**
     * Injection has to run during construction so that the lateinit client is set before doWork
     * uses it; otherwise reading it throws.
     */
    init {
        DroozerApplication.instance.appComponent.inject(this)
    }

    /**
     * Suffix for the per-request log labels. It counts up across the logged requests and returns
     * to zero once a batch is handled.
     */
    private var batchIndex = 0

    // Removes the stored records and resets the tracker's count and the batch index.
    private fun onBatchSent(recordsList: List<DataMonkRecord>) {
        VootKidsDatabase.getInstance(DroozerApplication.appContext).dataMonkDao.delete(recordsList)
        DataMonkTracker.getOrCreate(appDataManager).setLastCount(-1)
        batchIndex = 0
    }

    private fun flushIfEnabled() {
        if (AppState.getProfileSwitched()) {
            MixpanelTracker.flush()
        }
    }

    override fun doWork(): Result {
        // Reads the full table, so the request and the later delete both cover the same snapshot
        // of records.
        val recordsList = VootKidsDatabase.getInstance(DroozerApplication.appContext).dataMonkDao.getAll()
        val dataMonkRequestList = ArrayList<DataMonkRequest>()
        for (dataMonkRecord in recordsList) {
            dataMonkRequestList.add(dataMonkRecord.dld)
        }
        if (dataMonkRequestList.size > 0) {
            appDataManager.sendRecordAllEvents(dataMonkRequestList, object : ResponseCallback<DataMockResponse>() {
                override fun onSuccess(t: DataMockResponse?) {
                    for (request in dataMonkRequestList) {
                        // The postfix increment labels three requests as "Batch Request0", "Batch
                        // Request1" and "Batch Request2", then leaves batchIndex at 3.
                        DataMonkHelper.logEvent("Batch Request" + batchIndex++, request)
                    }
                    flushIfEnabled()
                    onBatchSent(recordsList)
                }

                override fun onFailure(t: DataMockResponse?) {
                    onBatchSent(recordsList)
                    flushIfEnabled()
                }
            })
        } else {
            flushIfEnabled()
            // The empty case sends nothing and deletes nothing, but it still resets the tracker
            // count as onBatchSent would.
            DataMonkTracker.getOrCreate(appDataManager).setLastCount(-1)
        }
        // Both branches return success, so WorkManager never retries this work.
        return Result.success()
    }
}
