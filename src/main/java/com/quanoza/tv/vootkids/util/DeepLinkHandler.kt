/*
 * Turns a deeplink string into a DeeplinkModel. parseDeeplink splits the link into words with
 * DeepLinkUtils.splitWords and stores its query parameters in the shared queryParams field. It
 * then picks a parse* helper by the word at index 4. The helpers read the identifier at index 5
 * and the id at index 6, take a media type from ConfigManager, and build the model through
 * buildModel, which also reads watchedDuration. queryParams must be set by parseDeeplink before
 * any helper runs, and each call overwrites the values from the previous call.
 */
package com.quanoza.tv.vootkids.util

import android.net.Uri
import android.text.TextUtils

class DeepLinkHandler {

    companion object DeepLinkParser {
        /**
         * Needs at least seven words, because the id is at index 6 and the identifier at index 5.
         * For example, [a, b, c, d, channel, 100, xyz] gives id "xyz", identifier "100" and the
         * EPG media type. A shorter list gives null.
         */
        private fun parseChannel(pieces: ArrayList<String>): DeeplinkModel? {
            if (pieces.size > 5 && pieces.size > 6) {
                val id = pieces[6]
                val identifier = pieces[5]
                return buildModel(id, ConfigManager.getEpgType(), identifier)
            }
            return null
        }

        private fun parseEbook(pieces: ArrayList<String>): DeeplinkModel? {
            if (pieces.size > 5 && pieces.size > 6) {
                val id = pieces[6]
                val identifier = pieces[5]
                return buildModel(id, ConfigManager.getEbookType(), identifier)
            }
            return null
        }

        private fun parseShow(pieces: ArrayList<String>): DeeplinkModel? {
            if (pieces.size > 5 && pieces.size > 6) {
                val id = pieces[6]
                val identifier = pieces[5]
                // Only identifier "200" yields a model, typed as a TV series. Any other identifier
                // gives null even when there are enough words.
                return if (identifier == "200") buildModel(id, ConfigManager.getTvSeriesType(), identifier) else null
            }
            return null
        }

        private fun parseEpisode(pieces: ArrayList<String>): DeeplinkModel? {
            if (pieces.size > 5 && pieces.size > 6) {
                val id = pieces[6]
                val identifier = pieces[5]
                return buildModel(id, ConfigManager.getEpisodeType(), identifier)
            }
            return null
        }

        private fun parseLive(pieces: ArrayList<String>): DeeplinkModel? {
            if (pieces.size > 5 && pieces.size > 6) {
                val id = pieces[6]
                val identifier = pieces[5]
                return buildModel(id, ConfigManager.getLinearType(), identifier)
            }
            return null
        }

        private fun parseAudio(pieces: ArrayList<String>): DeeplinkModel? {
            if (pieces.size > 5 && pieces.size > 6) {
                val id = pieces[6]
                val identifier = pieces[5]
                return buildModel(id, ConfigManager.getAudioType(), identifier)
            }
            return null
        }

        private fun parseMovies(pieces: ArrayList<String>): DeeplinkModel? {
            if (pieces.size > 5 && pieces.size > 6) {
                val id = pieces[6]
                val identifier = pieces[5]
                return buildModel(id, ConfigManager.getMovieType(), identifier)
            }
            return null
        }

        private fun parseCharacters(pieces: ArrayList<String>): DeeplinkModel? {
            if (pieces.size > 5 && pieces.size > 6) {
                val id = pieces[6]
                val identifier = pieces[5]
                // Built exactly as in parseShow: identifier "200" gives a TV-series model and
                // anything else gives null.
                return if (identifier == "200") buildModel(id, ConfigManager.getTvSeriesType(), identifier) else null
            }
            return null
        }

        private fun parseLearn(pieces: ArrayList<String>): DeeplinkModel? {
            if (pieces.size > 5 && pieces.size > 6) {
                val id = pieces[6]
                val identifier = pieces[5]
                // Learn links use the episode media type, so the result matches what parseEpisode
                // would give for the same words.
                return buildModel(id, ConfigManager.getEpisodeType(), identifier)
            }
            return null
        }

        private fun parseTabSection(pieces: ArrayList<String>): DeeplinkModel? {
            // Needs only six words. The word at index 5 is taken, and the identifier is fixed to
            // "300".
            if (pieces.size > 5) {
                val id = pieces[5]
                val identifier = "300"
                // This two-argument call resolves to the (url, identifier) constructor. The word
                // is therefore stored in url, id and mediaType stay null, and watchedDuration is
                // not applied.
                val model = DeeplinkModel(id, identifier)
                model.searchQuery = searchQuery
                return model
            } else {
                return null
            }
        }

        /**
         * queryParameterNames holds each key once and getQueryParameter returns that key's first
         * value, so ?a=1&a=2 puts only a=1 in the map.
         */
        private fun parseQueryParams(originalUrl: String?): HashMap<String, String> {
            val hashMap = HashMap<String, String>()

            val uri = Uri.parse(originalUrl)
            val params = uri.queryParameterNames

            //for url contains only path, i.e. no query param after ?, params would be empty

            if (!params.isEmpty()) {
                for (key in params) {
                    val value = uri.getQueryParameter(key) ?: continue
                    hashMap[key] = value
                }
            }
            return hashMap
        }

        /**
         * Null when search_query is absent or empty, otherwise its value; for example,
         * ?search_query=cats gives "cats".
         */
        private val searchQuery: String?
            get() {
                if (!queryParams.isEmpty() && queryParams.containsKey("search_query")) {
                    return if (TextUtils.isEmpty(queryParams["search_query"])) {
                        null
                    } else queryParams["search_query"]
                }
                return null
            }

        /**
         * mediaType is converted with toString, so a null type becomes the string "null". A
         * watchedDuration of 0 or less uses the three-argument constructor and leaves the field at
         * 0. For example, ?watchedDuration=120 stores 120, while -5 stores 0.
         */
        private fun buildModel(id: String, mediaType: Int?, identifier: String): DeeplinkModel? {
            val watchedDuration = watchedDuration

            if(watchedDuration != null) {
                val instance =
                    if (watchedDuration <= 0) DeeplinkModel(
                        id,
                        mediaType.toString(),
                        identifier
                    ) else DeeplinkModel(
                        id, mediaType.toString(),
                        identifier, watchedDuration
                    )
                return instance
            }

            return null
        }

        /**
         * Gives 0 when the key is absent or its value is empty, and otherwise parses it, so "120"
         * gives 120.
         */
        private val watchedDuration: Long?
            get() {
                if (!queryParams.isEmpty() && queryParams.containsKey("watchedDuration")) {
                    if (TextUtils.isEmpty(queryParams["watchedDuration"])) {
                        return 0
                    }
                    // a malformed watchedDuration value falls back to 0
                    try {
                        return queryParams["watchedDuration"]?.toLong()
                    } catch (e: NumberFormatException) {
                        return 0
                    }catch (e:NullPointerException){
                        return 0
                    }
                }

                return 0
            }

        /**
         * Returns a DeeplinkModel parsed from the deeplink, or null if it can't be parsed
         * @param deeplink
         * @return DeeplinkModel
         */
        fun parseDeeplink(deeplink: String): DeeplinkModel? {
            // An empty link returns null without touching queryParams, so the values from the
            // previous call stay in place.
            if (deeplink.isNotEmpty()) {
                val words: ArrayList<String> = DeepLinkUtils.splitWords(deeplink)
                // Must run before any parse* helper, since buildModel, searchQuery and
                // watchedDuration all read queryParams.
                queryParams = parseQueryParams(deeplink)
                val model: DeeplinkModel?
                if (!words.isEmpty() && words.size > 4) {
                    // The fifth word selects the helper. It is compared exactly with the PathNames
                    // values, and a word that matches none of them gives null.
                    val deeplinkType = words[4]
                    if (deeplinkType == DeepLinkUtils.DeepLinkTypes.PathNames.getCharacters()) {
                        model = parseCharacters(words)
                        return model
                    } else if (deeplinkType == DeepLinkUtils.DeepLinkTypes.PathNames.getMovies()) {
                        model = parseMovies(words)
                        return model
                    } else if (deeplinkType == DeepLinkUtils.DeepLinkTypes.PathNames.getAudio()) {
                        model = parseAudio(words)
                        return model
                    } else if (deeplinkType == DeepLinkUtils.DeepLinkTypes.PathNames.getLive()) {
                        model = parseLive(words)
                        return model
                    } else if (deeplinkType == DeepLinkUtils.DeepLinkTypes.PathNames.getEpisode()) {
                        model = parseEpisode(words)
                        return model
                    } else if (deeplinkType == DeepLinkUtils.DeepLinkTypes.PathNames.getShow()) {
                        model = parseShow(words)
                        return model
                    } else if (deeplinkType == DeepLinkUtils.DeepLinkTypes.PathNames.getEbook()) {
                        model = parseEbook(words)
                        return model
                    } else if (deeplinkType == DeepLinkUtils.DeepLinkTypes.PathNames.getLearn()) {
                        model = parseLearn(words)
                        return model
                    } else if (deeplinkType == DeepLinkUtils.DeepLinkTypes.PathNames.getChannel()) {
                        model = parseChannel(words)
                        return model
                    } else if (deeplinkType == DeepLinkUtils.DeepLinkTypes.PathNames.getTabSection()) {
                        model = parseTabSection(words)
                        return model
                    }
                }
            }
            return null
        }

        /**
         * Shared by all calls. It stays uninitialised until the first non-empty parseDeeplink
         * call, so reading it earlier throws UninitializedPropertyAccessException.
         */
        private lateinit var queryParams: HashMap<String, String>
    }

