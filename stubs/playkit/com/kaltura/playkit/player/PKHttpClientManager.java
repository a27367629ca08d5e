// Stand-in for Kaltura PlayKit com.kaltura.playkit.player.PKHttpClientManager (written from this project's callers).
package com.kaltura.playkit.player;

/** This player opens no connection of its own, so there is nothing to choose or warm up. */
public class PKHttpClientManager {

    public static void setHttpProvider(String provider) {
    }

    public static void warmUp(String... urls) {
    }
}
