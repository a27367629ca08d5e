// Stand-in for Kaltura netkit com.kaltura.netkit.utils.ErrorElement (written from this project's callers).
package com.kaltura.netkit.utils;

public class ErrorElement {

    private final String message;
    private final String code;

    public ErrorElement(String message, String code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }
}
