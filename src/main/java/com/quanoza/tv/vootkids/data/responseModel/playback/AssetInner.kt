/*
 * Holds an item list, which is null when the JSON omits it.
 */
package com.quanoza.tv.vootkids.data.responseModel.playback

data class AssetInner(
        val items: List<PlayBackItem>?
)
