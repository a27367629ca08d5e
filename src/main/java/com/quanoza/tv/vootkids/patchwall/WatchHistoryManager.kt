/*
 * Keeps the platform watch history, reached through HistoryManager, in step with a local database
 * table of history rows. setWatchHistoryMedia queues a sync on the single-thread executor. The
 * sync copies the most recently modified platform entries into the local table, clears the
 * platform history, then reads back the current child profile's local rows and writes each one
 * into the platform history through insertHistory. insertHistory, deleteHistoryVideo,
 * deleteHistoryVideos and getHistoryVideos can also be called on their own. Each of them does
 * nothing (or returns null) unless DeviceFeatureFlags reports watch history enabled, and each logs
 * any Throwable instead of passing it on.
 */
package com.quanoza.tv.vootkids.patchwall

import android.content.Context
import android.net.Uri
import app.history.HistoryManager
import app.history.VideoHistory
import com.quanoza.tv.vootkids.analytics.datamonk.db.VootKidsDatabase
import com.quanoza.tv.vootkids.data.model.table.HomeRowItem
import com.quanoza.tv.vootkids.recomendation.deeplink.DeeplinkBuilder
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.DeviceFeatureFlags
import com.quanoza.tv.vootkids.util.UserPrefs
import java.util.concurrent.Executors

/**
 * Runs watch-history syncs on a single thread, so syncs submitted close together run one after
 * another.
 */
object WatchHistoryManager {
    /**
     * Syncs run on this one worker thread rather than the caller's, and queued syncs run in the
     * order they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Copies platform history into the local table, newest first, stopping at the configured cache
     * count. The count defaults to 5 when any link in the config chain is null.
     */
    private fun insertHistoryVideos(context: Context, videoList: MutableList<VideoHistory>?) {
        if (AppHelper.isNotEmptyList(videoList)) {
            //Sorting History record based on timestamp in descending order
            if (videoList != null && videoList.size > 1) {
                // The list is sorted in place, so the index cut-off below keeps the most recently
                // modified entries; the caller's list is reordered as well.
                videoList.sortWith(ModifiedTimeComparator())
            }
            if (videoList != null) {
                for ((index, videoRecord) in videoList.withIndex()) {
                    DebugLog.logDebug("PatchWall", "index ${index} inserted")
                    // The comparison is <=, so with the default of 5, indices 0 through 5 pass and
                    // six rows are inserted. The config is read again for every entry.
                    if (index <= (ConfigManager.getConfig2()?.assets?.partnerDetails?.xiaomi?.watchHistoryCacheCount
                            ?: 5)) {
                        DebugLog.logDebug("PatchWall", "Title ${videoRecord.title} inserted")
                        VootKidsDatabase.getInstance(context).getHomeRowItemDao().insertHomeRow(
                            HomeRowItem(videoRecord.mediaId, videoRecord.title, videoRecord.age,
                                videoRecord.episodeId, videoRecord.seasonId, videoRecord.posterHor,
                                videoRecord.duration, videoRecord.position, videoRecord.extra, videoRecord.modifiedTime, videoRecord.uri)
                        )
                    } else {
                        // Because the list is sorted, once one index is past the limit every later
                        // index is too, so the method returns rather than looping on.
                        return
                    }
                }
            }
        }
    }

    /**
     * Converts a local table row into the response model that insertHistory accepts. Only these
     * eight fields are copied: the stored position becomes watchedDuration, and uri is not carried
     * over.
     */
    private fun toResponseItem(homeRowItem: HomeRowItem): com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem {
        val responseHomeRowItem = com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem()
        responseHomeRowItem.mId = homeRowItem.mediaId
        responseHomeRowItem.title = homeRowItem.title
        responseHomeRowItem.mAgeRating = homeRowItem.ageRating
        responseHomeRowItem.episodeNo = homeRowItem.episodeNumber
        responseHomeRowItem.season = homeRowItem.season
        responseHomeRowItem.imgURL = homeRowItem.horizontalPoster
        responseHomeRowItem.duration = homeRowItem.duration
        responseHomeRowItem.watchedDuration = homeRowItem.position
        return responseHomeRowItem
    }

