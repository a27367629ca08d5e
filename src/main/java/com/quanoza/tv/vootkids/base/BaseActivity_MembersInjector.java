/*
 * Dagger members injector for BaseActivity: injectMembers takes a VootApiClient and an EventRelay
 * from their providers and assigns them to mNetworkManager and mRxBus. The static inject methods
 * write the fields directly, which works because the fields are public or protected and this class
 * shares BaseActivity's package.
 */
package com.quanoza.tv.vootkids.base;

import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.VootApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<VootApiClient> mNetworkManagerProvider;

  private final Provider<EventRelay> mRxBusProvider;

  public BaseActivity_MembersInjector(Provider<VootApiClient> mNetworkManagerProvider,
      Provider<EventRelay> mRxBusProvider) {
    this.mNetworkManagerProvider = mNetworkManagerProvider;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<VootApiClient> mNetworkManagerProvider,
      Provider<EventRelay> mRxBusProvider) {
    return new BaseActivity_MembersInjector(mNetworkManagerProvider, mRxBusProvider);
  }

  public static void injectMNetworkManager(BaseActivity instance, VootApiClient mNetworkManager) {
    instance.mNetworkManager = mNetworkManager;
  }

  public static void injectMRxBus(BaseActivity instance, EventRelay mRxBus) {
    instance.mRxBus = mRxBus;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // get() is called on every injection, so whether activities share one client or relay depends
    // on how the providers are bound.
    injectMNetworkManager(instance, mNetworkManagerProvider.get());
    injectMRxBus(instance, mRxBusProvider.get());
  }
}
