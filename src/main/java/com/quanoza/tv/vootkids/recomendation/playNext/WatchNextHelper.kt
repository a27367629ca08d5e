/*
 * Keeps one Android TV Watch Next entry per asset by reading and writing the TV provider's Watch
 * Next programs table. addToWatchNext looks up the asset's row by scanning every row for a
 * matching internal provider id. It deletes that row if it is no longer browsable. It then either
 * updates the row from a builder copied from the existing program or inserts a new one built by
 * buildProgramBuilder, fillBuilder and buildEpisodeTitle. removeFromWatchNext uses the same scan
 * to find the row, then deletes it by its id.
 */
package com.quanoza.tv.vootkids.recomendation.playNext

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.text.TextUtils

import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.recomendation.deeplink.DeeplinkBuilder
import com.quanoza.tv.vootkids.util.AppUtils
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.DebugLog

class WatchNextHelper {
    companion object {
        private val TAG = WatchNextHelper::class.java.simpleName

        /**
         * Column order matters: both lookups compare the asset id with index 1
         * (internal_provider_id). Programs those lookups return are built from a cursor that holds
         * only these three columns.
         */
        private val PROJECTION = arrayOf(
            "_id"
            , "internal_provider_id"
            , "browsable"
        )

        /**
         * Joins the non-empty parts in a fixed order. For example, series "Show", season "2",
         * episode "5" and main title "Pilot" give "Show | " + season prefix + "2 " + episode
         * prefix + "5 | Pilot". The prefixes come from string resources. The main title is used
         * before the plain title. A null asset gives an empty string.
         */
        private fun buildEpisodeTitle(asset: HomeRowItem?, context: Context): String {
            var title = StringBuilder("")
            if (!TextUtils.isEmpty(asset?.refSeriesTitle)) {
                title.append(asset?.refSeriesTitle).append(" | ")
            }
            if (!TextUtils.isEmpty(asset?.season)) {
                title.append(context.getString(R.string.season_prefix))
                    .append(asset?.season)
                    .append(" ")
            }
            if (!TextUtils.isEmpty(asset?.episodeNo)) {
                title.append(context.getString(R.string.episode_prefix))
                    .append(asset?.episodeNo)
            }
            if (!TextUtils.isEmpty(asset?.mediaMainTitle)) {
                title.append(" | ").append(asset?.mediaMainTitle)
            } else if (!TextUtils.isEmpty(asset?.title)) {
                title.append(" | ").append(asset?.title)
            }

            DebugLog.logDebug(TAG, "buildEpisodeTitle ${title}")
            return title.toString()
        }

        private fun fillBuilder(
            builder: WatchNextProgram.Builder,
            asset: HomeRowItem,
            context: Context
        ): WatchNextProgram.Builder {
            // Series assets get a program-info link and every other type gets a playback link. A
            // null mId becomes 0L. A non-numeric mId throws NumberFormatException from toLong, and
            // nothing here catches it.
            val deepLinkUri: Uri = if (asset.mediaType == ConfigManager.tvSeriesType) {
                DeeplinkBuilder.buildProgramInfoLink(
                    0,
                    asset.mId?.toLong() ?: 0L,
                    asset.mId,
                    null,
                    null,
                    "GooglePlayNext"
                )
            } else {
                DeeplinkBuilder.buildPlaybackLink(
                    0, asset.mId?.toLong() ?: 0L
                    , asset.mId, null, null, asset.mediaType.toString(), "GooglePlayNext"
                )
            }
            builder.setIntentUri(deepLinkUri)
            // For episodes, a non-numeric season or episode number throws in toInt, which is
            // caught and logged. Any title, episode title or season already set stays on the
            // builder, and the steps after the throw are skipped.
            if (asset.mediaType == ConfigManager.episodeType) {
                try {
                    builder.setTitle(buildEpisodeTitle(asset, context))
                    builder.setEpisodeTitle(asset.mediaMainTitle)
                    asset.season?.let { builder.setSeasonNumber(it.toInt()) }
                    asset.episodeNo?.let { builder.setEpisodeNumber(it.toInt()) }
                } catch (ex: NumberFormatException) {
                    DebugLog.logDebug(TAG, ex.message)
                } catch (ex: Exception) {
                    DebugLog.logDebug(TAG, ex.message)
                }
            } else {
                // Non-episode assets use the plain title, or an empty string when it is null.
                builder.setTitle(asset.title ?: "")
            }
            return builder
        }

        /**
         * Returns null when the context is null, when no row matches, or when any Throwable is
         * raised. The first matching row wins.
         */
        private fun findProgramByAssetId(context: Context?, assetId: String?): WatchNextProgram? {
            try {
                DebugLog.logDebug(TAG, "findProgramByAssetId called")
                val contentResolver = context?.contentResolver ?: return null
                contentResolver.query(
                    TvContractCompat.WatchNextPrograms.CONTENT_URI,
                    PROJECTION,
                    null,
                    null,
                    null,
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            if (assetId == cursor.getString(1)) {
                                DebugLog.logDebug(TAG, "assetId matched")
                                return WatchNextProgram.fromCursor(cursor)
                            }
                        } while (cursor.moveToNext())
                    }
                    cursor.close()
                }
                return null
            } catch (th: Throwable) {
                DebugLog.logInfo(TAG, th.message)
            }
            return null
        }

        /** Removes the given program when it is no longer browsable; returns true if it was removed. */
        @SuppressLint("RestrictedApi")
        private fun removeProgramIfPresent(context: Context?, pr: WatchNextProgram?): Boolean {
            // The program is deleted only when it exists and its browsable flag is false. The
            // delete result is ignored, and returning true makes the caller insert a fresh program
            // instead of updating.
            if (pr != null && !pr.isBrowsable) {
                removeProgram(context, pr.id)
                return true
            }
            return false
        }

        /**
         * Returns the provider's deleted-row count. It returns null when the context or its
         * resolver is null, and -1 when the delete throws.
         */
        private fun removeProgram(context: Context?, programId: Long): Int? {
            try {
                DebugLog.logDebug(TAG, " removeProgram called for id ${programId}")
                val rowsDeleted = context?.contentResolver?.delete(
                    TvContractCompat.buildWatchNextProgramUri(programId),
                    null,
                    null
                )
                if (rowsDeleted != null && rowsDeleted < 1) {
                    DebugLog.logDebug(
                        TAG,
                        "Failed to delete program ($programId) from Watch Next row"
                    )
                }
                DebugLog.logDebug(
                    TAG,
                    "delete program from Watch Next row id (${programId})  rowsDeleted($rowsDeleted)"
                )
                return rowsDeleted
            } catch (th: Throwable) {
                DebugLog.logInfo(TAG, th.message)
                return -1
            }
        }

        /**
         * Returns the updated or inserted program id, or -1 on a failed update, an empty insert
         * URI or any thrown error. It returns null when insert gives a null URI. Exceptions other
         * than IllegalArgumentException in the lookup at the next step are not caught here.
         */
        @SuppressLint("RestrictedApi")
        private fun insertOrUpdateProgram(
            context: Context,
            asset: HomeRowItem,
            watchedDurationMillis: Int
        ): Long? {
            DebugLog.logDebug(TAG, "adding program to watch next row")
            DebugLog.logDebug(
                TAG,
                " asset Id => ${asset.mId} Title=>${asset.title} watched Dur ${asset.watchedDuration}"
            )
            var result: Long? = null
            val update = getProgramByAssetId(context, asset.mId)
            val isRemoved = removeProgramIfPresent(context, update)
            // An update happens only for a found row that was not just deleted. In every other
            // case a new program is built from the asset.
            val isUpdate = update != null && !isRemoved
            val builder =
                if (update != null && !isRemoved) WatchNextProgram.Builder(update)
                else buildProgramBuilder(asset, context)
            builder.setWatchNextType(0)
            // watchedDate is read as seconds and scaled to milliseconds as a Long, so "1700"
            // becomes 1700000. A null date uses the current time.
            asset.watchedDate?.let {
                builder.setLastEngagementTimeUtcMillis(it.toLong() * 1000)
            } ?: builder.setLastEngagementTimeUtcMillis(System.currentTimeMillis())
            // The duration argument is treated as seconds and multiplied by 1000 as an Int, so 90
            // becomes 90000. Values above 2147483 overflow. Any negative argument falls back to
            // the asset's watchedDuration. If that is null too, no position is set.
            if (watchedDurationMillis > -1) {
                builder.setLastPlaybackPositionMillis(watchedDurationMillis * 1000)
                DebugLog.logDebug(TAG,"setLastPlaybackPositionMillis = $watchedDurationMillis")
            } else {
                asset.watchedDuration?.let { builder.setLastPlaybackPositionMillis(it.toInt() * 1000) }
                DebugLog.logDebug(TAG,"setLastPlaybackPositionMillis = ${asset.watchedDuration?.let {it.toInt() * 1000 } }")
            }

            val values: ContentValues = builder.build().toContentValues()
            try {
                if (isUpdate) {
                    // isUpdate already implies update is non-null. This check only narrows the
                    // type for the id access below.
                    if (update == null) {
                        throw NullPointerException("null cannot be cast to non-null type androidx.tvprovider.media.tv.WatchNextProgram")
                    }
                    val updateUri: Uri =
                        TvContractCompat.buildWatchNextProgramUri(update.id)
                    // The update targets the row by the id read from the cursor. Fewer than one
                    // affected row counts as failure.
                    if (context?.contentResolver!!.update(
                            updateUri,
                            values,
                            null as String?,
                            null as Array<String?>?
                        ) < 1
                    ) {
                        DebugLog.logDebug(
                            TAG,
                            "Failed to update watch next program " + update.id
                        )
                        return -1L
                    }
                    result = update.id
                } else {
                    val programUri: Uri? = context?.contentResolver?.insert(
                        TvContractCompat.WatchNextPrograms.CONTENT_URI,
                        values
                    )
                    // Uri.EMPTY marks a failed insert. Otherwise the new row id is parsed from the
                    // returned URI.
                    if (programUri != null && programUri == Uri.EMPTY) {
                        DebugLog.logDebug(
                            TAG,
                            "Failed to insert movie, " + asset.mId + ", into the watch next row"
                        )
                        result = -1L
                    } else if (programUri != null) {
                        result = ContentUris.parseId(programUri)
                    }
                }
                return result
            } catch (th: Throwable) {
                DebugLog.logInfo(TAG, th.message)
                return -1L
            }
        }


        /**
         * The id or failure code from insertOrUpdateProgram is discarded, so callers cannot tell
         * whether the row was written.
         */
        fun addToWatchNext(context: Context, asset: HomeRowItem, watchedDuration: Int) {
            insertOrUpdateProgram(context, asset, watchedDuration)
        }


        fun buildProgramBuilder(asset: HomeRowItem, context: Context): WatchNextProgram.Builder {
            // mediaType must be numeric or null. The type passed to setType is 0 only when the content
            // type name is "Movie". Every other name, and null, gives 3.
            return asset.mediaType?.let { AppUtils.getMediaTypeName(it.toInt()) }.let {
                fillBuilder(
                    WatchNextProgram.Builder(),
                    asset,
                    context
                )
                    .setDescription(asset.desc)
                    .setType(if (it == "Full Episode" || it != "Movie") 3 else 0)
                    .setInternalProviderId(asset.mId)
                    .setContentId(asset.mId)
                    .setGenre(asset.genre)
                    .apply {
                        // The image URL is parsed as given. Duration is passed to
                        // setDurationMillis without scaling, unlike the playback position.
                        asset.imgURL?.let { url -> this.setPosterArtUri(Uri.parse(url)) }
                        asset.duration?.let { duration -> this.setDurationMillis(duration.toInt()) }
                    }
            }
        }

        @SuppressLint("RestrictedApi")
        fun removeFromWatchNext(context: Context, id: String?) {
            DebugLog.logDebug(TAG, "deleteFromWatchNext called")
            // Only the first row whose internal provider id matches is deleted. When nothing
            // matches, or the lookup fails, nothing happens.
            val programToDelete = findProgramByAssetId(context, id)
            programToDelete?.let {
                removeProgram(context, it.id)
            }
        }

        /**
         * Scans the whole table and returns the first row whose internal provider id equals id. A
         * null id matches only rows with a null value in that column. Only
         * IllegalArgumentException is caught, so other query errors reach the caller.
         */
        fun getProgramByAssetId(context: Context, id: String?): WatchNextProgram? {
            val watchNextList = ArrayList<WatchNextProgram>()
            try {

                context.contentResolver.query(
                    TvContractCompat.WatchNextPrograms.CONTENT_URI,
                    PROJECTION, null, null, null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            if (id == cursor.getString(1)) {
                                return WatchNextProgram.fromCursor(cursor)
                            }
                        } while (cursor.moveToNext())
                    }
                    cursor.close()
                }
            } catch (e: java.lang.IllegalArgumentException) {
                DebugLog.logDebug(TAG, "Error retrieving Watch Next programs$e")
            }
            return null
        }
    }
}
