package com.zendanor.readersdk.model;

import java.io.Serializable;

/**
 * The reading user, sent to the reader as an Intent extra.
 */
public class UserDetail implements Serializable {

    private String userId;
    private String profileId;

    public String getUserId() {
        return userId;
    }

    public String getProfileId() {
        return profileId;
    }
}
