/*
 * Fills the API client, shared preferences and event relay fields of a BaseGridFragment from three
 * providers captured by the constructor or create. injectMembers reads each provider once per call
 * and assigns the values in that order through static setters, which callers can also use with
 * values they already hold.
 */
package com.quanoza.tv.vootkids.base;

import android.content.SharedPreferences;

import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.VootApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseGridFragment_MembersInjector implements MembersInjector<BaseGridFragment> {
  private final Provider<VootApiClient> mNetworkManagerProvider;

  private final Provider<SharedPreferences> mSharedPreferenceProvider;

  private final Provider<EventRelay> mRxBusProvider;

  /**
   * Parameters go network client, preferences, relay, which is not the order the fields are
   * declared in BaseGridFragment, so callers must pass the providers in this order.
   */
  public BaseGridFragment_MembersInjector(Provider<VootApiClient> mNetworkManagerProvider,
      Provider<SharedPreferences> mSharedPreferenceProvider, Provider<EventRelay> mRxBusProvider) {
    this.mNetworkManagerProvider = mNetworkManagerProvider;
    this.mSharedPreferenceProvider = mSharedPreferenceProvider;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<BaseGridFragment> create(Provider<VootApiClient> mNetworkManagerProvider,
      Provider<SharedPreferences> mSharedPreferenceProvider, Provider<EventRelay> mRxBusProvider) {
    return new BaseGridFragment_MembersInjector(mNetworkManagerProvider, mSharedPreferenceProvider,
        mRxBusProvider);
  }

  @Override
  public void injectMembers(BaseGridFragment instance) {
    injectMNetworkManager(instance, mNetworkManagerProvider.get());
    // Assigned between the other two; the assignments do not depend on one another.
    injectMSharedPreference(instance, mSharedPreferenceProvider.get());
    injectMRxBus(instance, mRxBusProvider.get());
  }

  public static void injectMNetworkManager(BaseGridFragment instance,
      VootApiClient mNetworkManager) {
    instance.mNetworkManager = mNetworkManager;
  }

  public static void injectMSharedPreference(BaseGridFragment instance,
      SharedPreferences mSharedPreference) {
    // Stores the argument as it is, with no null check.
    instance.mSharedPreference = mSharedPreference;
  }

  public static void injectMRxBus(BaseGridFragment instance, EventRelay mRxBus) {
    instance.mRxBus = mRxBus;
  }
}
