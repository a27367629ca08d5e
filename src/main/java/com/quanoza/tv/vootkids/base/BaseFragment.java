/*
 * Base fragment that takes its API client and event relay from the application component in
 * onCreate, and holds a relay subscription only between onResume and onPause. Relay events are
 * forwarded to handleEvents. Connectivity broadcasts reach a receiver built in onViewCreated and
 * registered only while resumed, and updateNetworkStatusChange calls the overridable network hooks
 * only when handleNetworkState returns true. A section navigation event is sent from onStart at
 * most once until onDestroy, and only when getScreenNameForAnalytics is non-empty. Child fragments
 * are added or replaced through the child fragment manager.
 */
package com.quanoza.tv.vootkids.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade;
import com.quanoza.tv.vootkids.events.EventListener;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.events.EventSubscriber;
import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.util.NetworkUtils;

import java.util.Objects;

import javax.inject.Inject;

public class BaseFragment extends Fragment implements EventListener {

  private static final String TAG = BaseFragment.class.getSimpleName();

  @Inject public VootApiClient mNetworkManager;

  /**
   * Non-null only while subscribed; registerEvents and unregisterEvents use it as the guard, so
   * the fragment never holds two subscriptions at once.
   */
  private EventSubscriber mRxBusHelper;

  @Inject protected EventRelay mRxBus;

  private BroadcastReceiver mNetworkChangeReceiver;
  /**
   * Set on every disconnect, so that a later connect calls onNetworkConnected only after an
   * outage, not on the connected broadcast that arrives right after registration.
   */
  private boolean isNetworkDisconnectedOnRun = false;
  /**
   * Keeps onStart, which runs again after each stop, from sending the screen event more than once
   * before onDestroy clears it.
   */
  private boolean isScreenLoadedEventTriggered = false;

  /**
   * Adds the child on top of the container and records it on the back stack under the same tag;
   * nothing happens while the fragment is detached.
   */
  protected void addFragment(Fragment fragment, int view, String tag) {
    if (getActivity() != null) {
      FragmentManager fragmentManager = getChildFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.add(view, fragment, tag);
      fragmentTransaction.addToBackStack(tag);
      fragmentTransaction.commitAllowingStateLoss();
      // Runs the commit at once, so the child is attached and can be found by tag when this method
      // returns.
      fragmentManager.executePendingTransactions();
    }
  }

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The injected fields are null until this line, so subclasses must call super.onCreate before
    // using mNetworkManager or mRxBus.
    DroozerApplication.getInstance().getAppComponent().inject(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Cleared so that the screen event can be sent again if this instance is started after a new
    // onCreate.
    isScreenLoadedEventTriggered = false;
  }

  /**
   * Method to check and perform events on receiving an event through onEventTrigger
   */
  public void handleEvents(Object event) {

  }

  /**
   * Subclasses react to relay events by overriding handleEvents, not this method.
   */
  @Override public void onEventTrigger(Object event) {
    handleEvents(event);
  }

  private void registerEvents() {
    if (mRxBusHelper == null) {
      mRxBusHelper = new EventSubscriber();
      // TAG is this base class's simple name for every subclass.
      mRxBusHelper.subscribe(mRxBus, TAG, this);
    }
  }

  @Override public void onPause() {
    // Unsubscribing before super.onPause means no events are delivered to the paused fragment.
    unregisterEvents();

    // Requires the fragment to be attached, and undoes the registration made in onResume.
    Objects.requireNonNull(getActivity()).unregisterReceiver(mNetworkChangeReceiver);

    super.onPause();
  }

  @Override public void onResume() {

    registerEvents();

    // Uses the receiver created in onViewCreated, so onResume relies on the view having been
    // created first.
    Objects.requireNonNull(getActivity()).registerReceiver(mNetworkChangeReceiver,
        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    super.onResume();
  }

  @Override public void onStart() {
    super.onStart();

    sendScreenVisitedMixpanelEvent();
  }

  private void sendScreenVisitedMixpanelEvent() {

    // With the default empty name no event is sent; a subclass turns tracking on by returning a
    // non-empty name.
    if (!TextUtils.isEmpty(getScreenNameForAnalytics()) && !isScreenLoadedEventTriggered) {
      AnalyticsFacade.INSTANCE.trackSectionNav(getScreenNameForAnalytics());
      isScreenLoadedEventTriggered = true;
    }
  }

  /**
   * Expose this for screen name. Likely to be override in child classes
   */
  public String getScreenNameForAnalytics() {
    return "";
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // A new receiver is built each time the view is created; the previous one was already
    // unregistered in onPause.
    mNetworkChangeReceiver = new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {

        // Reads the current connectivity state instead of the broadcast's extras.
        boolean mNetworkState = NetworkUtils.isOnline();
        updateNetworkStatusChange(mNetworkState);
      }
    };
  }

  /**
   * Unlike addFragment, this adds no back stack entry, so Back does not bring back the replaced
   * child.
   */
  protected void replaceFragment(Fragment fragment, int view, String tag) {
    if (getActivity() != null) {
      FragmentManager fragmentManager = getChildFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.replace(view, fragment, tag);
      fragmentTransaction.commitAllowingStateLoss();
      fragmentManager.executePendingTransactions();
    }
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

  public void onNetworkConnected() {

  }

  public void onNetworkDisConnected() {

  }

  /**
   * Returning true opts a subclass into onNetworkConnected and onNetworkDisConnected; the default
   * false keeps both silent.
   */
  public boolean handleNetworkState() {
    return false;
  }

  /**
   * With handleNetworkState true: an offline broadcast calls onNetworkDisConnected and sets the
   * flag, the next online broadcast calls onNetworkConnected and clears it, and further online
   * broadcasts call nothing. With false, a disconnect still sets the flag but a connect never
   * clears it.
   */
  private void updateNetworkStatusChange(boolean connected) {
    if (connected) {
      if (handleNetworkState()) {
        if (isNetworkDisconnectedOnRun) {
          onNetworkConnected();
        }
        isNetworkDisconnectedOnRun = false;
      }
    } else {
      if (handleNetworkState()) {
        onNetworkDisConnected();
      }
      isNetworkDisconnectedOnRun = true;
    }
  }
}
