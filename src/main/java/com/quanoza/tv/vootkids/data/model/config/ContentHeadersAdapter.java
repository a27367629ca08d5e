package com.quanoza.tv.vootkids.data.model.config;

import com.kaltura.playkit.g0;
import com.kaltura.playkit.x;

public class ContentHeadersAdapter implements x.a {

    private final String applicationName;

    /**
     * Private, so install is the only way to create and attach an adapter.
     */
    private ContentHeadersAdapter(String applicationName){
        this.applicationName = applicationName;
    }

    public static void install(g0 player, String applicationName){
        ContentHeadersAdapter adapter = new ContentHeadersAdapter(applicationName);
        player.getSettings().f(adapter);
    }

    @Override
    public x adapt(x request) {

        request.b.put("User-Agent", "playkit");

        return request;
    }

    @Override
    public String getApplicationName() {
        return applicationName;
    }

    @Override
    public void updateParams(g0 player) {

    }
}
