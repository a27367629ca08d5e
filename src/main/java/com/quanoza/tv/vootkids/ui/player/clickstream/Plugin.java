package com.quanoza.tv.vootkids.ui.player.clickstream;

import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem;

/**
 * setPlayBackItem is called before configure(), and getConfig() returns what configure() built.
 */
public interface Plugin {

    void configure();

    String getPluginName();

    void setPlayBackItem(PlayBackItem playBackItem);

    Object getConfig();
}
