/*
 * Maps a JSON reply with Gson into an int status, an error object and data that nests one
 * ContentUrl carrying an asset revision id, callback URL, CDN type, content type, online value and
 * token. Keys absent from the JSON leave object fields null and ints at 0, so callers reach the
 * token through getData() then getContentUrl() and must check each level for null.
 */
package com.zendanor.readersdk.model.api;

import com.google.gson.annotations.SerializedName;

public class ReAuthorizationResponse {
    @SerializedName("data")
    private Data data;
    @SerializedName("status")
    private int status;
    /**
     * Error declares no fields, so Gson keeps none of the error body; only whether this reference
     * is null carries information.
     */
    @SerializedName("error")
    private Error error;

    public Data getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class Data {
        @SerializedName("contentUrl")
        private ContentUrl contentUrl;

        public ContentUrl getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(ContentUrl contentUrl) {
            this.contentUrl = contentUrl;
        }
    }

    public static class ContentUrl {

        /**
         * Stays 0 when the key is missing, which cannot be told apart from a real revision id of
         * 0.
         */
        @SerializedName("assetRevisionId")
        private int assetRevisionId;
        @SerializedName("callbackUrl")
        private String callbackUrl;
        @SerializedName("cdnType")
        private String cdnType;
        @SerializedName("contentType")
        private String contentType;
        /**
         * Kept as a String rather than a boolean, so whatever text arrives is passed through
         * unparsed.
         */
        @SerializedName("online")
        private String online;
        @SerializedName("token")
        private String token;

        public int getAssetRevisionId() {
            return assetRevisionId;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public String getCdnType() {
            return cdnType;
        }

        public String getContentType() {
            return contentType;
        }

        public String getOnline() {
            return online;
        }

        public String getToken() {
            return token;
        }

        public void setAssetRevisionId(int assetRevisionId) {
            this.assetRevisionId = assetRevisionId;
        }

        public void setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }

        public void setCdnType(String cdnType) {
            this.cdnType = cdnType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public void setToken(String token) {
            this.token = token;
        }

    }

    public static class Error {

    }
}
