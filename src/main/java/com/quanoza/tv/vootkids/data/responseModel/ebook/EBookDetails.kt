package com.quanoza.tv.vootkids.data.responseModel.ebook

import com.quanoza.tv.vootkids.base.BaseModel

/**
 * Where an opened e-book came from (tray, recommendation, previous screen), kept for analytics.
 */
class EBookDetails : BaseModel() {
    var trayID: String? = null
    var trayTitle: String? = null
    var isRecommendation: Boolean? = null
    var previousScreen: String? = null
}
