/*
 * log checks the BillingManager singleton's connection state first and only then whether the
 * message is non-empty.
 */
package com.billing.core.util;

import android.text.TextUtils;

import com.billing.core.BillingManager;

public class LogUtil {
    public static void log(String TAG, String msg) {
        if (BillingManager.getInstance().isConnected()) {
            if (!TextUtils.isEmpty(msg)) {

            }
        }
    }
}
