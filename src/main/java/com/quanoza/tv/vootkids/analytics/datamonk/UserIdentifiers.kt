package com.quanoza.tv.vootkids.analytics.datamonk

/**
 * Only GUID can be read, through getGuid. EMAIL, PHONE and SESSION are private to the companion.
 */
interface UserIdentifiers {

    /**
     * The type User identifier values.
     */
    companion object UserIdentifierValues {
        /**
         * The constant EMAIL.
         */
        private val EMAIL = "EMAIL"
        /**
         * The constant PHONE.
         */
        private val PHONE = "PHONE"
        /**
         * The constant GUID.
         */
        private val GUID = "GUID"
        /**
         * The constant SESSION.
         */
        private val SESSION = "SESSION"

        /**
         * Gets guid.
         *
         * @return the guid
         */
        fun getGuid(): String {
            return GUID
        }
    }
}
