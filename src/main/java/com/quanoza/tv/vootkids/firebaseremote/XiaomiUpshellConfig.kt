/*
 * Six non-null strings supply heading, link, separator, scan, call-to-action and button text.
 */
package com.quanoza.tv.vootkids.firebaseremote

data class XiaomiUpshellConfig(
    val heading: String,
    val linkInfo: String,
    val separator: String,
    val scanInfo: String,
    val ctaInfo: String,
    val buttonLabel: String
)
