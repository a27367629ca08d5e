/*
 * Keeps one shared cache of seek-preview frames for a video and places the preview views over a
 * seek bar. loadPreview clears the old frames, sizes a new cache from the preview dimensions and
 * starts a background task. That task reads an image strip from a local stream or over HTTP, cuts
 * it into 100 frame-width regions and stores them under keys "0" to "99". updatePreviewFrame maps
 * a seek position to one of those keys and shows that bitmap or a placeholder. The task reads
 * frameWidth, frameHeight, frameCache and previewEnabled from its own thread while these methods
 * change them.
 */
package com.quanoza.tv.vootkids.n.playback

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.collection.LruCache
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.util.DebugLog
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class VideoPreviewManager private constructor() {

    /**
     * Keyed by slice index as a decimal string; null until loadPreview runs and again after
     * release.
     */
    private var frameCache: LruCache<String, Bitmap>? = null

    /**
     * Pixel size of one frame inside the downloaded strip, also sent as the requested width; set
     * by setupCache.
     */
    private var frameWidth = 0
    private var frameHeight = 0

    private var cacheSize = 0
    /**
     * Set by loadPreview; when true, the task first tries a local preview stream before
     * downloading.
     */
    private var previewEnabled = false
    /**
     * The running extraction task, kept so cancelTask can stop it before a new one starts or on
     * release.
     */
    private var mPreviewCacheScheduler: DownloadAndExtractFrames? = null

    /**
     * Runs runExtraction on the main thread; called from the background task when no local preview
     * stream exists.
     */
    private fun postExtraction(videoId: String) {
        Handler(Looper.getMainLooper()).post { runExtraction(videoId) }
    }

    private fun setupCache() {
        frameWidth = DroozerApplication.getInstance().resources.getDimension(R.dimen.preview_view_width).toInt()
        frameHeight = DroozerApplication.getInstance().resources.getDimension(R.dimen.preview_view_height).toInt()

        //Calculate cache size according to no of frames requirements
        val noOfSlices = 100
        // Two bytes per pixel matches the RGB_565 decoding, times 100 frames: a 160 by 90 frame
        // gives 160 * 2 * 90 * 100 = 2,880,000 bytes.
        cacheSize = frameWidth * 2 * frameHeight * noOfSlices

        //Initialise cache with size
        frameCache = object : LruCache<String, Bitmap>(cacheSize) {
            // Counts each entry by its byte size, so the limit above is in bytes, not entries.
            override fun sizeOf(key: String, value: Bitmap): Int {
                return value.byteCount
            }
        }
    }

    private fun cancelTask() {
        if (mPreviewCacheScheduler != null) {
            // Cancelling with interrupt also makes the task's isCancelled check stop further puts.
            mPreviewCacheScheduler!!.cancel(true)
            mPreviewCacheScheduler = null
        }
    }

    /**
     * Drops all frames and the cache itself, then stops the task; the task checks frameCache for
     * null before each put.
     */
    fun release() {
        if (frameCache != null) {
            frameCache!!.evictAll()
            frameCache = null
        }

        cancelTask()
    }

    /**
     * Shows the text view at a fixed offset: the 130dp dimension plus the thumb's left edge, minus
     * 20dp.
     */
    fun positionPreviewLayout(mPlayerSeekBar: SeekBar, totalDuration: Int, mVideoPreviewLayout: TextView) {
        val previewViewWidth = DroozerApplication.getInstance().resources.getDimension(R.dimen.size_130dp)
        val padding = mPlayerSeekBar.thumb.bounds.left
        mVideoPreviewLayout.visibility = View.VISIBLE
        mVideoPreviewLayout.x = previewViewWidth + padding - DroozerApplication.getInstance().resources.getDimension(R
                .dimen.size_20dp)

    }

    /**
     * progressWidth is the bar's range in duration units, so parentWidthPerUnit converts a
     * position into pixels of the bar's width.
     */
    fun updatePreviewFrame(mPlayerSeekBar: LinearLayout, duration: Int, mVideoPreviewImage: ImageView, mVideoPreviewLayout: LinearLayout, progressWidth: Float, sliceCount: Int) {
        val parentWidthPerUnit = mPlayerSeekBar.width / progressWidth
        val widthPerSecond = DroozerApplication.getInstance().resources.getDimension(R.dimen.preview_view_width) / 10
        val previewViewWidth = DroozerApplication.getInstance().resources.getDimension(R.dimen.size_130dp)
        val padding = mPlayerSeekBar.paddingLeft + previewViewWidth

        // Pixels for the position, less a tenth of the preview width, plus a 60dp shift.
        var translationX = parentWidthPerUnit * duration - widthPerSecond + DroozerApplication.getInstance().resources
                .getDimension(R.dimen.size_60dp)
        // Kept at least at paddingLeft plus 130dp, and pulled back so the image's right edge stays
        // within the bar width plus 130dp.
        if (translationX < 0) {
            translationX = padding
        } else if (translationX < padding) {
            translationX = padding
        } else {
            val maxWidth = mPlayerSeekBar.width + DroozerApplication.getInstance().resources.getDimension(R.dimen
                    .size_130dp)
            if (translationX + mVideoPreviewImage.width > maxWidth) {
                translationX = maxWidth - mVideoPreviewImage.width
            }
        }

        val frameKey: String
        // Caps the position at progressWidth - 1; with progressWidth 1000, duration 1200 and
        // sliceCount 10 the key is 999 / 10 = 99, while duration 250 gives "25".
        val realDuration = if (duration > progressWidth - 1) (progressWidth - 1).toInt() else duration
        frameKey = (if (sliceCount > 0)
            (realDuration / sliceCount).toString()
        else
            "0")
        // A frame not yet decoded falls back to the placeholder, as does a sliceCount of zero or
        // less.
        if (sliceCount > 0) {
            if (frameCache?.get(frameKey) != null) {
                mVideoPreviewImage.setImageBitmap(frameCache?.get(frameKey))
            } else {
                mVideoPreviewImage.setImageResource(R.drawable.placeholder_16x9)
            }
        } else {
            mVideoPreviewImage.setImageResource(R.drawable.placeholder_16x9)
        }

        // The layout is moved and shown when preview is off, no cache exists, or the cache already
        // holds frames.
        if (!previewEnabled || frameCache == null || frameCache!!.size() != 0) {
            mVideoPreviewLayout.visibility = View.VISIBLE
            mVideoPreviewLayout.translationX = translationX
        }

    }

    fun loadPreview(videoId: String, mEnablePreview: Boolean) {
        // Clears the previous video's frames before setupCache replaces the cache object.
        if (frameCache != null && frameCache!!.size() > 0) {
            //Clear old map
            frameCache!!.evictAll()
        }
        previewEnabled = mEnablePreview

        // The earlier task is cancelled first so it stops storing frames of the previous video.
        cancelTask()
        setupCache()
        //Start extracting frames
        val mPreviewCacheScheduler = DownloadAndExtractFrames(this)
        // Runs on the parallel thread pool rather than AsyncTask's default serial executor.
        mPreviewCacheScheduler.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, videoId)
        this.mPreviewCacheScheduler = mPreviewCacheScheduler
    }

    companion object {
        private var instance: VideoPreviewManager? = null

        fun getInstance(): VideoPreviewManager {
            if (instance == null) {
                synchronized(VideoPreviewManager::class.java) {
                    instance = VideoPreviewManager()
                }
            }
            return instance!!
        }

        /**
         * Passes the thumbnail URL and preview key that PreviewThumbnails derives from the video
         * id to its saveThumbnail.
         */
        private fun runExtraction(videoId: String) {
            PreviewThumbnails.saveThumbnail(PreviewThumbnails.thumbnailUrl(videoId), PreviewThumbnails.previewKey(videoId))
        }

        class DownloadAndExtractFrames(private val videoPreviewManager: VideoPreviewManager) : AsyncTask<String, Void, Void>() {
            private var videoId: String? = null

            /**
             * A null stream, as after a non-200 response, stores nothing.
             */
            private fun extractFrames(inputStream: InputStream?) {
                if (null == inputStream)
                    return

                var regionDecoder: BitmapRegionDecoder? = null
                try {
                    val bitmapOptions = BitmapFactory.Options()
                    // RGB_565 uses two bytes per pixel, which the cache size in setupCache
                    // assumes.
                    bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565
                    bitmapOptions.inJustDecodeBounds = false

                    regionDecoder = BitmapRegionDecoder.newInstance(inputStream, false)                    //Get frames from the slices
                    var bitmap: Bitmap?
                    for (i in 0..99) {
                        // Slice i spans x = frameWidth * i to x + frameWidth across the top
                        // frameHeight rows; with width 160, slice 3 spans 480 to 640.
                        val x = videoPreviewManager.frameWidth * i
                        val rect = Rect(x, 0, x + videoPreviewManager.frameWidth, videoPreviewManager.frameHeight)
                        bitmap = regionDecoder?.decodeRegion(rect, bitmapOptions)
                        // Storing stops once the task is cancelled or the cache has been released.
                        if (bitmap != null && videoPreviewManager.frameCache != null && !isCancelled) {
                            videoPreviewManager.frameCache?.put(i.toString(), bitmap)
                        }
                    }

                } catch (e: Exception) {
                    // A decode failure ends the loop; frames stored before it stay in the cache.
                    DebugLog.logDebug("Exception", "Extracting frame : $e")
                } finally {
                    regionDecoder?.recycle()
                }

            }

            override fun doInBackground(vararg params: String): Void? {
                videoId = params[0]
                var inputStream: InputStream? = if (videoPreviewManager.previewEnabled) ImageCacheFiles.openPreviewStream(videoId) else null

                val noOfSlices = 100
                // Asks for frameWidth pixels per frame and 100 slices, matching the 100 regions
                // extractFrames cuts.
                val imageUrl = String.format(Locale.ENGLISH, "http://cdnapi" + ".kaltura" + ".com/p/PARTNER_ID/sp/SUB_PARTNER_ID/thumbnail/entry_id/%s" + "/width/%d/vid_slices/%d", videoId, videoPreviewManager.frameWidth,
                        noOfSlices)
                var httpURLConnection: HttpURLConnection? = null
                try {
                    // A local stream is used directly and the download is skipped; the finally
                    // block still closes it.
                    if (videoPreviewManager.previewEnabled && inputStream != null) {
                        extractFrames(inputStream)
                        return null
                    }

                    // With no local stream, the thumbnail extraction is posted to the main thread
                    // and the download below still runs.
                    if (videoPreviewManager.previewEnabled && inputStream == null) {
                        videoPreviewManager.postExtraction(videoId!!)
                    }

                    DebugLog.logMessage("preview image url : $imageUrl")

                    val connectStartTime = System.currentTimeMillis()

                    val url = URL(imageUrl)
                    httpURLConnection = url.openConnection() as HttpURLConnection

                    val timeout = 120000
                    httpURLConnection.readTimeout = timeout
                    httpURLConnection.connectTimeout = timeout
                    httpURLConnection.requestMethod = "GET"
                    httpURLConnection.doInput = true
                    httpURLConnection.connect()
                    // Only a 200 response supplies a stream; otherwise inputStream stays null and
                    // extractFrames returns at once.
                    if (httpURLConnection.responseCode == HttpURLConnection.HTTP_OK) {
                        inputStream = httpURLConnection.inputStream
                    }

                    extractFrames(inputStream)

                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    // Disconnects and closes whichever stream was opened, local or network.
                    httpURLConnection?.disconnect()
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }

                return null
            }
        }

    }
}
