/*
 * Adds a fixed User-Agent header to the content requests of a Kaltura PlayKit player.
 */
package com.quanoza.tv.vootkids.data.model.config;

import com.kaltura.playkit.PKRequestParams;
import com.kaltura.playkit.Player;

public class ContentHeadersAdapter implements PKRequestParams.Adapter {

    private final String applicationName;

    private ContentHeadersAdapter(String applicationName){
        this.applicationName = applicationName;
    }

    /**
     * The constructor is private, so install is the way to create one; it registers the adapter on
     * the player's settings.
     */
    public static void install(Player player, String applicationName){
        ContentHeadersAdapter adapter = new ContentHeadersAdapter(applicationName);
        player.getSettings().setContentRequestAdapter(adapter);
    }

    @Override
    public PKRequestParams adapt(PKRequestParams request) {

        // Overwrites any User-Agent already in the header map and returns the same request object.
        request.headers.put("User-Agent", "playkit");

        return request;
    }

    @Override
    public String getApplicationName() {
        return applicationName;
    }

    /**
     * Nothing to refresh, since the header value never changes.
     */
    @Override
    public void updateParams(Player player) {

    }
}
