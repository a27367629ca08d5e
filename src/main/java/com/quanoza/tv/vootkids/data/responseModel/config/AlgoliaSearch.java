/*
 * Holds the Algolia search API key and index name from configuration; both are read-only here and
 * carry no @Expose.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class AlgoliaSearch extends BaseModel {
    @SerializedName("search_api_key")
    private String searchApiKey;
    @SerializedName("index")
    private String index;

    public String getIndex() {
        return index;
    }

    public String getSearchApiKey() {
        return searchApiKey;
    }


}
