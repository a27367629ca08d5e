/*
 * Runs the application's capability upload on a new single-thread executor, so syncAlexa returns
 * at once; shutdown lets the queued task finish and then releases the thread.
 */
package com.quanoza.tv.vootkids.util

import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.alexa.AlexaCapabilityUploader
import java.util.concurrent.Executors

class BackgroundSyncHelper {
    companion object {
        fun syncAlexa() {
            val uploader: AlexaCapabilityUploader = DroozerApplication.getInstance().alexaAgent
            val executor = Executors.newSingleThreadExecutor()
            executor.execute { runSync(uploader) }
            executor.shutdown()
        }

        private fun runSync(uploader: AlexaCapabilityUploader) {
            uploader.uploadCapabilities()
        }
    }

}
