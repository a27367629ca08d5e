/*
 * Builds the click-stream analytics plugin config from the remote click-stream settings and the
 * current playback item. setPlayBackItem() must come before configure(), which derives the config.
 * getConfig() returns that config and is null until configure() has run.
 */
package com.quanoza.tv.vootkids.ui.player.clickstream;

import android.text.TextUtils;

import com.quanoza.tv.vootkids.analytics.MixpanelTracker;
import com.quanoza.tv.vootkids.data.model.response.ClickStreamAnalyticsConfig;
import com.quanoza.tv.vootkids.data.responseModel.config.ClickStreamData;
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.DebugLog;

public class ClickStreamPlugin implements Plugin {

    private static final String TAG = "l";
    private String duration = "";
    private PlayBackItem playBackItem;
    private String mediaType = "";
    private String genre = "";
    private String sbu = "";

    private ClickStreamAnalyticsConfig analyticsConfig;

    @Override
    public void configure() {

        ClickStreamData clickStreamConfig = ConfigManager.getClickStreamData();

        // A non-positive interval from config falls back to 30: 0 gives 30, and 45 stays 45.
        int interval = clickStreamConfig.getTimeInterval() > 0 ? clickStreamConfig.getTimeInterval() : 30;

        // Without an item, the media fields keep their prior values, which start as empty strings.
        if (playBackItem != null) {
            mediaType = playBackItem.getMediaType() == null ? "" : MixpanelTracker.getContentTypeLabel(playBackItem.getMediaType());
            // Genre and sbu are replaced only by non-empty values, so on a reconfigure an item
            // without them keeps the earlier item's values.
            if (!TextUtils.isEmpty(playBackItem.getGenre())) {
                genre = playBackItem.getGenre();
            }
            if (!TextUtils.isEmpty(playBackItem.getSbu())) {
                sbu = playBackItem.getSbu();
            }
            duration = String.valueOf(playBackItem.getDuration());
        }

        analyticsConfig = new ClickStreamAnalyticsConfig(interval, duration, mediaType, genre, sbu);
        analyticsConfig.setPlayBackItem(playBackItem);
        DebugLog.logDebug(TAG, "clickStream Plugin Config.: " + analyticsConfig.toJson().toString());

    }

    @Override
    public String getPluginName() {
        // The plugin is named after the heartbeat plugin's factory, so its registry key matches
        // that plugin.
        return ClickStreamHeartbeatPlugin.Companion.getFactory().getName();
    }

    @Override
    public void setPlayBackItem(PlayBackItem playBackItem) {
        this.playBackItem = playBackItem;
    }

    @Override
    public Object getConfig() {
        return analyticsConfig;
    }
}
