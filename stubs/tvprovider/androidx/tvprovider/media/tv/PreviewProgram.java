// Stand-in for androidx.tvprovider.media.tv.PreviewProgram (written from this project's callers).
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.net.Uri;

public final class PreviewProgram {

    private final ContentValues values;

    private PreviewProgram(ContentValues values) {
        this.values = values;
    }

    public ContentValues toContentValues() {
        return Rows.writable(values);
    }

    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder setChannelId(long channelId) {
            values.put("channel_id", channelId);
            return this;
        }

        public Builder setType(int type) {
            values.put("type", type);
            return this;
        }

        public Builder setTitle(String title) {
            values.put("title", title);
            return this;
        }

        public Builder setDescription(String description) {
            values.put("short_description", description);
            return this;
        }

        public Builder setPosterArtUri(Uri posterArtUri) {
            values.put("poster_art_uri", posterArtUri == null ? null : posterArtUri.toString());
            return this;
        }

        public Builder setIntentUri(Uri intentUri) {
            values.put("intent_uri", intentUri == null ? null : intentUri.toString());
            return this;
        }

        public PreviewProgram build() {
            return new PreviewProgram(new ContentValues(values));
        }
    }
}
