/*
 * Copies three dependencies into a BaseRowsFragment: injectMembers takes a value from each
 * provider and writes it through a static setter that assigns the field directly. create only
 * wraps the constructor. The direct writes work only while the target fields are not private;
 * mRxBus is protected and reached through the shared package.
 */
package com.quanoza.tv.vootkids.base;

import android.content.SharedPreferences;

import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.VootApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRowsFragment_MembersInjector implements MembersInjector<BaseRowsFragment> {
    private final Provider<VootApiClient> mNetworkManagerProvider;

    private final Provider<SharedPreferences> mSharedPreferenceProvider;

    private final Provider<EventRelay> mRxBusProvider;

    public BaseRowsFragment_MembersInjector(Provider<VootApiClient> mNetworkManagerProvider, Provider<SharedPreferences> mSharedPreferenceProvider, Provider<EventRelay> mRxBusProvider) {
        this.mNetworkManagerProvider = mNetworkManagerProvider;
        this.mSharedPreferenceProvider = mSharedPreferenceProvider;
        this.mRxBusProvider = mRxBusProvider;
    }

    public static MembersInjector<BaseRowsFragment> create(Provider<VootApiClient> mNetworkManagerProvider, Provider<SharedPreferences> mSharedPreferenceProvider, Provider<EventRelay> mRxBusProvider) {
        return new BaseRowsFragment_MembersInjector(mNetworkManagerProvider, mSharedPreferenceProvider, mRxBusProvider);
    }

    @Override
    public void injectMembers(BaseRowsFragment instance) {
        // Each provider's get() runs on every injectMembers call, in the order network client,
        // preferences, then bus.
        injectMNetworkManager(instance, mNetworkManagerProvider.get());
        injectMSharedPreference(instance, mSharedPreferenceProvider.get());
        injectMRxBus(instance, mRxBusProvider.get());
    }

    public static void injectMNetworkManager(BaseRowsFragment instance, VootApiClient mNetworkManager) {
        instance.mNetworkManager = mNetworkManager;
    }

    public static void injectMSharedPreference(BaseRowsFragment instance, SharedPreferences mSharedPreference) {
        instance.mSharedPreference = mSharedPreference;
    }

    public static void injectMRxBus(BaseRowsFragment instance, EventRelay mRxBus) {
        instance.mRxBus = mRxBus;
    }
}
