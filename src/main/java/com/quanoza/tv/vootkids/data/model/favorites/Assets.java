/*
 * Gson model for a list of items marked by a favourite or watchlist flag. The flag comes from
 * isWatchlist, or from isFavourite when that alternate key is used. Alongside it come the item
 * list, the media ids and two item counts. Every field has a plain getter and setter, and the two
 * lists stay null when their keys are absent.
 */
package com.quanoza.tv.vootkids.data.model.favorites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseItem;

import java.util.List;

public class Assets {

    /**
     * If the JSON holds both keys, Gson keeps whichever value it reads last.
     */
    @Expose
    @SerializedName(value = "isWatchlist", alternate = "isFavourite")
    private String isFavourite;
    @Expose
    @SerializedName("items")
    private List<BaseItem> items = null;
    @Expose
    @SerializedName("mediaIds")
    private List<Integer> mediaIds = null;
    /**
     * The two count keys are kept apart; nothing here checks them against each other or against
     * the size of items.
     */
    @Expose
    @SerializedName("totalItemCount")
    private Integer totalItemCount;
    @Expose
    @SerializedName("totalItems")
    private Integer totalItems;

    public String getIsFavourite() {
        return isFavourite;
    }

    public List<BaseItem> getItems() {
        return items;
    }

    public List<Integer> getMediaIds() {
        return mediaIds;
    }

    public Integer getTotalItemCount() {
        return totalItemCount;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public void setIsFavourite(String isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setItems(List<BaseItem> items) {
        this.items = items;
    }

    public void setMediaIds(List<Integer> mediaIds) {
        this.mediaIds = mediaIds;
    }

    public void setTotalItemCount(Integer totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    public void setTotalItems(Integer totalItems) {
        this.totalItems = totalItems;
    }
}
