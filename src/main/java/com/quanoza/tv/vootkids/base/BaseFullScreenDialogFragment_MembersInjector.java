/*
 * Assigns the API client and event relay fields of a BaseFullScreenDialogFragment from providers
 * captured by the constructor or create. The setters write the fields directly, so those fields
 * must be visible from this package. injectMembers reads each provider once per call, and the
 * static setters can also be used on their own with existing values.
 */
package com.quanoza.tv.vootkids.base;

import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.VootApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseFullScreenDialogFragment_MembersInjector
    implements MembersInjector<BaseFullScreenDialogFragment> {
  private final Provider<VootApiClient> mNetworkManagerProvider;

  private final Provider<EventRelay> mRxBusProvider;

  public BaseFullScreenDialogFragment_MembersInjector(Provider<VootApiClient> mNetworkManagerProvider,
      Provider<EventRelay> mRxBusProvider) {
    this.mNetworkManagerProvider = mNetworkManagerProvider;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<BaseFullScreenDialogFragment> create(
      Provider<VootApiClient> mNetworkManagerProvider, Provider<EventRelay> mRxBusProvider) {
    return new BaseFullScreenDialogFragment_MembersInjector(mNetworkManagerProvider, mRxBusProvider);
  }

  @Override
  public void injectMembers(BaseFullScreenDialogFragment instance) {
    // The network client is assigned before the relay; each provider is queried once for each
    // injection.
    injectMNetworkManager(instance, mNetworkManagerProvider.get());
    injectMRxBus(instance, mRxBusProvider.get());
  }

  public static void injectMNetworkManager(BaseFullScreenDialogFragment instance,
      VootApiClient mNetworkManager) {
    // Stores the argument as it is, null included.
    instance.mNetworkManager = mNetworkManager;
  }

  public static void injectMRxBus(BaseFullScreenDialogFragment instance, EventRelay mRxBus) {
    instance.mRxBus = mRxBus;
  }
}
