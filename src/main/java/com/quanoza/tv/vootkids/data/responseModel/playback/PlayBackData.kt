/*
 * Carries home page items and a status; the empty constructor sets both to null.
 */
package com.quanoza.tv.vootkids.data.responseModel.playback

import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem

open class PlayBackData(val assets: List<HomePageItem>?, val status: Status?) {
    constructor() : this(null, null)
}
