package com.quanoza.tv.vootkids.analytics.datamonk

/**
 * The key is private and can be read only through getSearchId.
 */
interface SearchKeys {
    /**
     * The type Search key values.
     */
    companion object SearchKeyValues {

        /**
         * The constant SEARCH_ID_KEY.
         */
        private val SEARCH_ID_KEY = "SEARCH_ID"

        /**
         * Gets search id.
         *
         * @return the search id
         */
        fun getSearchId(): String {
            return SEARCH_ID_KEY
        }
    }
}
