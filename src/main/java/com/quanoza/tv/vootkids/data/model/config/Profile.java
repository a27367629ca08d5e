/*
 * Describes a video profile with a format, a name and a list of bitrate ranges, and picks one
 * range by its quality label.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.text.TextUtils;

import com.quanoza.tv.vootkids.util.DebugLog;

import java.util.List;

public class Profile {

    private String format;

    private String profile;

    private List<BitRateRange> bitrate_range;

    /**
     * Returns the first range whose quality equals the argument ignoring case; for example, "HD"
     * matches "hd". Entries with a null or empty quality are skipped. Null comes back when the
     * list is null or nothing matches. The argument is dereferenced as soon as an entry with a
     * quality is reached, so it must not be null.
     */
    public BitRateRange getBitRateRange(String quality) {
        if (bitrate_range == null) return null;

        for (BitRateRange bitRateRange : bitrate_range) {
            if (!TextUtils.isEmpty(bitRateRange.getQuality())) {
                if (quality.equalsIgnoreCase(bitRateRange.getQuality())) {
                    DebugLog.logDebug("video_profile", profile + "selected profile bit range " + bitRateRange.getQuality());
                    return bitRateRange;
                }
            }
        }

        DebugLog.logDebug("video_profile", profile + "selected outside profile bit range ");
        return null;
    }

    public List<BitRateRange> getBitrate_range() {
        return bitrate_range;
    }

    public String getFormat() {
        return format;
    }

    public String getProfile() {
        return profile;
    }
}
