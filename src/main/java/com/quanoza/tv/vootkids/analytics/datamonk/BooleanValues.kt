package com.quanoza.tv.vootkids.analytics.datamonk

/**
 * Boolean flags as DataMonk expects them in text fields.
 */
interface BooleanValues {

    companion object BooleanValueValues {
        private val TRUE = "TRUE"
        private val FALSE = "FALSE"

        fun getTrueValue(): String {
            return TRUE
        }

        fun getFalseValue(): String {
            return FALSE
        }
    }
}
