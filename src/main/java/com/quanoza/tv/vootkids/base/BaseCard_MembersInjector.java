/*
 * Sets the event relay field of a BaseCard from a provider that the constructor or create
 * captures. Each injectMembers call asks the provider for a value and stores it through the static
 * injectMRxBus, which callers can also use directly with a relay they already hold.
 */
package com.quanoza.tv.vootkids.base;

import com.quanoza.tv.vootkids.events.EventRelay;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseCard_MembersInjector implements MembersInjector<BaseCard> {
  private final Provider<EventRelay> mRxBusProvider;

  public BaseCard_MembersInjector(Provider<EventRelay> mRxBusProvider) {
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<BaseCard> create(Provider<EventRelay> mRxBusProvider) {
    return new BaseCard_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(BaseCard instance) {
    injectMRxBus(instance, mRxBusProvider.get());
  }

  public static void injectMRxBus(BaseCard instance, EventRelay mRxBus) {
    instance.mRxBus = mRxBus;
  }
}
