/*
 * Pairs the hits list with the nbHits count. nbHits is a primitive int that defaults to 0, while
 * hits defaults to null until it is filled.
 */
package com.quanoza.tv.vootkids.data.responseModel.search;

import java.util.ArrayList;

//The hits field represents the search results

public class AlgoliaSearchResult {
    private ArrayList<AlgoliaSearchItem> hits;
    private int nbHits;

    public ArrayList<AlgoliaSearchItem> getHits() {
        return hits;
    }

    public int getNbHits() {
        return nbHits;
    }

    public void setNbHits(int nbHits) {
        this.nbHits = nbHits;
    }
}
