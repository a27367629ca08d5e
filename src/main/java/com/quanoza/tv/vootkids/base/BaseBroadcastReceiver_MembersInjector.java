/*
 * Dagger members injector for BaseBroadcastReceiver, built like the BaseActivity one. It holds one
 * provider for the network client and one for the event relay, and assigns both fields in
 * injectMembers. Direct field writes rely on mNetworkManager being public and mRxBus protected
 * within the same package.
 */
package com.quanoza.tv.vootkids.base;

import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.VootApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseBroadcastReceiver_MembersInjector implements MembersInjector<BaseBroadcastReceiver> {
  private final Provider<VootApiClient> mNetworkManagerProvider;

  private final Provider<EventRelay> mRxBusProvider;

  public BaseBroadcastReceiver_MembersInjector(
      Provider<VootApiClient> mNetworkManagerProvider,
      Provider<EventRelay> mRxBusProvider) {
    this.mNetworkManagerProvider = mNetworkManagerProvider;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<BaseBroadcastReceiver> create(
      Provider<VootApiClient> mNetworkManagerProvider,
      Provider<EventRelay> mRxBusProvider) {
    return new BaseBroadcastReceiver_MembersInjector(mNetworkManagerProvider, mRxBusProvider);
  }

  public static void injectMNetworkManager(BaseBroadcastReceiver instance,
      VootApiClient mNetworkManager) {
    instance.mNetworkManager = mNetworkManager;
  }

  public static void injectMRxBus(BaseBroadcastReceiver instance, EventRelay mRxBus) {
    instance.mRxBus = mRxBus;
  }

  @Override
  public void injectMembers(BaseBroadcastReceiver instance) {
    // Assigns the network client first, then the relay. Each call takes values from the providers
    // anew, and their bindings decide whether instances are shared.
    injectMNetworkManager(instance, mNetworkManagerProvider.get());
    injectMRxBus(instance, mRxBusProvider.get());
  }
}
