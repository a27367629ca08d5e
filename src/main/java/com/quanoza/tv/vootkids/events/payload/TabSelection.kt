/*
 * A payload pairing a nullable home tab item with a nullable selected flag.
 */
package com.quanoza.tv.vootkids.events.payload

import com.quanoza.tv.vootkids.data.responseModel.home.HomeTabItem

class TabSelection(var tab: HomeTabItem?, var selected: Boolean?)
