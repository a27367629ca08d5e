/*
 * Mutable holder for a device-code response, in which every field is a nullable string.
 */
package com.android.tvlogin.facebook.model

class FaceBoookDeviceCode {
     var interval: String?=null
     var code: String?=null
     var expires_in: String?=null
     var verification_uri: String?=null
     var user_code: String?=null
}
