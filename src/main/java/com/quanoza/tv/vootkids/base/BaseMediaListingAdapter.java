/*
 * Concrete pagination adapter that passes each constructor through to BasePaginationAdapter. It
 * implements the two abstract list methods with the package helpers: addAllItems appends to the
 * end and skips empty lists, and getAllItems returns a read-only view of the current items.
 */
package com.quanoza.tv.vootkids.base;

import androidx.leanback.widget.PresenterSelector;

import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem;

import java.util.List;

public class BaseMediaListingAdapter extends BasePaginationAdapter {

    public BaseMediaListingAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    public BaseMediaListingAdapter(String trayId) {
        super(trayId);
    }

    public BaseMediaListingAdapter(String trayId, int selectedItem) {
        super(trayId, selectedItem);
    }

    public BaseMediaListingAdapter(String trayId, HomePageItem tray, String widgetType, boolean paginationLoading) {
        super(trayId, tray, widgetType, paginationLoading);
    }


    @Override
    public void addAllItems(List<?> list) {
        addPosts(list);
    }

    @Override
    public List<?> getAllItems() {
        return getItems();
    }

}
