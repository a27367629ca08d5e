// Stand-in for Kaltura PlayKit com.kaltura.playkit.plugins.kava.KavaAnalyticsPlugin (written from this project's callers).
package com.kaltura.playkit.plugins.kava;

import android.content.Context;

import com.kaltura.playkit.PKPlugin;

/** Reports to no server here: it takes its config and media, and sends nothing. */
public class KavaAnalyticsPlugin extends PKPlugin {

    public static final Factory factory = new Factory() {
        @Override
        public String getName() {
            return "kava";
        }

        @Override
        public PKPlugin newInstance() {
            return new KavaAnalyticsPlugin();
        }

        @Override
        public void warmUp(Context context) {
        }
    };
}
