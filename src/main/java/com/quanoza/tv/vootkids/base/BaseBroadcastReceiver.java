package com.quanoza.tv.vootkids.base;

import android.content.BroadcastReceiver;

import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.VootApiClient;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

  public VootApiClient mNetworkManager;

  protected EventRelay mRxBus;

  /**
   * Injection happens in the constructor, so mNetworkManager and mRxBus are set before any
   * subclass's onReceive runs.
   */
  public BaseBroadcastReceiver() {
    DroozerApplication.getInstance().getAppComponent().inject(this);
  }
}
