// Stand-in for Kaltura PlayKit com.kaltura.playkit.plugins.ott.PhoenixAnalyticsPlugin (written from this project's callers).
package com.kaltura.playkit.plugins.ott;

import android.content.Context;

import com.kaltura.playkit.MessageBus;
import com.kaltura.playkit.PKMediaConfig;
import com.kaltura.playkit.PKPlugin;
import com.kaltura.playkit.Player;

/** Reports to no server here: it takes its config and media, and sends nothing. */
public class PhoenixAnalyticsPlugin extends PKPlugin {

    public static final Factory factory = new Factory() {
        @Override
        public String getName() {
            return "phoenixAnalytics";
        }

        @Override
        public PKPlugin newInstance() {
            return new PhoenixAnalyticsPlugin();
        }

        @Override
        public void warmUp(Context context) {
        }
    };

    @Override
    protected void onLoad(Player player, Object config, MessageBus messageBus, Context context) {
    }

    @Override
    protected void onUpdateMedia(PKMediaConfig mediaConfig) {
    }

    @Override
    protected void onUpdateConfig(Object config) {
    }

    @Override
    protected void onApplicationPaused() {
    }

    @Override
    protected void onApplicationResumed() {
    }

    @Override
    protected void onDestroy() {
    }
}
