// Stand-in for Kaltura PlayKit com.kaltura.playkit.PKPlugin (written from this project's callers).
package com.kaltura.playkit;

import android.content.Context;

/** A plugin hears of nothing by default: each method is a no-op that a plugin overrides. */
public abstract class PKPlugin {

    public interface Factory {
        String getName();

        PKPlugin newInstance();

        void warmUp(Context context);
    }

    protected void onLoad(Player player, Object config, MessageBus messageBus, Context context) {
    }

    protected void onUpdateMedia(PKMediaConfig mediaConfig) {
    }

    protected void onUpdateConfig(Object config) {
    }

    protected void onApplicationPaused() {
    }

    protected void onApplicationResumed() {
    }

    protected void onDestroy() {
    }
}
