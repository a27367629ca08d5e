/*
 * Process-wide registry for the reader SDK: a lazily created singleton holding listener lists for
 * page completion, errors, reader settings, setting changes and recommendations, one close
 * listener, and two animation values. Reader adds and removes listeners here, and ErrorController
 * and Reader fetch the lists to notify them, so every Reader instance shares the same
 * registrations. Each add method skips a listener already present by equals, so a listener is
 * stored at most once per list.
 */
package com.zendanor.readersdk.controller;

import java.util.ArrayList;
import java.util.List;

public class EPUBManager {
    /**
     * Created on the first getEPUBManager call and never reset here.
     */
    private static EPUBManager epubManager;
    private float animationDuration;
    private ArrayList<YouMightLikeListener> youMightLikeListeners;
    /**
     * Created lazily on the first add or get, unlike the lists built in the constructor, so
     * removal has to allow for it being null.
     */
    private List<ErrorHandler> mErrorHandlerList;
    private ArrayList<PageCompletionListener> pageCompletionListeners;
    private ArrayList<ReaderSettingsListener> readerSettingsListeners;
    private ReaderCloseListener mReaderClose;
    /**
     * Also created lazily, like the error handler list.
     */
    private ArrayList<com.zendanor.readersdk.controller.OnSettingsChangeListener> onSettingsChangeListener;

    public static EPUBManager getEPUBManager() {
        if (epubManager == null)
            epubManager = new EPUBManager();
        return epubManager;
    }

    private float translateYYouMightAlsoLike;

    public EPUBManager() {
        youMightLikeListeners = new ArrayList<>();
        readerSettingsListeners = new ArrayList<>();
        pageCompletionListeners = new ArrayList<>();
        // 1 * 1 * 1000 evaluates to 1000; setAnimationDuration can replace it.
        animationDuration = 1 * 1 * 1000;
        // Default value kept until translateUpEBookRail sets another.
        translateYYouMightAlsoLike = 446;
    }

    public void addOnPageCompletionListener(PageCompletionListener listener) {
        if (!pageCompletionListeners.contains(listener)) {
            pageCompletionListeners.add(listener);
        }
    }

    public void addOnReaderErrorListener(ErrorHandler errorHandlerCallBack) {
        if (mErrorHandlerList == null)
            mErrorHandlerList = new ArrayList<>();
        if (!mErrorHandlerList.contains(errorHandlerCallBack)) {
            mErrorHandlerList.add(errorHandlerCallBack);
        }
    }

    public void addOnReaderSettingsListener(ReaderSettingsListener listener) {
        if (!readerSettingsListeners.contains(listener)) {
            readerSettingsListeners.add(listener);
        }
    }

    public void addOnSettingsChangeListener(OnSettingsChangeListener onSettingsChangeListener) {
        if (this.onSettingsChangeListener == null)
            this.onSettingsChangeListener = new ArrayList<>();

        if (!this.onSettingsChangeListener.contains(onSettingsChangeListener)) {
            this.onSettingsChangeListener.add(onSettingsChangeListener);
        }
    }

    public void addOnYouMightLikeListener(YouMightLikeListener youMightLikeListener) {
        if (!youMightLikeListeners.contains(youMightLikeListener)) {
            youMightLikeListeners.add(youMightLikeListener);
        }
    }

    public float getAnimationDuration() {
        return animationDuration;
    }

    /**
     * Creates the list first if needed, so callers never get null, and returns the live list, so
     * later additions show up in it.
     */
    public List<com.zendanor.readersdk.controller.OnSettingsChangeListener> getOnSettingsChangeListener() {
        if (onSettingsChangeListener == null)
            onSettingsChangeListener = new ArrayList<>();

        return onSettingsChangeListener;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller affect later
     * notifications.
     */
    public ArrayList<PageCompletionListener> getPageCompletionListener() {
        return pageCompletionListeners;
    }

    /**
     * Null until setReaderCloseListener runs; Reader.closeReader checks for that before invoking
     * it.
     */
    public ReaderCloseListener getReaderCloseListener() {
        return mReaderClose;
    }


    public List<ErrorHandler> getReaderErrorListener() {
        if (mErrorHandlerList == null)
            mErrorHandlerList = new ArrayList<>();
        return mErrorHandlerList;
    }

    public ArrayList<ReaderSettingsListener> getReaderSettingsListeners() {
        return readerSettingsListeners;
    }

    public float getTranslateYYouMightAlsoLike() {
        return translateYYouMightAlsoLike;
    }

    public ArrayList<YouMightLikeListener> getYouMightLikeListeners() {
        return youMightLikeListeners;
    }

    public void removeOnPageCompletionListener(PageCompletionListener listener) {
        // Removes the first equal entry; a listener that was never added is ignored.
        pageCompletionListeners.remove(listener);
    }

    public void removeReaderErrorListener(ErrorHandler errorHandler) {
        if (mErrorHandlerList != null) {
            mErrorHandlerList.remove(errorHandler);
        }
    }

    public void removeReaderSettingsDialogListener(ReaderSettingsListener settingsDialogListener) {
        readerSettingsListeners.remove(settingsDialogListener);
    }

    public void removeSettingsChangeListener(OnSettingsChangeListener onSettingsChangeListener) {
        // Does nothing when the list was never created.
        if (this.onSettingsChangeListener != null && this.onSettingsChangeListener.contains(onSettingsChangeListener))
            this.onSettingsChangeListener.remove(onSettingsChangeListener);
    }

    public void removeYouMightLikeListenerListener(YouMightLikeListener youMightLikeListener) {
        youMightLikeListeners.remove(youMightLikeListener);
    }

    public void setAnimationDuration(float animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setReaderCloseListener(ReaderCloseListener closeListener) {
        this.mReaderClose = closeListener;
    }

    /**
     * Protected, which still lets Reader in the same package reach it through
     * setTranslationUpEBookRail.
     */
    protected void translateUpEBookRail(float translateY) {
        translateYYouMightAlsoLike = translateY;
    }

}
