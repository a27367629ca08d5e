/*
 * Pairs one favourite flag with many integer media ids, plus the media type, profile and uId
 * strings.
 */
package com.quanoza.tv.vootkids.data.responseModel.playback

data class MultiSetFavouriteRequest(
        val isFavourite: String?,
        val mediaIds: List<Int>?,
        val mediaTypeId: String?,
        val profileId: String?,
        val uId: String?
)
