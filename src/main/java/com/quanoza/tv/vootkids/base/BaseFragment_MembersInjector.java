/*
 * Fills the API client and event relay fields of a BaseFragment from two providers stored at
 * construction. injectMembers reads each provider once per call and assigns the network client
 * first and then the relay, through static setters that can also be called with values already at
 * hand. Nothing is checked for null; whatever the providers return is stored as it is.
 */
package com.quanoza.tv.vootkids.base;

import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.VootApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<VootApiClient> mNetworkManagerProvider;

  private final Provider<EventRelay> mRxBusProvider;

  public BaseFragment_MembersInjector(Provider<VootApiClient> mNetworkManagerProvider,
      Provider<EventRelay> mRxBusProvider) {
    this.mNetworkManagerProvider = mNetworkManagerProvider;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<VootApiClient> mNetworkManagerProvider,
      Provider<EventRelay> mRxBusProvider) {
    return new BaseFragment_MembersInjector(mNetworkManagerProvider, mRxBusProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Each call fetches values anew, so the instance gets whatever scoping the providers apply.
    injectMNetworkManager(instance, mNetworkManagerProvider.get());
    injectMRxBus(instance, mRxBusProvider.get());
  }

  public static void injectMNetworkManager(BaseFragment instance, VootApiClient mNetworkManager) {
    instance.mNetworkManager = mNetworkManager;
  }

  public static void injectMRxBus(BaseFragment instance, EventRelay mRxBus) {
    instance.mRxBus = mRxBus;
  }
}
