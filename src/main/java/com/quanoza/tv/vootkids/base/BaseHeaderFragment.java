/*
 * Leanback headers fragment whose API client and event relay are filled from the application
 * component in onCreate; unlike the other base fragments, it does not subscribe to the relay
 * itself.
 */
package com.quanoza.tv.vootkids.base;

import android.os.Bundle;

import androidx.leanback.app.HeadersSupportFragment;

import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.VootApiClient;

import javax.inject.Inject;

public class BaseHeaderFragment extends HeadersSupportFragment {

  @Inject public VootApiClient mNetworkManager;

  @Inject protected EventRelay mRxBus;

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    DroozerApplication.getInstance().getAppComponent().inject(this);
  }
}
