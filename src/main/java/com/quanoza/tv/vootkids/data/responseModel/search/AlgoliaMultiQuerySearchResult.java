/*
 * Wraps a results list of AlgoliaSearchResult objects, exposed only through a getter with no
 * setter.
 */
package com.quanoza.tv.vootkids.data.responseModel.search;

import java.util.ArrayList;

public class AlgoliaMultiQuerySearchResult {
    private ArrayList<AlgoliaSearchResult> results;

    public ArrayList<AlgoliaSearchResult> getResults() {
        return results;
    }
}
