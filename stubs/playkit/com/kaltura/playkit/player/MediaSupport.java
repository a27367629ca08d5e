// Stand-in for Kaltura PlayKit com.kaltura.playkit.player.MediaSupport (written from this project's callers).
package com.kaltura.playkit.player;

import android.content.Context;

import com.kaltura.playkit.PKDrmParams;

import java.util.EnumSet;

public class MediaSupport {

    public interface DrmInitCallback {
        void onDrmInitComplete(PKDeviceCapabilitiesInfo deviceCapabilitiesInfo, Exception provisionError);
    }

    /**
     * This player plays clear streams only: it answers at once, on the calling thread, with no
     * supported DRM scheme and no provisioning.
     */
    public static void initializeDrm(Context context, DrmInitCallback drmInitCallback) {
        if (drmInitCallback != null) {
            drmInitCallback.onDrmInitComplete(
                    new PKDeviceCapabilitiesInfo(EnumSet.noneOf(PKDrmParams.Scheme.class), false), null);
        }
    }
}
