/*
 * Holds settings for billing requests: base URL, certificate pinning flag, debug flag, platform,
 * OS, version and a product path. Platform and OS default to "Android" and the debug flag to
 * false. update merges another config into this one, so these defaults survive unless the other
 * config supplies non-empty strings.
 */
package com.billing.core.model;

import android.text.TextUtils;

public class BillingConfig {
    private String baseURL;
    /**
     * Boxed, so it stays null until set, and update copies a null from the other config over an
     * existing value.
     */
    private Boolean isCertificatePinningEnabled;
    private boolean isDebugMode = false;
    private String platform = "Android";
    private String os = "Android";
    private String version;
    private String PATH_PRODUCT;

    public String getBaseURL() {
        return baseURL;
    }

    public Boolean getCertificatePinningEnabled() {
        return isCertificatePinningEnabled;
    }

    public String getOS() {
        return os;
    }

    public String getPATH_PRODUCT() {
        return PATH_PRODUCT;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVersion() {
        return version;
    }

    public boolean isDebugMode() {
        return isDebugMode;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public void setCertificatePinningEnabled(Boolean certificatePinningEnabled) {
        isCertificatePinningEnabled = certificatePinningEnabled;
    }

    public void setDebugMode(boolean debugMode) {
        isDebugMode = debugMode;
    }

    public void setOS(String os) {
        this.os = os;
    }

    public void setPATH_PRODUCT(String PATH_PRODUCT) {
        this.PATH_PRODUCT = PATH_PRODUCT;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Copies the debug and pinning flags unconditionally, even a null pinning flag. Each string
     * field is copied only when non-empty, so merging a config whose version is "" keeps the
     * current version. A null argument leaves everything unchanged.
     */
    public void update(BillingConfig config) {
        if (config != null) {
            this.isDebugMode = config.isDebugMode();
            this.isCertificatePinningEnabled = config.isCertificatePinningEnabled;
            if (!TextUtils.isEmpty(config.getPlatform())) {
                this.platform = config.getPlatform();
            }
            if (!TextUtils.isEmpty(config.getOS())) {
                this.os = config.getOS();
            }
            if (!TextUtils.isEmpty(config.version)) {
                this.version = config.version;
            }
            if (!TextUtils.isEmpty(config.PATH_PRODUCT)) {
                this.PATH_PRODUCT = config.PATH_PRODUCT;
            }
            if (!TextUtils.isEmpty(config.baseURL)) {
                this.baseURL = config.baseURL;
            }
        }
    }
}
