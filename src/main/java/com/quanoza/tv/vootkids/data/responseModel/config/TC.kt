/*
 * Holds the text, title and url that SettingUrls keeps under TC.
 */
package com.quanoza.tv.vootkids.data.responseModel.config

import com.quanoza.tv.vootkids.base.BaseModel

data class TC(
    val text: String,
    val title: String,
    val url: String
) : BaseModel()
