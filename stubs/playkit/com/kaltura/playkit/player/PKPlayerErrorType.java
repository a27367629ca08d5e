// Stand-in for Kaltura PlayKit com.kaltura.playkit.player.PKPlayerErrorType (written from this project's callers).
package com.kaltura.playkit.player;

public enum PKPlayerErrorType {
    SOURCE_ERROR(7000);

    public final int errorCode;

    PKPlayerErrorType(int errorCode) {
        this.errorCode = errorCode;
    }
}
