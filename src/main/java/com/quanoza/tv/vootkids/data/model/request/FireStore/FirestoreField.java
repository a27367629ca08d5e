/*
 * Holds the fields of one document. Each field is wrapped in its own small class that carries the
 * raw value under stringValue or, for the timestamp, integerValue, so every value sits one level
 * down inside a typed wrapper. Getters and setters on the outer class swap whole wrappers, and the
 * wrappers' own accessors change the inner value. All six wrapper fields start null.
 */
package com.quanoza.tv.vootkids.data.model.request.FireStore;

public class FirestoreField {

    ContentUrl contentSourceUrl;
    ImageUrl imageUrl;
    MediaDuration mediaDuration;
    MediaId mediaId;
    Mediatype mediaType;
    TimeStamp timestamp;

    public ContentUrl getContentSourceUrl() {
        return contentSourceUrl;
    }

    public void setContentSourceUrl(ContentUrl contentSourceUrl) {
        this.contentSourceUrl = contentSourceUrl;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ImageUrl imageUrl) {
        this.imageUrl = imageUrl;
    }

    public MediaDuration getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(MediaDuration mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public MediaId getMediaId() {
        return mediaId;
    }

    public void setMediaId(MediaId mediaId) {
        this.mediaId = mediaId;
    }

    public Mediatype getMediaType() {
        return mediaType;
    }

    public void setMediaType(Mediatype mediaType) {
        this.mediaType = mediaType;
    }

    public TimeStamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(TimeStamp timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Its single one-argument constructor is the only constructor, so there is no no-argument
     * form.
     */
    public static class ContentUrl {

        String stringValue;

        public ContentUrl(String stringValue) {
            this.stringValue = stringValue;
        }

        public String getStringValue() {
            return stringValue;
        }

        public void setStringValue(String stringValue) {
            this.stringValue = stringValue;
        }
    }

    public static class ImageUrl {

        String stringValue;

        public ImageUrl(String stringValue) {
            this.stringValue = stringValue;
        }

        /**
         * Named for the URL, but reads and writes the same stringValue field that the other
         * wrappers use.
         */
        public String getUrl() {
            return stringValue;
        }

        public void setUrl(String stringValue) {
            this.stringValue = stringValue;
        }
    }

    public static class MediaId {

        String stringValue;

        public MediaId(String stringValue) {
            this.stringValue = stringValue;
        }

        public String getStringValue() {
            return stringValue;
        }

        public void setStringValue(String stringValue) {
            this.stringValue = stringValue;
        }
    }

    /**
     * Declares no constructor, so unlike the other wrappers it is built empty and filled through
     * setStringValue.
     */
    public static class MediaDuration {

        /**
         * The duration is kept as a string, not a number, so callers must parse it themselves.
         */
        String stringValue;

        public String getStringValue() {
            return stringValue;
        }

        public void setStringValue(String stringValue) {
            this.stringValue = stringValue;
        }
    }

    public static class TimeStamp {

        /**
         * A primitive long set only through the constructor or the setter, so it can never hold
         * null.
         */
        long integerValue;

        public TimeStamp(long integerValue) {
            this.integerValue = integerValue;
        }

        public long getIntegerValue() {
            return integerValue;
        }

        public void setIntegerValue(long integerValue) {
            this.integerValue = integerValue;
        }
    }

    public static class Mediatype {

        String stringValue;

        public Mediatype(String stringValue) {
            this.stringValue = stringValue;
        }

        public String getStringValue() {
            return stringValue;
        }

        public void setStringValue(String stringValue) {
            this.stringValue = stringValue;
        }
    }
}
