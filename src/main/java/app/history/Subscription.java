/*
 * Models one subscription row as a ContentValues map keyed by provider column names.
 * SubscriptionBuilder requires media_id and uri, its setters add more columns, and build wraps the
 * builder's map without copying it. fromCursor rebuilds a record from a query row and reads
 * source, begin_time and due_time only when the caller's flag says FULL_PROJECTION was used. The
 * getters read from the map, and setPackageName writes into it; HistoryManager calls it before
 * each provider write.
 */
package app.history;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * 订阅
 */

public class Subscription extends Record {
    /**
     * The record keeps the builder's own map, so later setter calls on that builder also change
     * this record.
     */
    private Subscription(SubscriptionBuilder builder) {
        values = builder.values;
    }

    public static final Uri CONTENT_URI = Uri.parse("content://com.mitv.patchwall.media/subscription");

    /**
     * The flag must match the projection of the query that produced c: true also reads source,
     * begin_time and due_time, which only FULL_PROJECTION lists. The cursor must already sit on
     * the row to read.
     */
    public static Subscription fromCursor(Cursor c, boolean isTvHomeVersionSupported) {
        final SubscriptionBuilder builder = new SubscriptionBuilder(
                c.getString(c.getColumnIndex("media_id")),
                c.getString(c.getColumnIndex("uri"))
        );

        builder.setPackageName(c.getString(c.getColumnIndex("package_name")));
        builder.setType(c.getInt(c.getColumnIndex("type")));
        builder.setTitle(c.getString(c.getColumnIndex("title")));
        builder.setPosterHor(c.getString(c.getColumnIndex("poster_hor")));
        builder.setPosterVer(c.getString(c.getColumnIndex("poster_ver")));
        builder.setDescription(c.getString(c.getColumnIndex("description")));
        builder.setExtra(c.getString(c.getColumnIndex("extra")));
        if (isTvHomeVersionSupported) {
            builder.setSource(c.getInt(c.getColumnIndex("source")));
            builder.setBeginTime(c.getLong(c.getColumnIndex("begin_time")));
            builder.setDueTime(c.getLong(c.getColumnIndex("due_time")));
        }
        return builder.build();
    }

    /**
     * Nine columns, read by fromCursor when the flag is false.
     */
    public static final String [] BASIC_PROJECTION = buildBasicProjection();

    private static String [] buildBasicProjection() {
        final String [] projection = new String [] {
                "package_name",
                "type",
                "title",
                "media_id",
                "poster_hor",
                "poster_ver",
                "uri",
                "description",
                "extra"
        };
        return projection;
    }


    /**
     * Twelve columns: the basic nine plus source, begin_time and due_time.
     */
    public static final String [] FULL_PROJECTION = buildFullProjection();

    private static String [] buildFullProjection() {
        final String [] projection = new String [] {
                "package_name",
                "type",
                "title",
                "media_id",
                "source",
                "poster_hor",
                "poster_ver",
                "begin_time",
                "due_time",
                "uri",
                "description",
                "extra"
        };
        return projection;
    }

    public String getUri() {
        return values.getAsString("uri");
    }

    /**
     * begin_time and due_time are present only after setBeginTime and setDueTime, or after
     * fromCursor with the flag set to true.
     */
    public long getBeginTime() {
        return values.getAsLong("begin_time");
    }

    public int getSource() {
        return values.getAsInteger("source");
    }

    public String getDescription() {
        return values.getAsString("description");
    }

    public long getDueTime() {
        return values.getAsLong("due_time");
    }

    public String getExtra() {
        return values.getAsString("extra");
    }


    public String getPosterHor() {
        return values.getAsString("poster_hor");
    }

    public String getPackageName() {
        return values.getAsString("package_name");
    }

    /**
     * media_id is also the subscription ID that getSubscription looks up.
     */
    public String getMediaId() {
        return values.getAsString("media_id");
    }

    public String getTitle() {
        return values.getAsString("title");
    }

    /**
     * An unset type comes back as -1 instead of null.
     */
    public int getType() {
        final Integer value = values.getAsInteger("type");
        return (value == null ? -1 : value);
    }

    public String getPosterVer() {
        return values.getAsString("poster_ver");
    }

    /**
     * Writes into the record's map, so later toContentValues copies include it.
     */
    public void setPackageName(String packageName) {
        values.put("package_name", packageName);
    }

    /**
     * One label:value line per field, after the default Object string.
     */
    @Override
    public String toString() {
        final StringBuffer info = new StringBuffer();
        info.append(super.toString()).append("\n");
        info.append("type:").append(getType()).append("\n");
        info.append("title:").append(getTitle()).append("\n");
        info.append("subscription-id:").append(getMediaId()).append("\n");
        info.append("cp:").append(getSource()).append("\n");
        info.append("description:").append(getDescription()).append("\n");
        info.append("package-name:").append(getPackageName()).append("\n");
        info.append("intent-uri:").append(getUri()).append("\n");
        info.append("poster-ver:").append(getPosterVer()).append("\n");
        info.append("poster-hor:").append(getPosterHor()).append("\n");
        info.append("begin-time:").append(getBeginTime()).append("\n");
        info.append("due-time:").append(getDueTime()).append("\n");
        info.append("extra:").append(getExtra()).append("\n");
        return info.toString();
    }

    /**
     * Each setter overwrites its column in the map and returns this builder for chaining; the
     * inherited setPackageName writes to the same map.
     */
    public static final class SubscriptionBuilder extends Builder<SubscriptionBuilder> {

        /**
         * Replaces the inherited map with a new one holding the two required columns; their
         * emptiness is checked later in HistoryManager, not here.
         */
        public SubscriptionBuilder(String subscriptionId, String intentUri) {
            values = new ContentValues();
            values.put("media_id", subscriptionId);
            values.put("uri", intentUri);
        }

        public Subscription build() {
            return new Subscription(this);
        }

        public SubscriptionBuilder setBeginTime(long beginTime) {
            values.put("begin_time", beginTime);
            return this;
        }

        /**
         * source is read back from a cursor only with the full projection.
         */
        public SubscriptionBuilder setSource(int source) {
            values.put("source", source);
            return this;
        }

        public SubscriptionBuilder setDescription(String description) {
            values.put("description", description);
            return this;
        }

        public SubscriptionBuilder setDueTime(long dueTime) {
            values.put("due_time", dueTime);
            return this;
        }

        public SubscriptionBuilder setExtra(String extra) {
            values.put("extra", extra);
            return this;
        }

        public SubscriptionBuilder setPosterHor(String posterHorizon) {
            values.put("poster_hor", posterHorizon);
            return this;
        }

        public SubscriptionBuilder setTitle(String title) {
            values.put("title", title);
            return this;
        }

        public SubscriptionBuilder setType(int type) {
            values.put("type", type);
            return this;
        }

        public SubscriptionBuilder setPosterVer(String posterVer) {
            values.put("poster_ver", posterVer);
            return this;
        }
    }
}
