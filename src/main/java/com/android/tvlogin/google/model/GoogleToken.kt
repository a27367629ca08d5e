/*
 * Holds token response fields as a plain class with no generated equals or copy.
 */
package com.android.tvlogin.google.model

class GoogleToken(
    var access_token: String,
    var token_type: String,
    var expires_in: Int,
    var refresh_token: String,
    var id_token: String
)
