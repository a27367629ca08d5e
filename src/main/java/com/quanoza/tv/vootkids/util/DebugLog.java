/*
 * Logging helpers gated on AppUtils.isTestBuild; logException prints the exception's stack trace
 * to standard error only when that check reports a test build.
 */
package com.quanoza.tv.vootkids.util;

import android.text.TextUtils;

public class DebugLog {

    public static void logException(Exception exception) {
        if (AppUtils.isTestBuild()) {
            exception.printStackTrace();
        }
    }

    public static void logMessage(String message) {
        if (AppUtils.isTestBuild()) {
            TextUtils.isEmpty(message);
        }
    }

    public static void logDebug(String tag, String message) {
        AppUtils.isTestBuild();
    }

    public static void logInfo(String tag, String message) {
        AppUtils.isTestBuild();
    }

}
