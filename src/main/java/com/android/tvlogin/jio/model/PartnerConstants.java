/*
 * JSON field names, HTTP header names, request paths, preference keys and fixed values, kept as
 * string constants.
 */
package com.android.tvlogin.jio.model;

public class PartnerConstants {



    /**
     * Many fields here are public static but not final, so any code can reassign them at run time
     * and every later reader sees the new value.
     */
    public static String SUBSCRIBER_ID = "subscriberId";
    public static String SSO_TOKEN = "ssoToken";

    public static String HEADER_SSO_TOKEN = "sso-token";

    public static String PATH_JIO_ENTITLEMENT = "jioEntitlement";
    public static String PATH_JIO_USER_IDENTITY = "partner/ott/ftth/v2/users/me";
    public static String PATH_PARTNER_SUBSCRIPTION = "partner/sign-in.json";


    public static String PREF_KEY_ENTITLEMENT_DATE = "pref_entitlement_date";
    public static String PREF_KEY_PARTNER_ACCESS_TOKEN = "accessToken";


    public static final String JIO_PARTNER_NAME = "JIO";

    public static final String JIO = "jio";
    public static final String androidTv = "androidTv";
    public static String JIO_DEVICE_NAME = "jio-stb" ;
    public static final String ACTIVE = "active";
    public static String STAGE_BUILD_FLAVOR = "staging" ;
    public static final String token = "token";
    public static final String data = "data";

    public static String APP_NAME = "app-name" ;
    public static String BUILD_NUMBER = "buildNumber";
    public static String DEVICE_ID = "deviceId";
    public static String DEVICE_NAME = "deviceName";


    /**
     * Cache-Control header name and its no-cache value; under the HTTP standard, sending this pair
     * makes caches revalidate with the server rather than serve a stored copy.
     */
    public static final String Cache_Key = "cache-control";
    public static final String force_network = "no-cache";
    public static String XAPI_KEY = "x-api-key";
    public static String XMAC = "x-mac";

    public static String KEY_KUSERID = "kUserId";
    public static String KEY_KS = "ks";

}
