/*
 * Gson model for one favourite title with its metadata as sent by the server. It also has two
 * transient fields for the item's selection state and list position.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile.choosefavouritesresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

class FavouriteItem {

    @Expose
    @SerializedName("mId")
    var mId: String? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("genre")
    var genre: String? = null

    @Expose
    @SerializedName("desc")
    var desc: String? = null

    /**
     * Typed Any, so Gson maps whatever JSON arrives to its default types, such as String, Double,
     * List or Map; language works the same way.
     */
    @Expose
    @SerializedName("sbu")
    var sbu: Any? = null

    @Expose
    @SerializedName("season")
    var season: Int? = null

    @Expose
    @SerializedName("language")
    var language: Any? = null

    @Expose
    @SerializedName("startDate")
    var startDate: Long? = null

    @Expose
    @SerializedName("yearofRelease")
    var yearofRelease: String? = null

    @Expose
    @SerializedName("contentType")
    var contentType: String? = null

    @Expose
    @SerializedName("endDate")
    var endDate: Long? = null

    @Expose
    @SerializedName("imgURL")
    var imgURL: String? = null

    @Expose
    @SerializedName("imgBgColor")
    var imgBgColor: String? = null

    @Expose
    @SerializedName("mediaType")
    var mediaType: Int? = null

    /**
     * The transient JVM field is neither read nor written by Gson, so it holds only state set in
     * this class's own code.
     */
    @Transient
    var mIsSelected: Boolean? = false

    /**
     * Starts at -1 until code assigns a position.
     */
    @Transient
    var mPosition: Int? = -1
}
