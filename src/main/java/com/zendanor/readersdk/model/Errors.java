/*
 * Keeps error codes and their descriptions as pairs of static strings, plus one final message
 * string. An instance represents a single error as a code and a description, and both can be
 * changed after creation.
 */
package com.zendanor.readersdk.model;

public class Errors {

    /**
     * Code and text are separate fields, so the caller pairs them: new Errors(ERROR_EEC_10001,
     * ERROR_EEC_10001_DESC) gives code "EEC_10001" and description "Missing config.xml file".
     */
    public static String ERROR_EEC_10001 = "EEC_10001";
    public static String ERROR_EEC_10001_DESC = "Missing config.xml file";

    public static String ERROR_EEC_10002 = "EEC_10002";
    public static String ERROR_EEC_10002_DESC = "Missing OPF file";

    public static String ERROR_EEC_10003 = "EEC_10003";
    public static String ERROR_EEC_10003_DESC = "Unable to extract/unzip config file";

    public static String ERROR_EEC_10004 = "EEC_10004";
    public static String ERROR_EEC_10004_DESC = "Unable to load book";

    public static String ERROR_EEC_10005 = "EEC_10005";
    public static String ERROR_EEC_10005_DESC = "Missing audio file (pronunciation)";

    public static String ERROR_EEC_10006 = "EEC_10006";
    public static String ERROR_EEC_10006_DESC = "Word definition not available";

    public static String ERROR_EEC_10007 = "EEC_10007";
    public static String ERROR_EEC_10007_DESC = "Unable to load book preview";

    public static String ERROR_EEC_10008 = "EEC_10008";
    public static String ERROR_EEC_10008_DESC = "Unable to download preview book";

    public static String ERROR_EEC_10009 = "EEC_10009";
    public static String ERROR_EEC_10009_DESC = "Broken internal link";

    /**
     * When sorted as strings, "EEC_100010" comes before "EEC_10009", because at the ninth
     * character '1' precedes '9'.
     */
    public static String ERROR_EEC_100010 = "EEC_100010";
    public static String ERROR_EEC_100010_DESC = "Broken external link";

    public static String ERROR_EEC_100011 = "EEC_100011";
    public static String ERROR_EEC_100011_DESC = "No internet access";

    public static String ERROR_EEC_100012 = "EEC_100012";
    public static String ERROR_EEC_100012_DESC = "Unable to play audio";

    public static String ERROR_EEC_100013 = "EEC_100013";
    public static String ERROR_EEC_100013_DESC = "Unable to parse config.xml";

    /**
     * Unlike the pairs above, this value is final and has no matching code constant.
     */
    public static final String ERROR_DIALOG_DES_FILE_CORRUPT = "This file seems corrupt. Please delete it and download again to access.";

    private String errorCode;
    private String errorDescription;


    /**
     * Stores both strings as given; nothing checks that the description belongs to the code.
     */
    public Errors(String errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Code and description can be changed separately, so an instance can end up holding one code
     * with another code's description.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

}
