package com.quanoza.atv.vootkids;

/**
 * The values the build would generate for the androidTvProduction release variant.
 */
public final class BuildConfig {
    public static final String FLAVOR = "androidTvProduction";
    public static final String VERSION_NAME = "1.14.4";
}
