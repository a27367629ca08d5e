/*
 * Models one playback-history row as a ContentValues map keyed by provider column names.
 * VideoHistoryBuilder requires media_id, uri and age, stamps modified_time with the current time
 * in milliseconds, and its setters add more columns; build wraps that map without copying it.
 * fromCursor turns a query row back into a record. It reads episode_media_id, season_id and extra
 * when the caller's flag marks the wider projection, and percent otherwise. HistoryManager uses
 * the getters to validate and rebuild records and toContentValues to write them.
 */
package app.history;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * 视频历史记录
 */

public class VideoHistory extends Record {

    /**
     * The record keeps the builder's own map, so later setter calls on that builder also change
     * this record.
     */
    private VideoHistory(VideoHistoryBuilder builder) {
        this.values = builder.values;
    }

    public static final Uri CONTENT_URI = Uri.parse("content://com.mitv.patchwall.media/history_video");

    /**
     * The flag must match the query's projection: true reads episode_media_id, season_id and
     * extra, which only FULL_PROJECTION lists, while false reads percent, which both projections
     * include.
     */
    public static VideoHistory fromCursor(Cursor c, boolean isTvHomeVersionSupported) {
        // The builder constructor stamps the current time; a stored modified_time, when present,
        // then replaces it so a loaded record keeps its stored time.
        final VideoHistoryBuilder builder = new VideoHistoryBuilder(
                c.getString(c.getColumnIndex("media_id")),
                c.getString(c.getColumnIndex("uri")),
                c.getString(c.getColumnIndex("age"))
        );

        // Package name comes from the stored row here, whereas HistoryManager sets the caller's
        // own package before writes.
        builder.setPackageName(c.getString(c.getColumnIndex("package_name")));
        builder.setTitle(c.getString(c.getColumnIndex("title")));
        builder.setSource(c.getInt(c.getColumnIndex("source")));
        builder.setPosterVer(c.getString(c.getColumnIndex("poster_ver")));
        builder.setPosterHor(c.getString(c.getColumnIndex("poster_hor")));
        builder.setEpisodeId(c.getString(c.getColumnIndex("episode_id")));
        builder.setPosition(c.getLong(c.getColumnIndex("position")));
        builder.setDuration(c.getLong(c.getColumnIndex("duration")));
        String storedModifiedTime = c.getString(c.getColumnIndex("modified_time"));
        if (storedModifiedTime != null) {
            builder.setModifiedTime(storedModifiedTime);
        }

        if (isTvHomeVersionSupported) {
            builder.setEpisodeMediaId(c.getString(c.getColumnIndex("episode_media_id")));
            builder.setSeasonId(c.getString(c.getColumnIndex("season_id")));
            builder.setExtra(c.getString(c.getColumnIndex("extra")));
        } else {
            builder.setPercent(c.getFloat(c.getColumnIndex("percent")));
        }
        return builder.build();
    }


    /**
     * Thirteen columns for the basic path, including percent and modified_time.
     */
    public static final String [] BASIC_PROJECTION = buildBasicProjection();

    private static String [] buildBasicProjection() {
        final String [] projection = new String [] {
                "package_name",
                "media_id",
                "title",
                "source",
                "poster_ver",
                "poster_hor",
                "episode_id",
                "position",
                "duration",
                "percent",
                "modified_time",
                "uri",
                "age"
        };
        return projection;
    }


    /**
     * Sixteen columns: the basic thirteen plus episode_media_id, season_id and extra.
     */
    public static final String [] FULL_PROJECTION = buildFullProjection();

    private static String [] buildFullProjection() {
        final String [] projection = new String [] {
                "package_name",
                "media_id",
                "title",
                "source",
                "poster_ver",
                "poster_hor",
                "episode_media_id",
                "episode_id",
                "season_id",
                "position",
                "duration",
                "percent",
                "modified_time",
                "uri",
                "extra",
                "age"
        };
        return projection;
    }



    /**
     * age is a required constructor value kept as a string.
     */
    public String getAge() {
        return values.getAsString("age");
    }

    /**
     * uri and media_id are required; HistoryManager rejects a record where either is empty.
     */
    public String getUri() {
        return values.getAsString("uri");
    }

    public int getSource() {
        return values.getAsInteger("source");
    }

    public long getDuration() {
        return values.getAsLong("duration");
    }

    public String getEpisodeId() {
        return values.getAsString("episode_id");
    }

    public String getEpisodeMediaId() {
        return values.getAsString("episode_media_id");
    }

    public String getExtra() {
        return values.getAsString("extra");
    }


