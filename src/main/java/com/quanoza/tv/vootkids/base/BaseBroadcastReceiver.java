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
   * subclass's onReceive runs. A host that builds manifest receivers before the Application's
   * onCreate (Robolectric does) gets a receiver without them.
   */
  public BaseBroadcastReceiver() {
    if (DroozerApplication.getInstance() != null && DroozerApplication.getInstance().getAppComponent() != null) {
      DroozerApplication.getInstance().getAppComponent().inject(this);
    }
  }
}
