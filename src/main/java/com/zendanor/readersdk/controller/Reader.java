/*
 * Entry point for host apps. Creating a Reader records session and screen data in the analytics
 * shared preferences. Its methods either forward listener registration to the EPUBManager
 * singleton or launch Epub3ReaderActivity for a book. Because listeners live in that singleton and
 * the two event callbacks are static fields, registrations are shared by all Reader instances, and
 * a later set replaces an earlier one.
 */
package com.zendanor.readersdk.controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.zendanor.readersdk.R;
import com.zendanor.readersdk.Utils.TaskGetIP;
import com.zendanor.readersdk.constants.AppConstants;
import com.zendanor.readersdk.model.Analytics;
import com.zendanor.readersdk.model.Book;
import com.zendanor.readersdk.model.UserDetail;
import com.zendanor.readersdk.view.Epub3ReaderActivity;

public class Reader {

    private Context context;
    private Analytics analytics;
    private UserDetail userDetail;
    private DisplayMetrics displayMetrics;
    private SharedPreferences analyticsPrefs;
    /**
     * Static, so the most recent recordBookEvent call wins across all Reader instances;
     * mReaderBookEvents works the same way.
     */
    public static RecordBookEvent recordBookEventListener;
    public static KinesisRecordEvent mReaderBookEvents;

    public Reader(Context context) {
        this.context = context;
        this.analytics = new Analytics();
        this.userDetail = new UserDetail();

        this.displayMetrics = context.getResources().getDisplayMetrics();

        // Each construction overwrites session_id with the current time in milliseconds, so a new
        // Reader starts a new session value; screen size is stored as pixel strings.
        this.analyticsPrefs = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
        this.analyticsPrefs.edit().putString("session_id", System.currentTimeMillis() + "").apply();
        this.analyticsPrefs.edit().putString("screenWidth", displayMetrics.widthPixels + "").apply();
        this.analyticsPrefs.edit().putString("screenHeight", displayMetrics.heightPixels + "").apply();

        // The IP lookup is asynchronous, so the ip key is written only when the callback runs and
        // may be missing until then.
        TaskGetIP.getIp(new TaskGetIP.GetIpCallback() {
            @Override
            public void onIpIdentified(String ip) {
                analyticsPrefs.edit().putString("ip", ip).apply();
            }
        });
    }

    public void addOnPageCompletionListener(com.zendanor.readersdk.controller.PageCompletionListener listener) {
        EPUBManager.getEPUBManager().addOnPageCompletionListener(listener);
    }

    public void addOnReaderErrorListener(ErrorHandler errorHandler) {
        EPUBManager.getEPUBManager().addOnReaderErrorListener(errorHandler);
    }

    public void addOnSettingsChangeListener(OnSettingsChangeListener onSettingsChangeListener) {
        EPUBManager.getEPUBManager().addOnSettingsChangeListener(onSettingsChangeListener);
    }

    public void addOnYouMightLikeListener(YouMightLikeListener youMightLikeListener) {
        EPUBManager.getEPUBManager().addOnYouMightLikeListener(youMightLikeListener);
    }

    public Analytics analytics() {
        return analytics;
    }

    public void closeReader() {
        // Does nothing when no close listener was set.
        if (EPUBManager.getEPUBManager().getReaderCloseListener() != null)
            EPUBManager.getEPUBManager().getReaderCloseListener().closeReader();
    }

    public String getReaderSDKVersion() {
        // Returns an empty string when context is null.
        return context != null ? context.getString(R.string.reader_sdk_version) : "";
    }

    public void makeFavorite(String bookID, boolean isFavorite) {
        // Broadcasts to every registered ReaderSettingsListener; with none registered nothing
        // happens.
        for (ReaderSettingsListener settingsDialogListener : EPUBManager.getEPUBManager().getReaderSettingsListeners())
            settingsDialogListener.makeFavorite(bookID, isFavorite);
    }

    /**
     * Passes the book together with this Reader's own Analytics and UserDetail objects, so changes
     * made through analytics() or userDetail() before this call travel with the intent.
     */
    public void openEPubBook(Book book) {
        Intent launchIntent = new Intent(context, Epub3ReaderActivity.class);
        launchIntent.putExtra(AppConstants.BookTypes.BOOK, book);
        launchIntent.putExtra("analytics", analytics);
        launchIntent.putExtra("user_details", userDetail);
        context.startActivity(launchIntent);
    }

    public void readerBookEvent(KinesisRecordEvent events) {
        mReaderBookEvents = events;
    }

    public void recordBookEvent(RecordBookEvent bookEventListener) {
        recordBookEventListener = bookEventListener;
    }

    public void removeOnPageCompletionListener(PageCompletionListener listener) {
        EPUBManager.getEPUBManager().removeOnPageCompletionListener(listener);
    }

    public void removeReaderErrorListener(ErrorHandler errorHandler) {
        EPUBManager.getEPUBManager().removeReaderErrorListener(errorHandler);
    }

    public void removeSettingsChangeListener(OnSettingsChangeListener onSettingsChangeListener) {
        EPUBManager.getEPUBManager().removeSettingsChangeListener(onSettingsChangeListener);
    }

    public void removeYouMightLikeListenerListener(YouMightLikeListener youMightLikeListener) {
        EPUBManager.getEPUBManager().removeYouMightLikeListenerListener(youMightLikeListener);
    }

    public void setAnimationDuration(float animationDuration) {
        EPUBManager.getEPUBManager().setAnimationDuration(animationDuration);
    }

    /**
     * Forwards to the protected EPUBManager setter, which Reader can reach from the same package.
     */
    public void setTranslationUpEBookRail(float translateY) {
        EPUBManager.getEPUBManager().translateUpEBookRail(translateY);
    }

    public void updateNarrationStatus(boolean isNarrationON) {
        // Same broadcast pattern as makeFavorite.
        for (ReaderSettingsListener settingsDialogListener : EPUBManager.getEPUBManager().getReaderSettingsListeners())
            settingsDialogListener.updateNarrationStatus(isNarrationON);
    }

    public UserDetail userDetail() {
        return userDetail;
    }
}
