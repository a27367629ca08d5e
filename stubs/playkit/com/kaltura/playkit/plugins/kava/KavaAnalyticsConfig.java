// Stand-in for Kaltura PlayKit com.kaltura.playkit.plugins.kava.KavaAnalyticsConfig (written from this project's callers).
package com.kaltura.playkit.plugins.kava;

public class KavaAnalyticsConfig {

    private String applicationVersion;
    private Integer partnerId;
    private String entryId;
    private long dvrThreshold;

    public KavaAnalyticsConfig setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
        return this;
    }

    public KavaAnalyticsConfig setPartnerId(Integer partnerId) {
        this.partnerId = partnerId;
        return this;
    }

    public KavaAnalyticsConfig setEntryId(String entryId) {
        this.entryId = entryId;
        return this;
    }

    public KavaAnalyticsConfig setDvrThreshold(long dvrThreshold) {
        this.dvrThreshold = dvrThreshold;
        return this;
    }
}
