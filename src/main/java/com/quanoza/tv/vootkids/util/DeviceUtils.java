/*
 * Static queries about the running device: screen size, RAM, Android ID, a display name built from
 * build constants, and a coarse network label. Methods with no Context parameter reach system
 * services through DroozerApplication's application context. getDeviceName relies on
 * capitalizeWords to format its result.
 */
package com.quanoza.tv.vootkids.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.quanoza.tv.vootkids.DroozerApplication;

public class DeviceUtils {

    /**
     * Width in pixels, taken from the display metrics of the given context's resources.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Available memory reported by ActivityManager, converted from bytes to megabytes of 1,048,576
     * bytes each. For example, 2,147,483,648 bytes gives 2048, and integer division drops any
     * remainder.
     */
    public static long getAvailableRamMb() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) DroozerApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        long availableRam = mi.availMem / 0x100000L;
        DebugLog.logDebug("DeviceRAM   : Available  : ", availableRam+"MB");
        return availableRam;

    }

    /**
     * Same conversion as getAvailableRamMb, applied to total device memory.
     */
    public static long getTotalRamMb(){
        ActivityManager activityManager = (ActivityManager) DroozerApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long totalRam = memoryInfo.totalMem / 0x100000L;
        return totalRam;
    }

    /**
     * Reads Settings.Secure.ANDROID_ID; the annotation silences the lint warning about hardware
     * identifiers.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        return Settings.Secure.getString(DroozerApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Compares Build.BRAND with Build.MANUFACTURER. When the brand already starts with the
     * manufacturer, the brand is returned alone, capitalized. Otherwise the capitalized
     * manufacturer is placed before the unchanged brand.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.BRAND;
        // startsWith is case-sensitive, so the same name in different case leads to the prefixed
        // form.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases the first letter at the start and after any whitespace, and leaves every other
     * character unchanged. Null or empty input is returned as it is.
     */
    public static String capitalizeWords(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            // capitalizeNext stays set across non-letters, so "1st place" becomes "1St Place", and
            // "hELLO" becomes "HELLO" because the other letters are left alone.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    /**
     * Returns "Wifi", a mobile generation label based on the subtype, or an empty string for an
     * unrecognized mobile subtype. It returns null when there is no ConnectivityManager, no active
     * network, or an active network that is neither Wi-Fi nor mobile.
     */
    public static String getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) DroozerApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "Wifi";
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int type = activeNetworkInfo.getSubtype();
                // Each listed subtype returns at once, so case order does not matter, and any
                // subtype not listed falls through to the default empty string.
                switch (type) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return "E";
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return "3G";
                    case 13:
                        return "4G";
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        return "";
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

}
