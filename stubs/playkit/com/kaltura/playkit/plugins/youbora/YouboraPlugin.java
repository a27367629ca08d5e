// Stand-in for Kaltura PlayKit com.kaltura.playkit.plugins.youbora.YouboraPlugin (written from this project's callers).
package com.kaltura.playkit.plugins.youbora;

import android.content.Context;

import com.kaltura.playkit.PKPlugin;

/** Reports to no server here: it takes its config and media, and sends nothing. */
public class YouboraPlugin extends PKPlugin {

    public static final Factory factory = new Factory() {
        @Override
        public String getName() {
            return "youbora";
        }

        @Override
        public PKPlugin newInstance() {
            return new YouboraPlugin();
        }

        @Override
        public void warmUp(Context context) {
        }
    };
}
