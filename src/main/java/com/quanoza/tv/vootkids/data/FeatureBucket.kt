/*
 * Holds three nullable feature toggles: mobile linking starts off, while email update and parent
 * PIN start on.
 */
package com.quanoza.tv.vootkids.data

class FeatureBucket {
    var enableMobileLink: Boolean? = false
    var enableEmailUpdate: Boolean? = true
    var enableParentPin: Boolean? = true
}
