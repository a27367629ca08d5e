package com.quanoza.tv.vootkids.analytics.datamonk

/**
 * DURATION_SECONDS, ELAPSED_SECONDS and SECONDS_OFFSET all alias SECONDS. Changing SECONDS changes
 * every one of them.
 */
interface TimeUnits {
    /**
     * The type Time unit values.
     */
    companion object TimeUnitValues {
        /**
         * The constant SECONDS.
         */
        private val SECONDS = "SECONDS"
        /**
         * The constant DURATION_SECONDS.
         */
        private val DURATION_SECONDS = SECONDS
        /**
         * The constant ELAPSED_SECONDS.
         */
        private val ELAPSED_SECONDS = SECONDS
        /**
         * The constant SECONDS_OFFSET.
         */
        private val SECONDS_OFFSET = SECONDS
        /**
         * The constant PAGES.
         */
        private val PAGES = "PAGES"


        /**
         * Gets pages.
         *
         * @return the pages
         */
        fun getPages(): String {
            return PAGES
        }

        /**
         * Gets duration seconds.
         *
         * @return the duration seconds
         */
        fun getDurationSeconds(): String {
            // Returns "SECONDS", the same value as getElapsedSeconds.
            return DURATION_SECONDS

        }

        /**
         * Gets elapsed seconds.
         *
         * @return the elapsed seconds
         */
        fun getElapsedSeconds(): String {
            return ELAPSED_SECONDS

        }
    }
}
