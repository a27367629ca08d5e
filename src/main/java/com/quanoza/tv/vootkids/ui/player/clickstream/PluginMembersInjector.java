package com.quanoza.tv.vootkids.ui.player.clickstream;

import com.quanoza.tv.vootkids.network.VootApiClient;

import d.a;

public final class PluginMembersInjector implements a<ClickStreamPlugin2> {
    /**
     * Assigns the network client straight onto the instance, with no null check.
     */
    public static void injectNetworkService(ClickStreamPlugin2 instance, VootApiClient networkService) {
        instance.networkManager = networkService;
    }
}
