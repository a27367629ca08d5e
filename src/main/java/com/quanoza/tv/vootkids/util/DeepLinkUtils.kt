/*
 * Splits a deeplink into words and supplies the path names that DeepLinkHandler compares with the
 * word at index 4. Each getter returns a fixed lowercase string.
 */
package com.quanoza.tv.vootkids.util

import java.util.regex.Pattern

object DeepLinkUtils {

    fun splitWords(deeplink: String): ArrayList<String> {
        val pattern = Pattern.compile("[a-zA-Z0-9-_]+")
        val m = pattern.matcher(deeplink)
        val res = ArrayList<String>()
        DebugLog.logDebug("VKDeepLinkUtils", "Words from deep link \"$deeplink\" : ")
        while (m.find()) {
            res.add(m.group())
        }
        return res
    }

    interface DeepLinkTypes {
        /**
         * Matches against these names are exact, so "Movies" matches nothing.
         */
        companion object PathNames {
            private val CHARACTERS = "characters"
            private val MOVIES = "movies"
            private val AUDIO = "audio"
            private val LIVE = "live"
            private val EPISODE = "episode"
            private val SHOW = "show"
            private val EBOOK = "ebook"
            private val LEARN = "learn"
            private val PARENTZONE = "parentzone"
            private val REDIRECT = "redirect"
            private val CHANNEL_KEY = "channel"
            private val TAB_SECTION = "tab_section"

            fun getCharacters(): String {
                return CHARACTERS
            }

            fun getMovies(): String {
                return MOVIES
            }

            fun getAudio(): String {
                return AUDIO
            }

            fun getLive(): String {
                return LIVE
            }

            fun getEpisode(): String {
                return EPISODE
            }

            fun getShow(): String {
                return SHOW
            }

            fun getEbook(): String {
                return EBOOK
            }

            fun getChannel(): String {
                return CHANNEL_KEY
            }

            fun getLearn(): String {
                return LEARN
            }

            fun getTabSection(): String {
                return TAB_SECTION
            }
        }
    }
}
