/*
 * Supplies a network client to a BaseViewModel through its setMNetworkManager method rather than
 * by writing a field. It takes a value from the provider on each injectMembers call, and create
 * only wraps the constructor.
 */
package com.quanoza.tv.vootkids.base;

import com.quanoza.tv.vootkids.network.VootApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
    private final Provider<VootApiClient> mNetworkManagerProvider;

    public BaseViewModel_MembersInjector(Provider<VootApiClient> mNetworkManagerProvider) {
        this.mNetworkManagerProvider = mNetworkManagerProvider;
    }

    public static MembersInjector<BaseViewModel> create(Provider<VootApiClient> mNetworkManagerProvider) {
        return new BaseViewModel_MembersInjector(mNetworkManagerProvider);
    }

    @Override
    public void injectMembers(BaseViewModel instance) {
        injectSetMNetworkManager(instance, mNetworkManagerProvider.get());
    }

    /**
     * Because this goes through the setter, any logic inside setMNetworkManager runs at injection
     * time.
     */
    public static void injectSetMNetworkManager(BaseViewModel instance, VootApiClient networkManager) {
        instance.setMNetworkManager(networkManager);
    }
}
