/*
 * Mutable request settings: 8-second read and connect timeouts, no retries, cross-protocol
 * redirects off.
 */
package com.kaltura.playkit

data class PKRequestConfig(
        var crossProtocolRedirectEnabled: Boolean = false,
        var readTimeoutMs: Int = 8000,
        var connectTimeoutMs: Int = 8000,
        var maxRetries: Int = 0
)
