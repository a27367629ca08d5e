package com.quanoza.tv.vootkids.utils

import com.quanoza.tv.vootkids.util.ConfigManager

/**
 * Media-type helpers of the player, read from the config's OTT types.
 */
object PlayerUtils {

    fun getAudioType(): Int? = ConfigManager.getAudioType()

    fun getEbookType(): Int? = ConfigManager.getEbookType()

    fun getVideoType(): Int? = ConfigManager.getEpisodeType()

    // Live channels are the stream type
    fun getStreamType(): Int? = ConfigManager.getLinearType()

    fun isLiveVideo(type: Int?): Boolean = ConfigManager.isLinearType(type)

    fun isVideo(type: Int?): Boolean = ConfigManager.isContentType(type)

    fun getLanguageName(code: String?): String? = ConfigManager.getLanguageName(code)
}
