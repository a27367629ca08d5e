/*
 * Callbacks collected by EPUBManager for favourite, auto page turn, last read page and narration
 * changes.
 */
package com.zendanor.readersdk.controller;

import com.zendanor.readersdk.model.Book;

public interface OnSettingsChangeListener {

    void favourite(String bookID, boolean isFavorite);

    void onAutoPageTurnChange(Book book);

    void onLastReadPageChanged(Book book);

    void onNarrationStateChange(Book book);

}
