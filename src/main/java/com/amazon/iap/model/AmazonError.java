package com.amazon.iap.model;

/**
 * Failure handed to AmazonCallback.onFailure: one of the codes in AmazonConstants and a message.
 */
public class AmazonError {

    private int code;
    private String message;

    public AmazonError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
