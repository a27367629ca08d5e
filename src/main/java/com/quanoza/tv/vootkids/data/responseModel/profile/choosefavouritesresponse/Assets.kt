/*
 * Gson model for the favourites block: a title, an item count and the FavouriteItem list.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile.choosefavouritesresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Assets {

    @Expose
    @SerializedName("title")
    var title: String? = null

    /**
     * Taken as sent, and not checked against the size of items.
     */
    @Expose
    @SerializedName("totalItems")
    var totalItems: Int? = null

    @Expose
    @SerializedName("items")
    var items: List<FavouriteItem>? = null
}
