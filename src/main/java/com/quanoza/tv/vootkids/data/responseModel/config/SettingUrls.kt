/*
 * Groups the four text, title and url entries: CC, FAQ, PP and TC.
 */
package com.quanoza.tv.vootkids.data.responseModel.config

import com.quanoza.tv.vootkids.base.BaseModel

data class SettingUrls(
    val CC: CC,
    val FAQ: FAQ,
    val PP: PP,
    val TC: TC
) : BaseModel()
