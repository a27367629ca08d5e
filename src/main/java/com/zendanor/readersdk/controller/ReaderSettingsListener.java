/*
 * Callbacks held by EPUBManager; Reader broadcasts makeFavorite and updateNarrationStatus to every
 * registered listener.
 */
package com.zendanor.readersdk.controller;

public interface ReaderSettingsListener {
    void loadPage(int pageNo);

    void makeFavorite(String bookID, boolean isFavorite);

    void onDismissSettingsDialogs();

    void showOptionDialog();

    void updateNarrationStatus(boolean isNarrationON);

}
