/*
 * Holds one video's playback details parsed by Gson: the mpd, mpdKey and m3u8 strings plus
 * BaseResponse fields.
 */
package com.quanoza.tv.vootkids.data.model.response.FireStore

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

data class PlaybackRightsResponse(
    val videoId: Long? = null,
    val mpd: String? = null,
    val mpdKey: String? = null,
    @SerializedName ("m3u8")
    val m3u8: String? = null
):BaseResponse()
