package com.zendanor.readersdk.model;

import java.io.Serializable;

/**
 * Host analytics settings, sent to the reader as an Intent extra.
 */
public class Analytics implements Serializable {

    private String cognitoId;
    private String kinesisStream;
    private String tenantId;

    public String getCognitoId() {
        return cognitoId;
    }

    public String getKinesisStream() {
        return kinesisStream;
    }

    public String getTenantId() {
        return tenantId;
    }
}
