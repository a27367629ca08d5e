/*
 * Holds small static checks and one patch step for home-page responses. Tray ids are matched
 * case-insensitively against four favourite-tray names, with a null id matching none. A row item's
 * media type is compared with the episode type. attachRecentActivity writes the newest
 * recent-activity item into the first media-detail tray.
 */
package com.quanoza.tv.vootkids.util

import com.quanoza.tv.vootkids.data.responseModel.home.HomePageResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.parentZone.ResentActivityResponce

object HomeRowHelper {

    @JvmStatic
    fun isFavouriteTray(trayId: String?): Boolean =
        trayId.equals("audioFavourites", true) ||
            trayId.equals("ebookFavourites", true) ||
            trayId.equals("myStuffFavourites", true) ||
            trayId.equals("watchFavourites", true)

    @JvmStatic
    fun isMatchingMediaType(item: HomeRowItem): Boolean = (ConfigManager
        .getEpisodeType() == item.mediaType)

    @JvmStatic
    fun attachRecentActivity(homeRowsResponse: HomePageResponse, recentActivityResponce: ResentActivityResponce): HomePageResponse {
        // Only the first tray with the mediaDetail layout is touched, and the method returns right
        // after it. If either response has no assets, the response comes back unchanged. A null
        // recentItem is still passed to setRecentItem.
        recentActivityResponce.assets?.let { _ ->
            homeRowsResponse.assets?.forEach { item ->
                if (item.trayLayout.equals("mediaDetail", true)) {
                    val recentItem = recentActivityResponce.assets?.items?.getOrNull(0)

                    item.assets?.getOrNull(0)?.items?.getOrNull(0)?.let {
                        it.setRecentItem(recentItem)
                    }
                    return homeRowsResponse
                }
            }
        }
        return homeRowsResponse
    }
}
