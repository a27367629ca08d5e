// Stand-in for Kaltura PlayKit com.kaltura.playkit.plugins.ott.PhoenixAnalyticsPlugin (written from this project's callers).
package com.kaltura.playkit.plugins.ott;

import android.content.Context;

import com.kaltura.playkit.PKPlugin;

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
}
