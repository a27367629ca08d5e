/*
 * A payload holding a mutable, nullable reference to one home row response item.
 */
package com.quanoza.tv.vootkids.events.payload

import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem

class HomeRowState(var homeRowItem: HomeRowItem?)
