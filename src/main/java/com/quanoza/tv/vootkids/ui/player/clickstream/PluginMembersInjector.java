/*
 * Assigns the network client to a heartbeat plugin instance's networkManager field.
 */
package com.quanoza.tv.vootkids.ui.player.clickstream;

import com.quanoza.tv.vootkids.network.VootApiClient;


public final class PluginMembersInjector {
    public static void injectNetworkService(ClickStreamHeartbeatPlugin instance, VootApiClient networkService) {
        instance.networkManager = networkService;
    }
}