    /**
     * Returns the local rows stored for the current child profile, or null when no child profile
     * id is stored.
     */
    private fun getSelectedProfileHistory(context: Context): List<HomeRowItem>? {
        DebugLog.logDebug("PatchWall", " getSelectedProfileHistoryVideo called")
        var selectedProfileHistoryList: List<HomeRowItem>? = null
        UserPrefs.getChildProfileId(context)?.let {
            selectedProfileHistoryList =
                VootKidsDatabase.getInstance(context).getHomeRowItemDao()
                    .getProfileHistoryVideos(it)
        }
        return selectedProfileHistoryList
    }

    /**
     * Writes each local profile row back into the platform history. The row's uri is passed
     * separately because toResponseItem drops it, and a null watched duration becomes position 0.
     */
    private fun insertProfileVideos(context: Context, profileVideosList: List<HomeRowItem>?) {
        DebugLog.logDebug(
            "PatchWall",
            " insertProfileVideos called size " + profileVideosList?.size
        )
        if (AppHelper.isNotEmptyList(profileVideosList)) {
            for (profileVideo in profileVideosList!!) {
                DebugLog.logDebug(
                    "PatchWall",
                    " insertProfileVideos called for " + profileVideo.title
                )
                val homeRowItem = toResponseItem(profileVideo)
                insertHistory(
                    context, homeRowItem, (homeRowItem.watchedDuration
                        ?: 0).toInt(), profileVideo.uri
                )
            }
        }
    }

    /**
     * Runs on the executor thread. The platform entries are copied into the local table before
     * they are deleted, and the platform history is then rebuilt from the current profile's local
     * rows.
     */
    private fun syncWatchHistoryMedia(context: Context) {
        DebugLog.logDebug(
            "PatchWall",
            " setWatchHistoryMedia called " + Thread.currentThread()
        )
        // This must come before deleteHistoryVideos; in the other order, the platform entries
        // would be cleared before they were copied.
        insertHistoryVideos(context, getHistoryVideos(context))
        deleteHistoryVideos(context)
        val selectedProfileHistoryList = getSelectedProfileHistory(context)
        DebugLog.logDebug(
            "PatchWall",
            " selectedProfileVideosList size =" + selectedProfileHistoryList?.size
        )
        insertProfileVideos(context, selectedProfileHistoryList)
    }

    /**
     * Removes the platform history entry for one media id, passing "vod_history" with it. This is
     * skipped when the flag is off or the context is null, and a failure is only logged.
     */
    fun deleteHistoryVideo(context: Context?, mediaId: String) {
        DebugLog.logDebug(
            "PatchWall",
            "deleteHistoryVideo called ==>" + DeviceFeatureFlags.isWatchHistoryEnabled()
        )
        try {
            if (DeviceFeatureFlags.isWatchHistoryEnabled() && context != null) {
                HistoryManager.deleteHistory(context, "vod_history", mediaId)
            }
        } catch (throwable: Throwable) {
            DebugLog.logDebug(
                "PatchWall",
                throwable.localizedMessage
            )
        }
    }

    /**
     * Clears the whole platform history. It follows the same flag, null-context and logging rules
     * as deleteHistoryVideo.
     */
    fun deleteHistoryVideos(context: Context?) {
        DebugLog.logDebug(
            "PatchWall",
            "deleteHistoryVideos called ==>" + DeviceFeatureFlags.isWatchHistoryEnabled()
        )
        try {
            if (DeviceFeatureFlags.isWatchHistoryEnabled() && context != null) {
                HistoryManager.deleteAllHistory(context)
            }
        } catch (throwable: Throwable) {
            DebugLog.logDebug(
                "PatchWall",
                throwable.localizedMessage
            )
        }

    }

    /**
     * Returns the full platform history list, or null when the flag is off, the context is null,
     * or the call throws.
     */
    fun getHistoryVideos(context: Context?): MutableList<VideoHistory>? {
        try {
            if (DeviceFeatureFlags.isWatchHistoryEnabled() && context != null) {
                return HistoryManager.getAllVideoHistory(context)
            }
        } catch (throwable: Throwable) {
            DebugLog.logDebug(
                "PatchWall",
                throwable.localizedMessage
            )
        }
        return null
    }

