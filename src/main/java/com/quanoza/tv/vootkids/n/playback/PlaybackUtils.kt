package com.quanoza.tv.vootkids.n.playback

import com.kaltura.playkit.PKMediaEntry
import com.kaltura.playkit.PKMediaSource
import com.kaltura.playkit.player.d0
import com.kaltura.playkit.player.p
import com.kaltura.playkit.player.w0
import com.kaltura.playkit.r
import com.kaltura.playkit.s
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem
import com.quanoza.tv.vootkids.util.ConfigManager

object PlaybackUtils {

    @JvmStatic
    fun getPlaybackUrl(item: PlayBackItem?): String? {
        return if(item?.mediaType == ConfigManager.getAudioType()){
            getAudioFileUrl(item)
        } else {
            getVideoFileUrl(item)
        }
    }

    private fun  getVideoFileUrl(item: PlayBackItem?) : String?{
        val profile = if(isLive(item)){
            ConfigManager.getAndroidVideoLiveProfile()
        } else {
            ConfigManager.getAndroidVideoOnlineProfile()
        }
        return try {
            // single throws when no file, or more than one, matches the profile format; that is
            // caught and returns null. A null profile matches only files with a null format.
            item?.files?.single {
                it.format == profile?.format
            }?.url
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    private fun getAudioFileUrl(item: PlayBackItem?) : String? {
        val profile = ConfigManager.getAndroidAudioOnlineProfile()
        return try {
            item?.files?.single {
                it.format == profile?.format
            }?.url
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun initNetworkWhitelist() {
        d0.g("okhttp")
        d0.i(
            "https://rest-as.ott.kaltura.com/crossdomain.xml",
            "https://cdnapisec.kaltura.com/favicon.ico",
            "https://cfvod.kaltura.com/favicon.ico",
            "http://media.example/favicon.ico"
        )
    }

    @JvmStatic
    fun selectAudioTrack(quality: String?, audioTrackInfo: List<p>) : String? {
        val profile = ConfigManager.getAndroidAudioOnlineProfile()
        val bitRateRange = profile?.getBitRateRange(quality)
        // 0 means no configured range, so each branch below falls back to its fixed ceiling.
        val maxBitRate = if (bitRateRange != null) bitRateRange.audioBitrate.toLong() else 0L
        var uniqueId : String? = null

            // The first track in list order that fits wins. An unknown quality, or no fitting
            // track, returns null.
            when (quality) {
                "auto" -> for (audioTrack in audioTrackInfo) {
                    if (audioTrack.e()) {
                        uniqueId = audioTrack.d()
                        break
                    }
                }
                "low" -> for (audioTrack in audioTrackInfo) {
                    val audioBitrate = audioTrack.h()
                    val lowQuality = if(maxBitRate == 0L) 64000L else maxBitRate
                    if (audioBitrate <= lowQuality) {
                        uniqueId = audioTrack.d()
                        break
                    }
                }
                "medium" -> for (audioTrack in audioTrackInfo) {
                    val audioBitrate = audioTrack.h()

                    val mediumQuality = if(maxBitRate == 0L) 128002L else maxBitRate

                    // The lower bound is inclusive, so a 64000 track fits both "low" and "medium".
                    // A configured ceiling replaces only the upper bound; if it is below 64000, no
                    // track matches.
                    if (64000L <= audioBitrate && audioBitrate <= mediumQuality) {
                        uniqueId = audioTrack.d()
                        break
                    }
                }
                "high" -> for (audioTrack in audioTrackInfo) {
                    val audioBitrate = audioTrack.h()
                    val highQuality = if(maxBitRate == 0L) 256002L else maxBitRate
                    // The window is 128002 up to the ceiling, 256002 by default, so a 128002 track
                    // fits both "medium" and "high".
                    if (128002L <= audioBitrate && audioBitrate <= highQuality) {
                        uniqueId = audioTrack.d()
                        break
                    }
                }
            }
        return uniqueId
    }

    fun isLive(item: PlayBackItem?) : Boolean {
        return  ConfigManager.getLinearType() == item?.mediaType
    }

    @JvmStatic
    fun isAudioOnlineStreamEnabled() : Boolean {
        val config = ConfigManager.getConfig2()
        val onlineStream = config?.assets?.audioProfiles?.android?.onlineStream
        // Enabled only when a live profile is set and it is not "DRM".
        return onlineStream?.liveProfile != null && onlineStream.liveProfile != "DRM"
    }

    fun isVideoOnlineStreamEnabled() : Boolean {
        val config = ConfigManager.getConfig2()
        val onlineStream = config?.assets?.videoProfiles?.android?.onlineStream
        return onlineStream?.liveProfile != null && onlineStream.liveProfile != "DRM"
    }

    fun filterTracksByBitrate(videoTrackLowBitrateInfo: List<w0>, videoTrackNormalBitrateInfo: Long, maxVideoBitrate: Long): MutableList<w0> {
        return videoTrackLowBitrateInfo.filter { videoTrack ->
            val videoBitrate = videoTrack.l()
            // Both bounds are inclusive; if the minimum is above the maximum, the result is empty.
            videoBitrate in videoTrackNormalBitrateInfo..maxVideoBitrate
        }.toMutableList()
    }
    /**
     * Builds the playback config for the item, starting at the given position.
     */
    fun buildMediaEntry(item: PlayBackItem?, startPositionMs: Long?): r {
        val mediaUrl = getPlaybackUrl(item)

        val mediaSource = PKMediaSource().apply {
            j(item?.fileID)
            l(mediaUrl)
            k(s.b(mediaUrl))
        }

        val mediaEntry = PKMediaEntry().apply {
            // Live items are keyed by mPlayId and VOD items by mId.
            q(if (isLive(item)) item?.mPlayId else item?.mId)
            item?.duration?.let { n(it) }
            // Set the entry type: live or VOD
            s(if (isLive(item)) PKMediaEntry.b_2.Live else PKMediaEntry.b_2.Vod)
            x(arrayListOf(mediaSource))
        }

        val kalturaMedia = r().apply {
            c(mediaEntry)
            // A null start position is passed through unchanged.
            d(startPositionMs)
        }

        return kalturaMedia
    }
}
