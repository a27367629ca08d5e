// Stand-in for Kaltura PlayKit com.kaltura.playkit.providers.api.phoenix.APIDefines (written from this project's callers).
package com.kaltura.playkit.providers.api.phoenix;

public class APIDefines {

    public enum PlaybackContextType { Playback }

    public enum KalturaAssetType { Media }
}
