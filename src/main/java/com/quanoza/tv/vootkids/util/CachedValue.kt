package com.quanoza.tv.vootkids.util

/**
 * Using this as a place holder to keep a cached value.
 */
object CachedValue {
    @JvmStatic
    var value: String? = null
}
