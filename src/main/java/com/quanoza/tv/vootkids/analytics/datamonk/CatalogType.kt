package com.quanoza.tv.vootkids.analytics.datamonk

/**
 * Catalog types sent with DataMonk events. Listen, watch and read are the audio, video and ebook
 * catalogs under the names the playback events use.
 */
interface CatalogType {

    companion object CatalogTypeValues {
        private val SHOW = "SHOW"
        private val AUDIO = "KIDS_AUDIO_STORY"
        private val VIDEO = "EPISODE"
        private val EBOOK = "EBOOK"
        private val SEARCH = "SEARCH"

        fun getShow(): String {
            return SHOW
        }

        fun getAudio(): String {
            return AUDIO
        }

        fun getVideo(): String {
            return VIDEO
        }

        fun listen(): String {
            return AUDIO
        }

        fun watch(): String {
            return VIDEO
        }

        fun read(): String {
            return EBOOK
        }

        fun search(): String {
            return SEARCH
        }
    }
}
