/*
 * Assigns the event relay to the package-visible mRxBus field of a BaseCustomView. The constructor
 * and create only store the provider; each injectMembers call reads it once and passes the value
 * to the static setter, which can also be called directly with an existing relay.
 */
package com.quanoza.tv.vootkids.base;

import com.quanoza.tv.vootkids.events.EventRelay;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseCustomView_MembersInjector implements MembersInjector<BaseCustomView> {
  private final Provider<EventRelay> mRxBusProvider;

  public BaseCustomView_MembersInjector(Provider<EventRelay> mRxBusProvider) {
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<BaseCustomView> create(Provider<EventRelay> mRxBusProvider) {
    return new BaseCustomView_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(BaseCustomView instance) {
    injectMRxBus(instance, mRxBusProvider.get());
  }

  public static void injectMRxBus(BaseCustomView instance, EventRelay mRxBus) {
    instance.mRxBus = mRxBus;
  }
}
