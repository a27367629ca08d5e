/*
 * Groups three stream profiles: live_stream, online_stream and chrome_cast. It has getters but no
 * setters, and nothing else in this class writes the fields.
 */
package com.quanoza.tv.vootkids.data.model.config;

public class AndroidProfile {
    private StreamProfiles live_stream;
    private StreamProfiles online_stream;
    private StreamProfiles chrome_cast;

    public StreamProfiles getChrome_cast() {
        return chrome_cast;
    }

    public StreamProfiles getLive_stream() {
        return live_stream;
    }

    public StreamProfiles getOnline_stream() {
        return online_stream;
    }
}
