/*
 * Writes the event bus and the network client into a BaseViewHolder, taking a value from each
 * provider on every injectMembers call. The static setters assign the fields directly, so mRxBus,
 * which has package access, can only be set from inside this package. create only wraps the
 * constructor.
 */
package com.quanoza.tv.vootkids.base;

import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.VootApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewHolder_MembersInjector implements MembersInjector<BaseViewHolder> {
    private final Provider<EventRelay> mRxBusProvider;

    private final Provider<VootApiClient> mRSNetworkManagerProvider;

    public BaseViewHolder_MembersInjector(Provider<EventRelay> mRxBusProvider, Provider<VootApiClient> mRSNetworkManagerProvider) {
        this.mRxBusProvider = mRxBusProvider;
        this.mRSNetworkManagerProvider = mRSNetworkManagerProvider;
    }

    public static MembersInjector<BaseViewHolder> create(Provider<EventRelay> mRxBusProvider, Provider<VootApiClient> mRSNetworkManagerProvider) {
        return new BaseViewHolder_MembersInjector(mRxBusProvider, mRSNetworkManagerProvider);
    }

    @Override
    public void injectMembers(BaseViewHolder instance) {
        // The bus is set before the network client; neither write depends on the other.
        injectMRxBus(instance, mRxBusProvider.get());
        injectMRSNetworkManager(instance, mRSNetworkManagerProvider.get());
    }

    public static void injectMRxBus(BaseViewHolder instance, EventRelay mRxBus) {
        instance.mRxBus = mRxBus;
    }

    public static void injectMRSNetworkManager(BaseViewHolder instance, VootApiClient mRSNetworkManager) {
        instance.mRSNetworkManager = mRSNetworkManager;
    }
}
