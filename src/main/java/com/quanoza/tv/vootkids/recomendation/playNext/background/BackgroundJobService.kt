/*
 * Runs a scheduled job by building a task on each start and launching it. The task is kept so a
 * stop can cancel it, and finishJob drops it and tells the scheduler not to reschedule.
 */
package com.quanoza.tv.vootkids.recomendation.playNext.background

import android.app.job.JobParameters
import android.app.job.JobService

abstract class BackgroundJobService<T : BackgroundTask> : JobService() {
    private var currentTask: T? = null

    protected abstract fun createTask(params: JobParameters): T?

    override fun onStartJob(params: JobParameters): Boolean {
        currentTask = createTask(params)
        currentTask?.execute()
        // Returning true keeps the job running until finishJob calls jobFinished.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        currentTask?.cancel(true)
        currentTask = null
        return true
    }

    fun finishJob(jobParameters: JobParameters) {
        currentTask = null
        jobFinished(jobParameters, false)
    }
}
