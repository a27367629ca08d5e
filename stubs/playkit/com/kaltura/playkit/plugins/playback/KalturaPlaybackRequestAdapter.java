// Stand-in for Kaltura PlayKit com.kaltura.playkit.plugins.playback.KalturaPlaybackRequestAdapter (written from this project's callers).
package com.kaltura.playkit.plugins.playback;

import com.kaltura.playkit.PKRequestParams;
import com.kaltura.playkit.Player;

/** Installed as the player's content request adapter; it passes requests on unchanged. */
public class KalturaPlaybackRequestAdapter implements PKRequestParams.Adapter {

    private final String applicationName;

    private KalturaPlaybackRequestAdapter(String applicationName) {
        this.applicationName = applicationName;
    }

    public static void install(Player player, String applicationName) {
        player.getSettings().setContentRequestAdapter(new KalturaPlaybackRequestAdapter(applicationName));
    }

    @Override
    public PKRequestParams adapt(PKRequestParams requestParams) {
        return requestParams;
    }

    @Override
    public void updateParams(Player player) {
    }

    @Override
    public String getApplicationName() {
        return applicationName;
    }
}
