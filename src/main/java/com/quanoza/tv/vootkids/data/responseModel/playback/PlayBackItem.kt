/*
 * Mutable model for one playable media entry, filled by Gson and extending BaseItem. Every
 * property starts as null, so a JSON key that is missing leaves its value null, and readers must
 * check for that. The class and its three annotated properties are open, so subclasses can
 * override bgImgURL, trackingData and assetType.
 */
package com.quanoza.tv.vootkids.data.responseModel.playback

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.data.responseModel.datamock.TrackingData

open class PlayBackItem : BaseItem() {

    var downloadLink: String? = null
    var duration: Long? = null
    var entryId: String? = null
    var episodeNo: String? = null
    var fileID: String? = null
    var files: List<File>? = null
    var genre: String? = null
    var imgURL2x3: String? = null
    var isDownable: String? = null
    var language: List<String>? = null
    var mId: String? = null
    var mPlayId: String? = null
    var mediaName: String? = null
    var mediaType: Int? = null
    var mediaTypeName: String? = null
    var readingLevel: String? = null
    var refSeriesId: Long? = null
    var refSeriesTitle: String? = null
    var season: String? = null
    var startDate: Long? = null
    var telecastDate: Int? = null
    var title: String? = null
    var url: String? = null
    var age: String? = null
    var sbu: String? = null
    var readDuration: String? = null
    /**
     * Any? takes whatever JSON shape arrives, and Gson turns objects into maps and arrays into
     * lists.
     */
    var adCueTime: Any? = null
    var narrator: String? = null
    var characterList: Any? = null
    var contributorList: Any? = null
    var yearofRelease: Any? = null
    var keywords: Any? = null
    var author: String? = null
    var contentType: String? = null
    var desc: String? = null

    @SerializedName("bgImgURL")
    open var bgImgURL: String? = null

    @SerializedName("trackingData")
    open var trackingData: TrackingData? = null

    @SerializedName("assetType")
    open var assetType: List<String>? = null
}
