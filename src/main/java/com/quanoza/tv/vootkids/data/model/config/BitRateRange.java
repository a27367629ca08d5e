/*
 * Holds a bit-rate span, from and to as longs, with a quality label; the values are readable only
 * through getters.
 */
package com.quanoza.tv.vootkids.data.model.config;

public class BitRateRange {
    private long from;
    private String quality;
    private long to;

    public long getFrom() {
        return from;
    }

    public String getQuality() {
        return quality;
    }

    public long getTo() {
        return to;
    }
}
