/*
 * Turns a PlayBackItem into a Kaltura PlayKit playback config and picks audio tracks by quality.
 * getPlaybackUrl chooses an audio or video profile from ConfigManager by the item's mediaType and
 * returns the URL of the one file whose Format matches. buildMediaEntry wraps that URL in a
 * PKMediaSource, a PKMediaEntry typed Live or VOD by isLive, and a PKMediaConfig with a start
 * position. The remaining helpers warm up PlayKit's HTTP client, map quality labels to bitrate
 * windows, filter video tracks, and read online-stream flags from config.
 */
package com.quanoza.tv.vootkids.n.playback

import com.kaltura.playkit.PKMediaEntry
import com.kaltura.playkit.PKMediaSource
import com.kaltura.playkit.PKMediaConfig
import com.kaltura.playkit.PKMediaFormat
import com.kaltura.playkit.player.AudioTrack
import com.kaltura.playkit.player.PKHttpClientManager
import com.kaltura.playkit.player.VideoTrack
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem
import com.quanoza.tv.vootkids.util.ConfigManager

object PlaybackUtils {

    @JvmStatic
    fun getPlaybackUrl(item: PlayBackItem?): String? {
        // A null item has a null mediaType, so it takes the video branch unless getAudioType() is
        // also null; either way the lookup then returns null.
        return if(item?.mediaType == ConfigManager.getAudioType()){
            getAudioFileUrl(item)
        } else {
            getVideoFileUrl(item)
        }
    }

