/*
 * Wraps a single FireStoreDoc; getDocuments and setDocuments read and replace that one document,
 * which starts null.
 */
package com.quanoza.tv.vootkids.data.model.request.FireStore;

public class FireStoreCollection {

    private FireStoreDoc document;

    public FireStoreDoc getDocuments() {
        return document;
    }

    public void setDocuments(FireStoreDoc document) {
        this.document = document;
    }
}
