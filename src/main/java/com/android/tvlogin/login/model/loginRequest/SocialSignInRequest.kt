package com.android.tvlogin.login.model.loginRequest

/**
 * Builds a sign-in request for a social provider. Provider and device fields go through the
 * primary constructor, and the secondary constructors then fill in a token or user details.
 */
open class SocialSignInRequest(val provider: String?, val deviceId: String, val deviceBrand: String) {

    var accessToken: String? = null
    var idToken: String? = null

    constructor(
            accessToken: String?, provider: String, deviceId: String,
            deviceBrand: String
    ) : this(provider, deviceId, deviceBrand) {

        // accessToken already starts as null, so a null argument leaves it unchanged.
        if (accessToken != null) {
            this.accessToken = accessToken
        }
    }

    /**
     * These lateinit fields are set only by the last two constructors, and mobile and countryCode
     * only by the last one. Reading an unset field throws UninitializedPropertyAccessException.
     */
    lateinit var email: String
    lateinit var externalId: String
    lateinit var mobile: String
    lateinit var countryCode: String

    constructor(
            provider: String?,
            deviceId: String,
            deviceBrand: String,
            email: String,
            userId: String
    ) : this(provider, deviceId, deviceBrand) {
        this.externalId = userId
        this.email = email
    }

    constructor(
            provider: String?,
            deviceId: String,
            deviceBrand: String,
            email: String,
            userId: String,
            mobile: String,
            countryCode: String
    ) : this(provider, deviceId, deviceBrand) {
        this.externalId = userId
        this.email = email
        this.mobile = mobile
        this.countryCode = countryCode
    }
}
