/*
 * Maps one media file entry; its capitalized property names serve directly as JSON keys, since
 * none has @SerializedName.
 */
package com.quanoza.tv.vootkids.data.responseModel.playback

data class File(
        val CoGuid: String?,
        val Duration: Int?,
        val FileID: String?,
        val Format: String?,
        val IsDefaultLang: Boolean?,
        val URL: String?
)
