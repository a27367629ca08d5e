/*
 * Groups static helpers for a partner build. They detect the target device from a flavor string
 * and the device serial, and build the request headers and the identity endpoint URL. isJioTV
 * needs both the flavor match and the serial check to pass, and getHeaderJioUser adds its XMAC
 * header only when isStageBuild holds.
 */
package com.android.tvlogin.jio.model

import android.text.TextUtils

class PartnerUtils {
    companion object{

            // Reads the device serial through the hidden SystemProperties API; empty on any failure
            private fun getJIOTVSerialNumber(): String {
                var serial = ""
                try {
                    val c = Class.forName("android.os.SystemProperties")
                    val get = c.getMethod("get", String::class.java)
                    get.isAccessible = true
                    serial = get.invoke(c, "ro.serialno") as String
                } catch (ignored: Exception) {
                }
                return serial
            }

            fun isJioTV(flavor: String): Boolean {
                if (flavor.equals("jio", ignoreCase = true)) {
                    val jiotvSerialNumber = getJIOTVSerialNumber()
                    // Example: a 15-character serial that starts with "R" passes. An empty serial
                    // from a failed lookup, or one with 14 characters, returns false.
                    if (!TextUtils.isEmpty(jiotvSerialNumber) && jiotvSerialNumber.startsWith("R") && jiotvSerialNumber.length == 15) {
                        return true
                    }
                }
                return false
            }

            fun isStageBuild(): Boolean {
                // Returns true only when the STAGE_BUILD_FLAVOR constant equals "production"
                // exactly, case included.
                return "production" == PartnerConstants.STAGE_BUILD_FLAVOR
            }

            fun getHeaderJioUser(): Map<String, String> {
                val headers = HashMap<String, String>()
                headers[PartnerConstants.XAPI_KEY] = "YOUR_PARTNER_X_API_KEY"
                headers[PartnerConstants.APP_NAME] = "YOUR_PARTNER_APP_NAME"
                if (isStageBuild()) {
                    headers[PartnerConstants.XMAC] = "02a0.5e00.0001"
                }
                return headers
            }

            fun getIdentityUrl(): String {
                // This is plain concatenation, so a leading slash on the path constant would
                // produce a doubled slash.
                return "https://partnerapi.jio.com/" + PartnerConstants.PATH_JIO_USER_IDENTITY
            }
        }

}
