/*
 * Carries one home-row entry for a profile: media identity, episode details, artwork, duration,
 * position and URI.
 */
package com.quanoza.tv.vootkids.data.model.table

data class HomeRowItem (
    val mediaId:String,
    val title:String,
    val ageRating:String,
    val episodeNumber:String,
    val season:String,
    val horizontalPoster:String,
    val duration:Long,
    val position:Long,
    val profileId:String,
    val lastModifiedTime:String,
    val uri:String
)
