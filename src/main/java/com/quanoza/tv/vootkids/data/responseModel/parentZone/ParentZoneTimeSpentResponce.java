/*
 * Gson maps the JSON path assets.items.EPISODETYPE / EBOOKTYPE / AUDIOTYPE onto these nested
 * classes. If any level is missing from the reply, its getter returns null, so callers must check
 * each step before they reach an ItemType.
 */
package com.quanoza.tv.vootkids.data.responseModel.parentZone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseResponse;

/**
 * Parent-zone time-spent reply: one ItemType each for episodes, ebooks and audio under
 * assets.items.
 */
public class ParentZoneTimeSpentResponce extends BaseResponse {
    @Expose
    @SerializedName("assets")
    private Assets assets;

    public Assets getAssets() {
        return assets;
    }

    /**
     * The class is static, so Gson can create it without an enclosing instance.
     */
    public static class Assets {
        @Expose
        @SerializedName("items")
        private Items items;

        public Items getItems() {
            return items;
        }
    }

    public static class Items {
        /**
         * The upper-case field names repeat the JSON keys. A type the reply leaves out keeps a
         * null field.
         */
        @Expose
        @SerializedName("EPISODETYPE")
        private ItemType EPISODETYPE;
        @Expose
        @SerializedName("EBOOKTYPE")
        private ItemType EBOOKTYPE;
        @Expose
        @SerializedName("AUDIOTYPE")
        private ItemType AUDIOTYPE;

        public ItemType getEPISODETYPE() {
            return EPISODETYPE;
        }

        public ItemType getEBOOKTYPE() {
            return EBOOKTYPE;
        }

        public ItemType getAUDIOTYPE() {
            return AUDIOTYPE;
        }
    }
}
