/*
 * Immutable event payload wrapping one HomeRowItem, sent through a relay so listeners can read the
 * item.
 */
package com.quanoza.tv.vootkids.events.payload;

import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;

public class HomeRowItemEvent {
    private final HomeRowItem item;

    public HomeRowItemEvent(HomeRowItem item) {
        this.item = item;
    }

    public HomeRowItem getItem() {
        return item;
    }
}