    private fun  getVideoFileUrl(item: PlayBackItem?) : String?{
        // Live items use the live profile and everything else uses the online profile, so a live
        // item's URL depends on which format that profile names.
        val profile = if(isLive(item)){
            ConfigManager.getAndroidVideoLiveProfile()
        } else {
            ConfigManager.getAndroidVideoOnlineProfile()
        }
        return try {
            // single throws when no file matches or when more than one does, and the catch turns
            // both cases into null. For example, formats [A, B, A] with profile format A give
            // null, not the first A.
            item?.files?.single {
                it.Format == profile?.format
            }?.URL
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    private fun getAudioFileUrl(item: PlayBackItem?) : String? {
        // Audio always uses the online profile, whether or not the item is live.
        val profile = ConfigManager.getAndroidAudioOnlineProfile()
        return try {
            item?.files?.single {
                it.Format == profile?.format
            }?.URL
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun initNetworkWhitelist() {
        // The provider is set before warmUp, so the warm-up requests go through the okhttp client.
        PKHttpClientManager.setHttpProvider("okhttp")
        PKHttpClientManager.warmUp(
            "https://rest-as.ott.kaltura.com/crossdomain.xml",
            "https://cdnapisec.kaltura.com/favicon.ico",
            "https://cfvod.kaltura.com/favicon.ico",
            "http://media.example/favicon.ico"
        )
    }

    @JvmStatic
    fun selectAudioTrack(quality: String?, audioTrackInfo: List<AudioTrack>) : String? {
        val profile = ConfigManager.getAndroidAudioOnlineProfile()
        val bitRateRange = profile?.getBitRateRange(quality)
        // A missing range gives 0, and each branch below reads 0 as "use its built-in cap".
        val maxBitRate = if (bitRateRange != null) bitRateRange.audioBitrate.toLong() else 0L
        var uniqueId : String? = null

            // The first matching track in list order wins, not the closest bitrate. A null or
            // unknown quality matches no branch and returns null. With a configured cap below a
            // branch's floor, for example high with a cap of 100000, no track can match and the
            // result is null.
            when (quality) {
                "auto" -> for (audioTrack in audioTrackInfo) {
                    if (audioTrack.isAdaptive) {
                        uniqueId = audioTrack.uniqueId
                        break
                    }
                }
                "low" -> for (audioTrack in audioTrackInfo) {
                    val audioBitrate = audioTrack.bitrate
                    // Example: with no configured range, tracks at 96000 and 48000 give the 48000
                    // track, since it is the first at or under 64000.
                    val lowQuality = if(maxBitRate == 0L) 64000L else maxBitRate
                    if (audioBitrate <= lowQuality) {
                        uniqueId = audioTrack.uniqueId
                        break
                    }
                }
                "medium" -> for (audioTrack in audioTrackInfo) {
                    val audioBitrate = audioTrack.bitrate

                    val mediumQuality = if(maxBitRate == 0L) 128002L else maxBitRate

                    // The window is inclusive on both ends, so a 64000 track also qualifies for
                    // low.
                    if (64000L <= audioBitrate && audioBitrate <= mediumQuality) {
                        uniqueId = audioTrack.uniqueId
                        break
                    }
                }
                "high" -> for (audioTrack in audioTrackInfo) {
                    val audioBitrate = audioTrack.bitrate
                    val highQuality = if(maxBitRate == 0L) 256002L else maxBitRate
                    // The floor 128002 equals medium's default cap, so with defaults a track at
                    // exactly that bitrate is reachable from both medium and high.
                    if (128002L <= audioBitrate && audioBitrate <= highQuality) {
                        uniqueId = audioTrack.uniqueId
                        break
                    }
                }
            }
        return uniqueId
    }

    fun isLive(item: PlayBackItem?) : Boolean {
        // A null item counts as live only if getLinearType() is also null.
        return  ConfigManager.getLinearType() == item?.mediaType
    }

    @JvmStatic
    fun isAudioOnlineStreamEnabled() : Boolean {
        val config = ConfigManager.getConfig2()
        val onlineStream = config?.assets?.audioProfiles?.android?.onlineStream
        // After the null check, onlineStream is known to be non-null. The flag is true only when
        // liveProfile is present and is not "DRM".
        return onlineStream?.liveProfile != null && onlineStream.liveProfile != "DRM"
    }

    fun isVideoOnlineStreamEnabled() : Boolean {
        val config = ConfigManager.getConfig2()
        val onlineStream = config?.assets?.videoProfiles?.android?.onlineStream
        // This mirrors the audio check but reads videoProfiles.
        return onlineStream?.liveProfile != null && onlineStream.liveProfile != "DRM"
    }

    fun filterTracksByBitrate(videoTrackLowBitrateInfo: List<VideoTrack>, videoTrackNormalBitrateInfo: Long, maxVideoBitrate: Long): MutableList<VideoTrack> {
        return videoTrackLowBitrateInfo.filter { videoTrack ->
            val videoBitrate = videoTrack.bitrate
            // Bounds are inclusive, and a minimum above the maximum yields an empty list. The
            // result is a new mutable list, not a view of the input.
            videoBitrate in videoTrackNormalBitrateInfo..maxVideoBitrate
        }.toMutableList()
    }
    /**
     * Builds the playback config for the item, starting at the given position.
     */
    fun buildMediaEntry(item: PlayBackItem?, startPositionMs: Long?): PKMediaConfig {
        val mediaUrl = getPlaybackUrl(item)

        val mediaSource = PKMediaSource().apply {
            setId(item?.fileID)
            setUrl(mediaUrl)
            setMediaFormat(PKMediaFormat.valueOfUrl(mediaUrl))
        }

        val mediaEntry = PKMediaEntry().apply {
            // Live entries are identified by mPlayId and VOD entries by mId.
            setId(if (isLive(item)) item?.mPlayId else item?.mId)
            // Duration is set only when the item carries one.
            item?.duration?.let { setDuration(it) }
            // Set the entry type: live or VOD
            setMediaType(if (isLive(item)) PKMediaEntry.MediaEntryType.Live else PKMediaEntry.MediaEntryType.Vod)
            setSources(arrayListOf(mediaSource))
        }

        val kalturaMedia = PKMediaConfig().apply {
            setMediaEntry(mediaEntry)
            // A null startPositionMs is passed through unchanged.
            setStartPosition(startPositionMs)
        }

        return kalturaMedia
    }
}
