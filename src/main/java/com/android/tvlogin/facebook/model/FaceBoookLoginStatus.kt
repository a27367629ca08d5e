/*
 * Holds an access token and its expiry, and only the token is readable.
 */
package com.android.tvlogin.facebook.model

class FaceBoookLoginStatus {
    private var access_token: String?=null
    fun getAccessToken():String? {
        return access_token
    }
    private var expires_in: String?=null
}