    public String getPosterHor() {
        return values.getAsString("poster_hor");
    }

    public String getMediaId() {
        return values.getAsString("media_id");
    }

    /**
     * A decimal string of milliseconds, from the constructor's clock stamp or from
     * setModifiedTime.
     */
    public String getModifiedTime() {
        return values.getAsString("modified_time");
    }

    public long getPosition() {
        return values.getAsLong("position");
    }

    public String getSeasonId() {
        return values.getAsString("season_id");
    }

    public String getTitle() {
        return values.getAsString("title");
    }

    /**
     * HistoryManager needs at least one of getPosterVer and getPosterHor to return a non-empty
     * value.
     */
    public String getPosterVer() {
        return values.getAsString("poster_ver");
    }

    /**
     * Writes into the record's map; HistoryManager calls this after any rebuild so the stored row
     * names the calling package.
     */
    public void setPackageName(String packageName) {
        values.put("package_name", packageName);
    }

    /**
     * One field per line after the default Object string; HistoryManager builds its insert and
     * update messages from it.
     */
    @Override
    public String toString() {
        final StringBuffer info = new StringBuffer();
        info.append(super.toString()).append("\n");
        info.append("media_id:").append(getMediaId()).append("\n");
        info.append("source:").append(getSource()).append("\n");
        info.append("title:").append(getTitle()).append("\n");
        info.append("poster_hor:").append(getPosterHor()).append("\n");
        info.append("poster_ver:").append(getPosterVer()).append("\n");
        info.append("episode_media_id").append(getEpisodeMediaId()).append("\n");
        info.append("episode_id:").append(getEpisodeId()).append("\n");
        info.append("season_id").append(getSeasonId()).append("\n");
        info.append("position:").append(getPosition()).append("\n");
        info.append("duration:").append(getDuration()).append("\n");
        info.append("modify_time: ").append(getModifiedTime()).append("\n");
        info.append("uri:").append(getUri()).append("\n");
        info.append("extra").append(getExtra()).append("\n");
        info.append("age:").append(getAge()).append("\n");
        return info.toString();
    }

    /**
     * Setters overwrite their column and return the builder for chaining.
     */
    public static final class VideoHistoryBuilder extends Builder<VideoHistoryBuilder> {

        /**
         * modified_time is filled here, so each new record has one even if setModifiedTime is
         * never called; that setter overwrites it later.
         */
        public VideoHistoryBuilder(String mediaId, String uri, String age) {
            values = new ContentValues();
            values.put("media_id", mediaId);
            values.put("modified_time", System.currentTimeMillis() + "");
            values.put("uri", uri);
            values.put("age", age);
        }

        public VideoHistory build() {
            return new VideoHistory(this);
        }

        public VideoHistoryBuilder setSource(int source) {
            values.put("source", source);
            return this;
        }

        public VideoHistoryBuilder setDuration(long duration) {
            values.put("duration", duration);
            return this;
        }

        public VideoHistoryBuilder setEpisodeId(String episodeId) {
            values.put("episode_id", episodeId);
            return this;
        }

        public VideoHistoryBuilder setEpisodeMediaId(String episodeMediaId) {
            values.put("episode_media_id", episodeMediaId);
            return this;
        }

        public VideoHistoryBuilder setExtra(String extra) {
            values.put("extra", extra);
            return this;
        }

        public VideoHistoryBuilder setPosterHor(String posterHorizon) {
            values.put("poster_hor", posterHorizon);
            return this;
        }

        /**
         * HistoryManager uses it to carry a record's own time over a rebuild, and fromCursor uses
         * it to keep a stored time.
         */
        @Deprecated
        public VideoHistoryBuilder setModifiedTime(String modifiedTime) {
            values.put("modified_time", modifiedTime);
            return this;
        }

        /**
         * fromCursor reads percent only on the basic path, and HistoryManager's rebuild does not
         * copy it.
         */
        @Deprecated
        public VideoHistoryBuilder setPercent(float percent) {
            values.put("percent", percent);
            return this;
        }

        public VideoHistoryBuilder setPosition(long position) {
            values.put("position", position);
            return this;
        }

        public VideoHistoryBuilder setSeasonId(String seasonId) {
            values.put("season_id", seasonId);
            return this;
        }

        public VideoHistoryBuilder setTitle(String title) {
            values.put("title", title);
            return this;
        }

        public VideoHistoryBuilder setPosterVer(String posterVer) {
            values.put("poster_ver", posterVer);
            return this;
        }
    }
}
