/*
 * Copies the refresh token, expiration time and access token from a login AuthToken into a new
 * FireStore AuthToken.
 */
package com.quanoza.tv.vootkids.util

import com.android.tvlogin.login.model.signInResponse.AuthToken

class AuthTokenMapper {
    companion object {
        fun toAuthToken(token: AuthToken?): com.quanoza.tv.vootkids.data.model.response.FireStore.AuthToken {
            val authToken = com.quanoza.tv.vootkids.data.model.response.FireStore.AuthToken()
            authToken.setRefreshToken(token?.getRefreshToken())
            // For a null token or expiration, toString on null gives the text "null" rather than a
            // null value.
            authToken.setExpirationTime(token?.getExpirationTime().toString())
            authToken.setAccessToken(token?.getAccessToken())

            return authToken
        }
    }
}