    /**
     * Holds either id, mediaType and identifier from a content link, or url and identifier from a
     * tab-section link. parseTabSection sets searchQuery after construction.
     */
    class DeeplinkModel {
        var searchQuery: String? = null
        val id: String?
        var watchedDuration: Long = 0
            private set
        val mediaType: String?
        val identifier: String?
        var url: String? = null
            private set

        constructor(id: String?, mediaType: String?, identifier: String?) {
            this.id = id
            this.mediaType = mediaType
            this.identifier = identifier
        }

        constructor(url: String?, identifier: String?) : this(null, null, identifier) {
            this.url = url
        }

        constructor(id: String?, mediaType: String?, identifier: String?, watchedDuration: Long) : this(id, mediaType, identifier) {
            this.watchedDuration = watchedDuration
        }

        /**
         * Compares only id, mediaType and identifier, ignoring searchQuery, watchedDuration and
         * url. Two models that differ only in watched position are therefore equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is DeeplinkModel)
                return false
            var equals = true
            equals = equals and (id == other.id)
            equals = equals and (mediaType == other.mediaType)
            equals = equals and (identifier == other.identifier)
            return equals
        }

        /**
         * Hashes the same three fields that equals compares, so equal models always have equal
         * hashes.
         */
        override fun hashCode(): Int {
            var result = id?.hashCode() ?: 0
            result = 31 * result + (mediaType?.hashCode() ?: 0)
            result = 31 * result + (identifier?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DeeplinkModel(mId=$id, mMediaType=$mediaType, identifier=$identifier)"
        }
    }
}
