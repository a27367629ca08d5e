/*
 * Leanback ArrayObjectAdapter that carries paging state for one tray: tray id, follow-up id, page
 * index, total count, load-more and loading flags, selected item and widget type. Constructors
 * given a tray id install a CardPresenterSelector for that id, while the PresenterSelector
 * constructor uses the given selector and leaves the tray id null. Subclasses implement
 * addAllItems and getAllItems, for which addPosts and getItems are provided. Nothing here changes
 * the page index or the flags by itself; callers set them.
 */
package com.quanoza.tv.vootkids.base;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PresenterSelector;

import com.quanoza.tv.vootkids.util.config.AppConstants;
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem;
import com.quanoza.tv.vootkids.ui.cards.presenter.CardPresenterSelector;

import java.util.List;

public abstract class BasePaginationAdapter extends ArrayObjectAdapter {

    private String mTrayId;

    private String mFollowUpId;

    private HomePageItem mTray;

    /**
     * Boxed so that it can stay null until setTotalItems is called.
     */
    private Integer totalItems;

    private int pageIndex = 0;

    private boolean isLoadMoreData = false;

    private boolean isPaginationLoading = false;

    private int mSelectedItem = 0;

    private String mWidgetType;

    BasePaginationAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    BasePaginationAdapter(String trayId) {
        this.mTrayId = trayId;
        setPresenterSelector(new CardPresenterSelector(trayId));
    }

    BasePaginationAdapter(String trayId, int selItem) {
        this.mTrayId = trayId;
        this.mSelectedItem = selItem;
        setPresenterSelector(new CardPresenterSelector(trayId));
    }

    BasePaginationAdapter(String trayId, HomePageItem tray, String widgetType, boolean paginationLoading) {
        // Delegating installs the presenter selector for the tray id; the selected item stays 0.
        this(trayId);
        this.mWidgetType = widgetType;
        this.mTray = tray;
        this.isPaginationLoading = paginationLoading;
    }


    public int getPageSize() {
        // A fixed size taken from a shared constant, the same for every adapter.
        return AppConstants.indexFive;
    }

    public abstract void addAllItems(List<?> items);

    public abstract List<?> getAllItems();

    List<BaseModel> getItems() {
        // A read-only view of the adapter's items; its elements are not checked to be BaseModel
        // until they are read as one.
        return unmodifiableList();
    }

    void addPosts(List<?> posts) {
        // Empty lists are skipped, so no change notification is sent; for example, with 5 items,
        // adding 3 puts them at positions 5 to 7.
        if (posts.size() > 0) {
            addAll(size(), posts);
        }
    }

    public String getTrayId() {
        return mTrayId;
    }

    public String getFollowUpId() {
        return mFollowUpId;
    }

    public void setFollowUpId(String mFollowUpId) {
        this.mFollowUpId = mFollowUpId;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(Integer totalItems) {
        this.totalItems = totalItems;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isLoadMoreData() {
        return isLoadMoreData;
    }

    public void setLoadMoreData(boolean b) {
        isLoadMoreData = b;
    }


    public boolean isPaginationLoading() {
        return isPaginationLoading;
    }

    public void setPaginationLoading(boolean paginationLoading) {
        isPaginationLoading = paginationLoading;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public String getWidgetType() {
        return mWidgetType;
    }

    public HomePageItem getTray() {
        return mTray;
    }
}
