/*
 * Declares two callbacks that each receive a possibly null ChooseFavouritesResponse, one for
 * loaded favourites and one for refreshed favourites.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.choosefavourites

import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.profile.choosefavouritesresponse.ChooseFavouritesResponse

interface FavouritesListView : BaseView<Any> {
    fun onFavouritesLoaded(response: ChooseFavouritesResponse?)

    fun onFavouritesRefreshed(response: ChooseFavouritesResponse?)
}
