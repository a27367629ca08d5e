/*
 * Holds one document's FirestoreField set, which stays null until setFields assigns it.
 */
package com.quanoza.tv.vootkids.data.model.request.FireStore;

public class FireStoreDoc {

    FirestoreField fields;

    public FirestoreField getFields() {
        return fields;
    }

    public void setFields(FirestoreField fields) {
        this.fields = fields;
    }
}
