/*
 * Assigns the API client and event relay fields of a BaseHeaderFragment from providers stored by
 * the constructor or create. injectMembers reads each provider once per call, network client
 * first, and stores the results through static setters that can also be called on their own.
 */
package com.quanoza.tv.vootkids.base;

import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.VootApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseHeaderFragment_MembersInjector implements MembersInjector<BaseHeaderFragment> {
  private final Provider<VootApiClient> mNetworkManagerProvider;

  private final Provider<EventRelay> mRxBusProvider;

  public BaseHeaderFragment_MembersInjector(Provider<VootApiClient> mNetworkManagerProvider,
      Provider<EventRelay> mRxBusProvider) {
    this.mNetworkManagerProvider = mNetworkManagerProvider;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<BaseHeaderFragment> create(Provider<VootApiClient> mNetworkManagerProvider,
      Provider<EventRelay> mRxBusProvider) {
    return new BaseHeaderFragment_MembersInjector(mNetworkManagerProvider, mRxBusProvider);
  }

  @Override
  public void injectMembers(BaseHeaderFragment instance) {
    injectMNetworkManager(instance, mNetworkManagerProvider.get());
    // The relay is read only after the network client has been assigned.
    injectMRxBus(instance, mRxBusProvider.get());
  }

  public static void injectMNetworkManager(BaseHeaderFragment instance,
      VootApiClient mNetworkManager) {
    instance.mNetworkManager = mNetworkManager;
  }

  public static void injectMRxBus(BaseHeaderFragment instance, EventRelay mRxBus) {
    instance.mRxBus = mRxBus;
  }
}
