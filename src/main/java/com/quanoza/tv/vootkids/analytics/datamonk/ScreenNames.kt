package com.quanoza.tv.vootkids.analytics.datamonk

/**
 * All constants are private, so callers use the getters, e.g. ScreenNames.getMyStuff(). Values are
 * compared as exact strings: HOME "HOME" and HOME_LOWERCASE "home" are different values, and
 * FAVOURITE here matches FeedbackTypes' "FAVOURITE".
 */
interface ScreenNames {
    /**
     * The type Screen name values.
     */
    companion object ScreenNameValues {
        /**
         * The constant MY_STUFF.
         */
        private val MY_STUFF = "MYSTUFF"
        /**
         * The constant STORE.
         */
        private val STORE = "STORE"
        /**
         * The constant CATEGORY.
         */
        private val CATEGORY = "CATEGORY"
        /**
         * The constant TITLE.
         */
        private val TITLE = "TITLE"
        /**
         * The constant EPISODE.
         */
        private val EPISODE = "EPISODE"
        /**
         * The constant PLAYER_EPISODE.
         */
        private val PLAYER_EPISODE = "PLAYER_EPISODE"
        /**
         * The constant PLAYER_AUDIO_STORY.
         */
        private val PLAYER_AUDIO_STORY = "PLAYER_AUDIO_STORY"
        /**
         * The constant PLAYER_EBOOK.
         */
        private val PLAYER_EBOOK = "PLAYER_EBOOK"
        /**
         * The constant BOOK_DETAILS
         */
        private val BOOK_DETAILS = "BOOK_DETAILS";
        /**
         * The constant AUDIO_DETAILS
         */
        private val AUDIO_DETAILS = "AUDIO_DETAILS";
        /**
         * The constant SHOW_DETAILS
         */
        private val SHOW_DETAILS = "SHOW_DETAILS";
        /**
         * The constant LISTEN
         */
        private val LISTEN = "LISTEN";

        /**
         * The constant READ
         */
        private val READ = "READ";

        /**
         * The constant WATCH
         */
        private val WATCH = "WATCH";
        /**
         * The constant FAVOURITE
         */
        private val FAVOURITE = "FAVOURITE";
        /**
         * The constant HOME
         */
        private val HOME = "HOME"
        /**
         * The constant SEARCH
         */
        private val SEARCH = "SEARCH"
        /**
         * The constant HOME in lower case
         */
        private val HOME_LOWERCASE = "home"

        /**
         * Gets my stuff.
         *
         * @return the my stuff
         */
        fun getMyStuff(): String {
            // The value is "MYSTUFF", with no underscore, unlike the constant name.
            return MY_STUFF
        }

        /**
         * Gets read
         *
         * @return the READ
         */
        fun getRead(): String {
            // READ, LISTEN and WATCH are bare verbs, separate from the PLAYER_* screen values.
            return READ
        }

        /**
         * Gets listen
         *
         * @return the LISTEN
         */
        fun getListen(): String {
            return LISTEN
        }

        /**
         * Gets watch
         *
         * @return the WATCH
         */
        fun getWatch(): String {
            return WATCH
        }

        /**
         * Gets search
         *
         * @return the SEARCH
         */
        fun getSearch(): String {
            return SEARCH
        }

        /**
         * Gets player episode
         *
         * @return the PLAYER_EPISODE
         */
        fun getPlayerEpisode(): String {
            // The value matches the constant name, "PLAYER_EPISODE".
            return PLAYER_EPISODE
        }

        /**
         * Gets player_audio_story
         *
         * @return the PLAYER_AUDIO_STORY
         */
        fun getPlayerAudioStory(): String {
            return PLAYER_AUDIO_STORY
        }

        /**
         * Gets player_ebook
         *
         * @return the PLAYER_EBOOK
         */
        fun getPlayerEbook(): String {
            return PLAYER_EBOOK
        }

    }

}
