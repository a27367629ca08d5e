// Stand-in for Kaltura PlayKit com.kaltura.playkit.plugins.playback.KalturaUDRMLicenseRequestAdapter (written from this project's callers).
package com.kaltura.playkit.plugins.playback;

import com.kaltura.playkit.PKRequestParams;
import com.kaltura.playkit.Player;

/** Installed as the player's license request adapter; it passes requests on unchanged. */
public class KalturaUDRMLicenseRequestAdapter implements PKRequestParams.Adapter {

    private final String applicationName;

    private KalturaUDRMLicenseRequestAdapter(String applicationName) {
        this.applicationName = applicationName;
    }

    public static void install(Player player, String applicationName) {
        player.getSettings().setLicenseRequestAdapter(new KalturaUDRMLicenseRequestAdapter(applicationName));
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
