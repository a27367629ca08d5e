/*
 * Wraps a subclass's doWork in an AsyncTask so the work runs off the main thread. When it
 * completes, back on the main thread, it tells the owning job service that the job is finished.
 */
package com.quanoza.tv.vootkids.recomendation.playNext.background

import android.app.job.JobParameters
import android.os.AsyncTask

abstract class BackgroundTask protected constructor(private val jobService: BackgroundJobService<*>, private val jobParameters: JobParameters) : AsyncTask<Void, Void, Void>() {

    protected abstract fun doWork()

    override fun doInBackground(vararg params: Void): Void? {
        doWork()
        return null
    }

    override fun onPostExecute(aVoid: Void?) {
        super.onPostExecute(aVoid)
        jobService.finishJob(jobParameters)
    }
}
