// Stand-in for androidx.tvprovider.media.tv.Channel (written from this project's callers).
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public final class Channel {

    private final ContentValues values;

    private Channel(ContentValues values) {
        this.values = values;
    }

    /**
     * Copies every column of the row with its stored type, while the library's fromCursor reads
     * only the channel columns it knows.
     */
    public static Channel fromCursor(Cursor cursor) {
        return new Channel(Rows.fromCursor(cursor));
    }

    /** -1 when the row has no id. */
    public long getId() {
        return Rows.getId(values);
    }

    public String getDisplayName() {
        return values.getAsString("display_name");
    }

    public ContentValues toContentValues() {
        return Rows.writable(values);
    }

    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder setType(String type) {
            values.put("type", type);
            return this;
        }

        public Builder setDisplayName(String displayName) {
            values.put("display_name", displayName);
            return this;
        }

        public Builder setDescription(String description) {
            values.put("description", description);
            return this;
        }

        public Builder setAppLinkIntentUri(Uri appLinkIntentUri) {
            values.put("app_link_intent_uri", appLinkIntentUri == null ? null : appLinkIntentUri.toString());
            return this;
        }

        public Channel build() {
            return new Channel(new ContentValues(values));
        }
    }
}
