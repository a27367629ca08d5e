/*
 * Gson reads the list at assets.items into HomeRowItem objects. If assets is missing, getAssets()
 * returns null.
 */
package com.quanoza.tv.vootkids.data.responseModel.parentZone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseResponse;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;

import java.util.List;

/**
 * Parent-zone recent-activity reply: the recently used items under assets.items, newest first.
 */
public class ResentActivityResponce extends BaseResponse {
    @Expose
    @SerializedName("assets")
    private Assets assets;

    public Assets getAssets() {
        return assets;
    }

    public static class Assets {
        @Expose
        @SerializedName("items")
        private List<HomeRowItem> items;

        /**
         * Returns null when the items key is missing. The items keep the order the server sent.
         */
        public List<HomeRowItem> getItems() {
            return items;
        }
    }
}
