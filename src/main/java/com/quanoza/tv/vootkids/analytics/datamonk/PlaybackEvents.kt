package com.quanoza.tv.vootkids.analytics.datamonk

/**
 * Only the favourite add and remove values can be read, through getAddFavourite and
 * getRemoveFavourite. The other constants are private to the companion.
 */
interface PlaybackEvents {
    /**
     * The type Playback event values.
     */
    companion object PlaybackEventValues {

        /**
         * The constant STREAM.
         */
        private val STREAM = "STREAM"

        /**
         * The constant ADD_FAVOURITE.
         */
        private val ADD_FAVOURITE = "addFavorite"

        /**
         * The constant REMOVE_FAVOURITE.
         */
        private val REMOVE_FAVOURITE = "removefavourite"

        /**
         * The constant SCRUB.
         */
        private val SCRUB = "SCRUB"

        /**
         * The Book open
         */
        private val BOOK_OPEN = "bookOpen"

        /**
         * Get add favourite event
         *
         * @return the add favourite event
         */
        fun getAddFavourite(): String {
            // The literal is returned unchanged, so its exact spelling and casing is what callers
            // receive.
            return ADD_FAVOURITE
        }

        /**
         * Get remove favourite event
         *
         * @return the remove favourite event
         */
        fun getRemoveFavourite(): String {
            return REMOVE_FAVOURITE
        }
    }
}
