package com.quanoza.tv.vootkids.analytics.datamonk

/**
 * These uppercase values are separate from PlaybackEvents' "addFavorite" and "removefavourite".
 * Use the set that matches the kind of event being sent.
 */
interface FeedbackTypes {

    /**
     * Defined Feedback Types.
     */
    companion object FeedbackTypeValues {
        /**
         * The constant LIKE.
         */
        private val LIKE = "LIKE"
        /**
         * The constant DISLIKE.
         */
        private val DISLIKE = "DISLIKE"
        /**
         * The constant FAVOURITE.
         */
        private val FAVOURITE = "FAVOURITE"
        /**
         * The constant UNFAVOURITE.
         */
        private val UNFAVOURITE = "UNFAVOURITE"



        /**
         * Gets favourite.
         *
         * @return the favourite
         */
        fun getFavourite(): String {
            return FAVOURITE
        }

        /**
         * Gets unfavourite.
         *
         * @return the unfavourite
         */
        fun getUnfavourite(): String {
            return UNFAVOURITE
        }

    }

}
