/*
 * Collects player plugin configs and gives each plugin the playback item supplied at construction.
 * Each config is either registered for later use or pushed to the running player. setPlugin()
 * returns the manager so calls can be chained.
 */
package com.quanoza.tv.vootkids.ui.player.clickstream;

import com.kaltura.playkit.PKPluginConfigs;
import com.kaltura.playkit.Player;
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem;
import com.quanoza.tv.vootkids.util.DebugLog;

public class PlayerPluginManager {

    private static final String TAG = "p";

    private Player playerKit;

    private PKPluginConfigs pluginRegistry;

    private PlayBackItem playBackItem;

    public PlayerPluginManager(Player playerKit, PlayBackItem playBackItem) {
        this.playerKit = playerKit;
        this.pluginRegistry = new PKPluginConfigs();
        this.playBackItem = playBackItem;
    }

    /**
     * Holds the configs added by non-refresh setPlugin() calls.
     */
    public PKPluginConfigs getPluginRegistry() {
        return pluginRegistry;
    }

    public PlayerPluginManager setPlugin(Plugin plugin, boolean isRefreshPlugin) {
        // A null plugin is ignored, and the manager is returned unchanged.
        if (plugin != null) {
            plugin.setPlayBackItem(playBackItem);
            // Runs after setPlayBackItem because configure() reads the item.
            plugin.configure();
            // First setup registers the config; a refresh pushes it to the running player.
            if (!isRefreshPlugin) {
                if (pluginRegistry != null) {
                    pluginRegistry.setPluginConfig(plugin.getPluginName(), plugin.getConfig());
                    DebugLog.logDebug(TAG, "Set Plugin: " + plugin.getPluginName());
                }
            } else {
                if (playerKit != null) {
                    // This step is skipped silently when the manager was built with a null player,
                    // so a refresh then has no effect.
                    playerKit.updatePluginConfig(plugin.getPluginName(), plugin.getConfig());
                    DebugLog.logDebug(TAG, "Update Plugin: " + plugin.getPluginName());
                }
            }
        }
        return this;
    }
}
