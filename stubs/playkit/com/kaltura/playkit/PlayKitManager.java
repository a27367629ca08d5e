// Stand-in for Kaltura PlayKit com.kaltura.playkit.PlayKitManager (written from this project's callers).
package com.kaltura.playkit;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayKitManager {

    static final Map<String, PKPlugin.Factory> pluginFactories = new LinkedHashMap<>();

    public static void registerPlugins(Context context, PKPlugin.Factory... factories) {
        for (PKPlugin.Factory factory : factories) {
            if (!pluginFactories.containsKey(factory.getName())) {
                pluginFactories.put(factory.getName(), factory);
                factory.warmUp(context);
            }
        }
    }

    /** Configs naming a plugin that was never registered are skipped. */
    public static Player loadPlayer(Context context, PKPluginConfigs pluginConfigs) {
        PlayerController player = new PlayerController(context);
        if (pluginConfigs != null) {
            for (Map.Entry<String, Object> config : pluginConfigs.configs.entrySet()) {
                PKPlugin.Factory factory = pluginFactories.get(config.getKey());
                if (factory != null) {
                    player.loadPlugin(config.getKey(), factory.newInstance(), config.getValue());
                }
            }
        }
        return player;
    }
}
