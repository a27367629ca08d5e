/*
 * Gson model of one tile in a home tray, built on the playback item type so it can be passed to
 * playback code. It mixes fields parsed from JSON with fields that app code sets at runtime, such
 * as the owning tray, tray number, position, recent item and deep-link flags. Premium status is
 * derived from assetType and mediaType. The background image falls back from the inherited value
 * to the bgpImgURL entry for the TV app.
 */
package com.quanoza.tv.vootkids.data.responseModel.home

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.data.responseModel.datamock.TrackingData
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.ProfileLimitUtils

class HomeRowItem : PlayBackItem {

    var mRecentItem: HomeRowItem? = null

    constructor() : super()

    /**
     * isProgressBar is transient, so it becomes true only through this constructor or later code,
     * never from JSON.
     */
    constructor(isProgressBar: Boolean) : super() {
        this.isProgressBar = isProgressBar
    }

    @SerializedName("bookTitle")
    private var bookTitle: String? = null

    @SerializedName("imgBgColor")
    var imgBgColor: String? = null

    @SerializedName("channelName")
    var channelName: String? = null

    var mTray: HomePageItem? = null

    var mTrayNumber = 0

    var mPosition: Int? = -1

    @SerializedName("refSeriesName")
    private var refSeriesName: String? = null

    @SerializedName("readTime")
    private var readTime: Int? = null

    @SerializedName("IngestDate")
    private var ingestDate: Int? = null

    @SerializedName("previewLink")
    private var previewLink: String? = null

    @SerializedName("createdTime")
    private var createdTime: String? = null

    @SerializedName("channelId")
    var channelId: Int? = null

    @SerializedName("channelIconUrl")
    var channelIcon: String? = null

    /**
     * Private setters here and below mean only Gson, which writes fields directly, or this class
     * can change these values.
     */
    @SerializedName("channelImgURL")
    var channelImgURL: String? = null
        private set

    @SerializedName("updatedTime")
    private var updatedTime: String? = null

    @SerializedName("firstEpisodeId")
    var firstEpisodeId: String? = null

    @SerializedName("authorName")
    var authorName: String? = null

    @SerializedName("bgpImgURL")
    var bgpImgURL: List<BgpImgURL>? = null
        private set

    @SerializedName("characters")
    private var characters: List<String>? = null

    @SerializedName("itemType")
    var itemType: String? = null

    @SerializedName("isMultiTrackAudioSupported")
    var isMultiTrackAudioSupported: Boolean? = null
        private set
    @SerializedName("pImgURL")
    var pImgURL: List<PImgURL>? = null
        private set

    @SerializedName("isbn")
    private var isbn: String? = null

    @SerializedName("finishedWatching")
    var finishedWatching: Boolean? = null
        private set

    @SerializedName("isKidsCharacters")
    var isKidsCharacters: Int? = null

    var isCarouselCard: Boolean = false

    /**
     * Because a no-argument constructor exists, Gson keeps the 0 default when endDate is missing
     * from the JSON.
     */
    @SerializedName("endDate")
    var endDate: Long = 0

    var mDefaultSeason: String? = null

    @SerializedName("watchedDate")
    var watchedDate: Long? = null

    var isPlayer = false

    var isDeepLinked = false
    @Transient
    var isProgramInfo = false

    @Transient
    var isProgressBar = false

    var deepLinkSource: String? = null

    @SerializedName("mediaMainTitle")
    var mediaMainTitle: String? = null
        private set

    @SerializedName("releaseYear")
    var releaseYear: String? = null

    @SerializedName("watchedDuration")
    var watchedDuration: Long? = null

    @SerializedName("ageRating")
    var mAgeRating: String? = null


    @SerializedName("ageRatingDescription")
    var mAgeRatingDescription: String? = null

    // Items without asset types, and audio or e-book items, count as premium
    val isPremium: Boolean
        get() {
            if (assetType == null || (assetType != null && assetType!!.isEmpty()) || mediaType == ProfileLimitUtils.getAudioType() || mediaType == ProfileLimitUtils.getEbookType())
                return true

            // Any other item is premium only if assetType contains "Subscribed"; for example, a
            // video item whose assetType lacks that text is not premium.
            return assetType?.contains("Subscribed") ?: false
        }

    fun setDefaultSeason(season: String) {
        this.mDefaultSeason = season
    }

    fun setRecentItem(mRecentItem: HomeRowItem?) {
        this.mRecentItem = mRecentItem
    }

    var upNextItem = false

    /**
     * Delegates both reads and writes to the inherited property unchanged.
     */
    override var trackingData: TrackingData?
        get() = super.trackingData
        set(value) {
            super.trackingData = value
        }

    override var bgImgURL: String?
        get() {
            // Logs the title and inherited value on every read.
            DebugLog.logMessage("title: " + title + " " + "BGImage: " + super.bgImgURL)
            // The inherited value wins whenever it is non-null, even if bgpImgURL has a tvApp
            // entry.
            if (super.bgImgURL != null) return super.bgImgURL

            // Falls back to the TV app entry of bgpImgURL
            for (item1 in bgpImgURL ?: listOf()) {
                // Uses the first entry whose os is exactly "tvApp" and skips entries for other os
                // values; with no match or a null list the getter returns null.
                if (item1.os == "tvApp") return item1.bgImgURL
            }

            return null
        }
        set(value) {
            // Writes go to the inherited field, so setting null re-enables the bgpImgURL fallback
            // on the next read.
            super.bgImgURL = value
        }
}
