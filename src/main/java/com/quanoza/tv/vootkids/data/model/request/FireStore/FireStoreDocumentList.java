/*
 * Holds a list of FireStoreDoc; this class never assigns it, so getDocument may return null.
 */
package com.quanoza.tv.vootkids.data.model.request.FireStore;

import java.util.ArrayList;

public class FireStoreDocumentList {

    private ArrayList<FireStoreDoc> document;

    public ArrayList<FireStoreDoc> getDocument() {
        return document;
    }


}
