package com.quanoza.tv.vootkids.ui.player.clickstream;

import com.kaltura.playkit.g0;
import com.kaltura.playkit.v;
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem;
import com.quanoza.tv.vootkids.util.DebugLog;

/**
 * Delivers plugin configs to the player, always using the PlayBackItem given to the constructor.
 */
public class PlayerPluginManager {

    private static final String TAG = "p";

    private g0 playerKit;

    private v pluginRegistry;

    private PlayBackItem playBackItem;

    public PlayerPluginManager(g0 playerKit, PlayBackItem playBackItem) {
        this.playerKit = playerKit;
        this.pluginRegistry = new v();
        this.playBackItem = playBackItem;
    }

    public v getPluginRegistry() {
        return pluginRegistry;
    }

    /**
     * A null plugin is ignored. Returns this so calls can be chained.
     */
    public PlayerPluginManager setPlugin(Plugin plugin, boolean isRefreshPlugin) {
        if (plugin != null) {
            plugin.setPlayBackItem2(playBackItem);
            // Runs after setPlayBackItem2 because configure() reads the item.
            plugin.configure();
            // First setup registers the config; a refresh pushes it to the running player.
            if (!isRefreshPlugin) {
                // With a null registry or player, the config is built but not delivered, and
                // nothing is logged.
                if (pluginRegistry != null) {
                    pluginRegistry.a(plugin.getPluginName(), plugin.getConfig());
                    DebugLog.logDebug(TAG, "Set Plugin: " + plugin.getPluginName());
                }
            } else {
                if (playerKit != null) {
                    playerKit.updatePluginConfig(plugin.getPluginName(), plugin.getConfig());
                    DebugLog.logDebug(TAG, "Update Plugin: " + plugin.getPluginName());
                }
            }
        }
        return this;
    }
}
