/*
 * Gives NetworkUtils a second name, ApiRequestBuilder; both denote one type.
 */
package com.quanoza.tv.vootkids.util

typealias ApiRequestBuilder = NetworkUtils
