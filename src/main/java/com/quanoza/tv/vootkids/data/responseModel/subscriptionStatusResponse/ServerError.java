/*
 * Gson parses the error body into the nested Error, whose id and message stay null when missing.
 */
package com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of the entitlement calls: {"error": {"id": ..., "message": ...}}.
 */
public class ServerError {
    @SerializedName("error")
    private Error error;

    public Error getError() {
        return error;
    }

    /**
     * Inside this class, the nested Error hides java.lang.Error.
     */
    public static class Error {
        @SerializedName("id")
        private String id;
        @SerializedName("message")
        private String message;

        public String getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }
    }
}
