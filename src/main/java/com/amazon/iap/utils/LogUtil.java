/*
 * Static-only holder for logging entry points, a debug flag and a tag prefix.
 */
package com.amazon.iap.utils;

public class LogUtil {

    public static boolean isDebugMode;
    private static final String TAG = "AmazonIAP V1.0.0 >> ";

    /**
     * Throwing here stops instantiation even through reflection, so every member is reached
     * statically.
     */
    private LogUtil () {
        throw new IllegalStateException(LogUtil.class.getSimpleName());
    }

    public static void print (String message) {
    }

    public static void printError (String message) {
    }

    public static void printError (String message, Throwable throwable) {
    }
}
