// Stand-in for Kaltura PlayKit com.kaltura.playkit.PKPluginConfigs (written from this project's callers).
package com.kaltura.playkit;

import java.util.LinkedHashMap;
import java.util.Map;

public class PKPluginConfigs {

    final Map<String, Object> configs = new LinkedHashMap<>();

    public void setPluginConfig(String pluginName, Object pluginConfig) {
        configs.put(pluginName, pluginConfig);
    }
}
