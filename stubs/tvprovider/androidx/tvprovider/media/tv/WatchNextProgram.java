// Stand-in for androidx.tvprovider.media.tv.WatchNextProgram (written from this project's callers).
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public final class WatchNextProgram {

    private final ContentValues values;

    private WatchNextProgram(ContentValues values) {
        this.values = values;
    }

    /**
     * Copies every column of the row with its stored type, while the library's fromCursor reads
     * only the program columns it knows.
     */
    public static WatchNextProgram fromCursor(Cursor cursor) {
        return new WatchNextProgram(Rows.fromCursor(cursor));
    }

    /** -1 when the row has no id. */
    public long getId() {
        return Rows.getId(values);
    }

    /** A row read without the browsable column counts as browsable. */
    public boolean isBrowsable() {
        Integer browsable = values.getAsInteger(Rows.BROWSABLE);
        return browsable == null || browsable == 1;
    }

    public ContentValues toContentValues() {
        return Rows.writable(values);
    }

    public static final class Builder {
        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder(WatchNextProgram other) {
            values = new ContentValues(other.values);
        }

        public Builder setTitle(String title) {
            values.put("title", title);
            return this;
        }

        public Builder setEpisodeTitle(String episodeTitle) {
            values.put("episode_title", episodeTitle);
            return this;
        }

        public Builder setSeasonNumber(int seasonNumber) {
            values.put("season_display_number", String.valueOf(seasonNumber));
            return this;
        }

        public Builder setEpisodeNumber(int episodeNumber) {
            values.put("episode_display_number", String.valueOf(episodeNumber));
            return this;
        }

        public Builder setDescription(String description) {
            values.put("short_description", description);
            return this;
        }

        public Builder setType(int type) {
            values.put("type", type);
            return this;
        }

        public Builder setWatchNextType(int watchNextType) {
            values.put("watch_next_type", watchNextType);
            return this;
        }

        public Builder setLastEngagementTimeUtcMillis(long lastEngagementTimeUtcMillis) {
            values.put("last_engagement_time_utc_millis", lastEngagementTimeUtcMillis);
            return this;
        }

        public Builder setLastPlaybackPositionMillis(int lastPlaybackPositionMillis) {
            values.put("last_playback_position_millis", lastPlaybackPositionMillis);
            return this;
        }

        public Builder setDurationMillis(int durationMillis) {
            values.put("duration_millis", durationMillis);
            return this;
        }

        public Builder setInternalProviderId(String internalProviderId) {
            values.put("internal_provider_id", internalProviderId);
            return this;
        }

        public Builder setContentId(String contentId) {
            values.put("content_id", contentId);
            return this;
        }

        public Builder setGenre(String genre) {
            values.put("genre", genre);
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

        public WatchNextProgram build() {
            return new WatchNextProgram(new ContentValues(values));
        }
    }
}
