/*
 * Holds a configured live profile name and a list of stream profiles, and finds the profile whose
 * name equals a given name ignoring case. Both lookups walk the list in order and skip entries
 * whose name is null or empty. They log and return the first match. They return null when the name
 * to look for is empty or when nothing matches.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.text.TextUtils;

import com.quanoza.tv.vootkids.util.DebugLog;

import java.util.List;

public class StreamProfiles {
    /**
     * Log tag passed to every DebugLog call in this class.
     */
    private String TAG = "video_profile";

    private String live_profile;
    private List<Profile> profiles;

    public String getLive_profile() {
        return live_profile;
    }

    public List<Profile> getProfiles() {
        return profiles;
    }

    /**
     * Matches against the live_profile field; once that field is non-empty, the profiles list must
     * be non-null for the loop to run.
     */
    public Profile getSelectedProfile() {
        if(TextUtils.isEmpty(live_profile)){
            return null;
        }

        for (Profile profile : profiles) {
            String profileName = profile.getProfile();
            if (!TextUtils.isEmpty(profileName)) {
                //we need to match two string ignore case
                if (live_profile.equalsIgnoreCase(profileName)) {
                    DebugLog.logDebug(TAG, live_profile + " getSelectedProfile live profile data profile name " + profileName);
                    return profile;
                }
            }
        }
        DebugLog.logDebug(TAG, "live profile outside data profile name ");
        return null;
    }

    /**
     * Same matching as the method above, but against the caller's name, so the live_profile field
     * plays no part.
     */
    public Profile getSelectedProfile(String liveProfile) {
        if(TextUtils.isEmpty(liveProfile)){
            return null;
        }
        for (Profile profile : profiles) {
            String profileName = profile.getProfile();
            if (!TextUtils.isEmpty(profileName)) {
                //we need to match two string ignore case
                if (liveProfile.equalsIgnoreCase(profileName)) {
                    DebugLog.logDebug(TAG, liveProfile + " getSelectedProfile selection live profile name data profile name " + profileName);
                    return profile;
                }
            }
        }
        DebugLog.logDebug(TAG, "live profile nameoutside data profile name ");
        return null;
    }
}
