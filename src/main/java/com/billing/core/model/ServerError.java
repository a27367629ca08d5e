/*
 * Gson target for an error reply: error holds the nested object, whose id and message come from
 * the keys of the same name. An absent key leaves its field null, and each getter returns that
 * null unchanged.
 */
package com.billing.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body of a failed billing call: { "error": { "id", "message" } }.
 */
public class ServerError {

    @SerializedName("error")
    @Expose
    private Error error;

    public Error getError() {
        return error;
    }

    public static class Error {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("message")
        @Expose
        private String message;

        public String getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }
    }
}
