/*
 * A leanback rows fragment that gets a network client, shared preferences and an event bus
 * injected in onCreate, and listens on the bus only while resumed. onResume subscribes and onPause
 * unsubscribes. Each event received is handed to handleEvents, which does nothing here and is
 * meant to be overridden. The rows stay expanded whatever callers ask for.
 */
package com.quanoza.tv.vootkids.base;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.leanback.app.RowsSupportFragment;

import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.events.EventListener;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.events.EventSubscriber;
import com.quanoza.tv.vootkids.network.VootApiClient;

public abstract class BaseRowsFragment extends RowsSupportFragment implements EventListener {

    private static final String TAG = BaseRowsFragment.class.getSimpleName();
    public VootApiClient mNetworkManager;
    public SharedPreferences mSharedPreference;
    protected EventRelay mRxBus;
    protected boolean isResumed = false;
    private EventSubscriber mRxBusHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mRxBus stays null until this runs, and onResume passes it to the subscriber, so
        // injection has to come first.
        DroozerApplication.getInstance().getAppComponent().inject(BaseRowsFragment.this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void handleEvents(Object o) {
    }

    @Override
    public void onPause() {
        unregisterEvents();
        isResumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        registerEvents();
        isResumed = true;
        super.onResume();
    }

    private void registerEvents() {
        // The null check stops a repeated onResume from adding a second subscription, so each
        // event arrives once.
        if (mRxBusHelper == null) {
            mRxBusHelper = new EventSubscriber();
            mRxBusHelper.subscribe(mRxBus, TAG, BaseRowsFragment.this);
        }
    }

    private void unregisterEvents() {
        if (mRxBusHelper != null) {
            mRxBusHelper.unsubscribe();
            // Clearing the helper lets the next registerEvents build a fresh subscription.
            mRxBusHelper = null;
        }
    }

    @Override
    public void setExpand(boolean expand) {
        // Ignores the argument and always passes true.
        super.setExpand(true);
    }

    @Override
    public void onEventTrigger(Object data) {
        handleEvents(data);
    }
}
