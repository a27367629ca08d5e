/*
 * Holds the text, title and url that SettingUrls keeps under FAQ.
 */
package com.quanoza.tv.vootkids.data.responseModel.config

import com.quanoza.tv.vootkids.base.BaseModel

data class FAQ(
    val text: String,
    val title: String,
    val url: String
) : BaseModel()
