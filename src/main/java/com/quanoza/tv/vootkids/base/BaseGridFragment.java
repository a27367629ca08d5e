/*
 * Leanback vertical grid base that receives shared preferences, an API client and an event relay
 * from the application component in onCreate. It holds a relay subscription only between onResume
 * and onPause, and forwards each event to handleEvents for subclasses to override.
 */
package com.quanoza.tv.vootkids.base;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.leanback.app.VerticalGridSupportFragment;

import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.events.EventListener;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.events.EventSubscriber;
import com.quanoza.tv.vootkids.network.VootApiClient;

import javax.inject.Inject;

public class BaseGridFragment extends VerticalGridSupportFragment implements EventListener {

  private static final String TAG = BaseGridFragment.class.getSimpleName();

  @Inject public SharedPreferences mSharedPreference;

  @Inject public VootApiClient mNetworkManager;

  @Inject protected EventRelay mRxBus;

  /**
   * Non-null only while subscribed; it guards against a second subscription when onResume runs
   * again.
   */
  private EventSubscriber mRxBusHelper;

  @Override public void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
  }

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    // The injected fields stay null until this call, so subclasses must call super.onCreate first.
    DroozerApplication.getInstance().getAppComponent().inject(this);
  }

  /**
   * Method to check and perform events on receiving an event through onEventTrigger
   */
  public void handleEvents(Object event) {

  }

  @Override public void onEventTrigger(Object event) {
    handleEvents(event);
  }

  private void registerEvents() {
    if (mRxBusHelper == null) {
      mRxBusHelper = new EventSubscriber();
      // TAG is this class's simple name for every subclass.
      mRxBusHelper.subscribe(mRxBus, TAG, this);
    }
  }

  @Override public void onPause() {
    // Unsubscribing first keeps events from reaching the grid once it is paused.
    unregisterEvents();

    super.onPause();
  }

  @Override public void onResume() {

    registerEvents();

    super.onResume();
  }

  /**
   * A subscription to RxBus is created so make sure to unsubscribe
   * Otherwise the child fragments keep listening to events.
   */
  private void unregisterEvents() {
    if (mRxBusHelper != null) {
      mRxBusHelper.unsubscribe();
      mRxBusHelper = null;
    }
  }
}
