package com.zendanor.readersdk.logging;

/**
 * Both hooks are static and check LOGGING_ENABLED, which starts true and has no setter in this
 * class.
 */
public class IssueTrace {

    private static boolean LOGGING_ENABLED = true;
    private static String MAIN_APP_TAG = "MainAppIssueTrace";
    private static String KINSIS_TAG = "KinsisIssueTrace";

    /**
     * Trace hook for main app issues. Currently logs nothing.
     *
     * @param message trace message
     */
    public static void logMainAppIssue(String message) {
        if (LOGGING_ENABLED) {
        }
    }

    /**
     * Trace hook for kinsis issues. Currently logs nothing.
     *
     * @param message trace message
     */
    public static void logKinsisIssue(String message) {
        if (LOGGING_ENABLED) {
        }
    }
}