    /**
     * Builds a VideoHistory from a response item, then either updates the existing platform entry
     * for its media id or inserts a new one. Nothing is written when the flag is off or when the
     * context or the item is null.
     */
    fun insertHistory(
        context: Context?,
        homeRowItem: com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem?,
        currentPosition: Int,
        uri: String? = null
    ) {
        DebugLog.logDebug(
            "PatchWall",
            "insertHistory called ==>" + DeviceFeatureFlags.isWatchHistoryEnabled()
        )
        try {
            if (DeviceFeatureFlags.isWatchHistoryEnabled()) {
                DebugLog.logDebug(
                    "PatchWall",
                    "isWatchHistoryEnabled===>true " + homeRowItem?.mediaMainTitle + ",  " + homeRowItem?.title + " \n" + homeRowItem?.episodeNo + " \n" + homeRowItem?.season
                )
                var videoHistoryBuilder: VideoHistory.VideoHistoryBuilder? = null
                if (context != null) {
                    // With no uri given, a playback deeplink is built from the media id; a null id
                    // becomes 0. A media id that is not numeric makes toLong throw, and the outer
                    // catch then only logs, so nothing is written.
                    homeRowItem?.let { item ->
                        val playbackUri = uri ?: DeeplinkBuilder.buildPlaybackLink(
                            0, item.mId?.toLong() ?: 0, item.mId, null,
                            null, item.mediaType.toString(), "xiaomitv"
                        ).toString()
                        DebugLog.logDebug("PatchWall", "playback uri --> {$playbackUri}")
                        // The builder exists only when an age rating is present. Without one,
                        // every later builder call is skipped by ?., and neither an update nor an
                        // insert happens.
                        item.mAgeRating?.let { age ->
                            videoHistoryBuilder =
                                VideoHistory.VideoHistoryBuilder(item.mId ?: "", playbackUri,
                                    age
                                )
                        }
                        videoHistoryBuilder?.setTitle(item.title)
                        videoHistoryBuilder?.setEpisodeId(item.episodeNo ?: "1")
                        videoHistoryBuilder?.setSeasonId(item.season ?: "0")
                        videoHistoryBuilder?.setSource(100034)
                        homeRowItem.imgURL?.let { videoHistoryBuilder?.setPosterHor(Uri.parse(it).toString()) }
                        item.duration?.toLong()?.let { videoHistoryBuilder?.setDuration(it) }
                        videoHistoryBuilder?.setPosition(currentPosition.toLong())
                        // The extra field carries the current child profile id, and
                        // insertHistoryVideos copies extra into the local row during a sync.
                        videoHistoryBuilder?.setExtra(UserPrefs.getChildProfileId(context))

                        item.mId?.let {
                            // An entry already present for this media id is updated in place
                            // rather than added again, and the method returns here.
                            if (HistoryManager.hasVideoHistory(context,
                                    it
                                )
                            ) {
                                val videoHistory = videoHistoryBuilder?.build() ?: return
                                HistoryManager.updateVideoHistory(context, videoHistory)
                                DebugLog.logDebug(
                                    "PatchWall",
                                    "existHistoryVideo called for=>${item.title}"
                                )
                                return
                            }
                        }
                        // Entries without a media id or not yet in history are inserted as new
                        videoHistoryBuilder?.build()?.let {
                            HistoryManager.insertVideoHistory(context, it)
                            DebugLog.logDebug(
                                "PatchWall",
                                "new video inserted called for=>${item.title}"
                            )
                        }

                    }
                }
            }
        } catch (throwable: Throwable) {
            DebugLog.logDebug(
                "PatchWall",
                throwable.localizedMessage
            )
        }
    }

    /**
     * Queues a full sync and returns at once. The Future from submit is discarded, so an exception
     * thrown by the sync never reaches the caller.
     */
    fun setWatchHistoryMedia(context: Context) {
        DebugLog.logDebug("PatchWall", " setWatchHistoryMedia called")
        executor.submit {
            syncWatchHistoryMedia(context)
        }
    }

    /**
     * Sorts by modifiedTime in descending order, because the second item is compared with the
     * first. For example, times 300, 100 and 200 sort to 300, 200, 100.
     */
    private class ModifiedTimeComparator : Comparator<VideoHistory> {
        override fun compare(first: VideoHistory, second: VideoHistory): Int {
            return compareValues(second.modifiedTime, first.modifiedTime)
        }
    }

}
