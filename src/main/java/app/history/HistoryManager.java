/*
 * Static helpers that read, write and delete playback history, local-file history and subscription
 * rows through the ContentResolver, keeping no state between calls. Most reads and writes first
 * call isTvHomeVersionSupported, which checks the installed version code of one fixed package. Its
 * answer picks the wider or narrower projection for a query and the matching flag for fromCursor.
 * On writes, a false answer means the record is rebuilt from its basic fields only. Inserts and
 * updates reject records with an empty media ID or URI, or with neither poster set, and then stamp
 * the calling app's package name.
 */
package app.history;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryManager {

    /**
     *  删除全部点播和本地记录
     * @return 成功删除的记录数的和
     */
    public static int deleteAllHistory(Context context) {
        // Adds both delete counts, so 3 playback rows and 2 local rows give 5; neither delete
        // passes a selection.
        int num = 0;

        num += deleteAllVodHistory(context);
        num += deleteAllLocalHistory(context);

        return num;
    }

    /**
     * 删除部分记录
     * @param type 类型
     * @param mediaId 媒体ID（本地记录为路径）
     * @return 成功删除的记录数，mediaId为空时返回-1
     */
    public static int deleteHistory(Context context, String type, String mediaId) {

        // An empty or null ID returns -1 before any provider call, so a rejected request differs
        // from a valid one that matched nothing (0).
        if (TextUtils.isEmpty(mediaId)) {
            return -1;
        }

        // Stays 0 when type is neither "local_history" nor "vod_history", so an unknown type
        // deletes nothing.
        int num = 0;

        // Local rows are matched on their path column, so mediaId must carry the file path here;
        // playback rows are matched on media_id.
        if ("local_history".equals(type)) {
            num = deleteLocalHistory(context, mediaId);
        } else if ("vod_history".equals(type)) {
            num = deleteVodHistory(context, mediaId);
        }

        return num;
    }


    /**
     * Passes no selection, so the provider removes its subscription rows, and the count it reports
     * is returned.
     */
    public static int deleteSubscriptions(Context context) {
         int num = 0;
        num = context.getContentResolver().delete(Subscription.CONTENT_URI, null, null);
         return num;
    }

    /**
     * 查询某条视频是否在历史记录中
     */
    public static boolean hasVideoHistory(Context context, String mediaId) {
        // An empty ID is false without a query; otherwise the full lookup in getVideoHistory runs,
        // version check included.
        if (TextUtils.isEmpty(mediaId)) {
            return false;
        }
        return getVideoHistory(context, mediaId) != null;
    }

    /**
     * 查询某条视频是否在订阅中
     */

    public static boolean hasSubscription(Context context, String mediaId) {
        if (TextUtils.isEmpty(mediaId)) {
            return false;
        }
        return getSubscription(context, mediaId) != null;
    }

    /**
     * 插入一条视频历史
     */
    public static Uri insertVideoHistory(Context context, VideoHistory history) {

        // Rejected input returns null without touching the provider; history must not be null,
        // because its getters are called at once.
        if (TextUtils.isEmpty(history.getMediaId()) || TextUtils.isEmpty(history.getUri())) {
            return null;
        }

        // At least one poster, vertical or horizontal, is required; a record with only one of them
        // passes.
        if (TextUtils.isEmpty(history.getPosterVer()) && TextUtils.isEmpty(history.getPosterHor())) {
            return null;
        }

        final boolean isTvHomeVersionSupported = isTvHomeVersionSupported(context);

        VideoHistory.VideoHistoryBuilder builder;

        // When the check fails, a new record keeps only the basic fields, so episode_media_id,
        // season_id, extra and percent are not written. The builder stamps the current time, but
        // setModifiedTime then copies the record's own modified_time over it.
        if (!isTvHomeVersionSupported) {
            builder = new VideoHistory.VideoHistoryBuilder(history.getMediaId(), history.getUri(), history.getAge())
                    .setTitle(history.getTitle())
                    .setSource(history.getSource())
                    .setPosterVer(history.getPosterVer())
                    .setPosterHor(history.getPosterHor())
                    .setEpisodeId(history.getEpisodeId())
                    .setPosition(history.getPosition())
                    .setDuration(history.getDuration())
                    .setModifiedTime(history.getModifiedTime());
            history = builder.build();
        }

        if (history != null) {
            // Set after any rebuild, because the rebuilt record starts without a package name;
            // when no rebuild happens, this also changes the caller's object.
            history.setPackageName(context.getPackageName());
        }

        String message = "insertHistoryVideo: " + history.toString();

        final ContentValues values = history.toContentValues();
        Uri returnUri = null;
        // Any exception from the insert is caught and printed, and the method then returns null,
        // the same value used for rejected input.
        try {
            returnUri = context.getContentResolver().insert(VideoHistory.CONTENT_URI, values);
            String result = "insert history-video success, uri: " + returnUri.toString();
        } catch (Exception e) {
            e.printStackTrace();
            String result = "insert history-video failed: " + e.getMessage();
        }

        return returnUri;
    }

    /**
     * Mirrors insertVideoHistory for subscriptions, with the same validation, rebuild and package
     * stamping. Returns the new row's URI, or null on rejected input or on any exception.
     */
    public static Uri insertSubscription(Context context, Subscription subscription) {

        if (TextUtils.isEmpty(subscription.getMediaId()) || TextUtils.isEmpty(subscription.getUri())) {
            return null;
        }

        if (TextUtils.isEmpty(subscription.getPosterVer()) && TextUtils.isEmpty(subscription.getPosterHor())) {
            return null;
        }

        final boolean isTvHomeVersionSupported = isTvHomeVersionSupported(context);

        Subscription.SubscriptionBuilder builder;

        // The rebuild keeps media ID, URI, title, type, both posters, description and extra;
        // source, begin_time and due_time are dropped.
        if (!isTvHomeVersionSupported) {
            builder = new Subscription.SubscriptionBuilder(subscription.getMediaId(), subscription.getUri())
                    .setTitle(subscription.getTitle())
                    .setType(subscription.getType())
                    .setPosterHor(subscription.getPosterHor())
                    .setPosterVer(subscription.getPosterVer())
                    .setDescription(subscription.getDescription())
                    .setExtra(subscription.getExtra());
            subscription = builder.build();
        }

        if (subscription != null) {
            subscription.setPackageName(context.getPackageName());
        }

        final ContentValues values = subscription.toContentValues();
        Uri returnUri= null;
        try {
            returnUri = context.getContentResolver().insert(Subscription.CONTENT_URI, values);
            String result = "insert subscription success, uri: " + returnUri.toString();
        } catch (Exception e) {
            e.printStackTrace();
            String result = "insert subscription failed: " + e.getMessage();
        }
        return returnUri;
    }

    /**
     * Looks up the package on every call with no caching, so each manager method makes its own
     * PackageManager query. When the package is missing, version stays 0 and the result is false.
     */
    public static boolean isTvHomeVersionSupported(Context context) {
        int version = 0;

        try {
            version = context.getPackageManager().getPackageInfo("com.mitv.tvhome.atv", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // For example, version code 62 gives false and 63 gives true.
        return version >= 63;
    }

    /**
     * Returns the first row whose media_id equals mediaId, or null for an empty ID, no match or a
     * null cursor.
     */
    public static VideoHistory getVideoHistory(Context context, String mediaId) {

        if (TextUtils.isEmpty(mediaId)) {
            return null;
        }

        final boolean isTvHomeVersionSupported = isTvHomeVersionSupported(context);

        // The projection and the flag passed to fromCursor come from one check, so fromCursor
        // reads only columns the query asked for.
        Cursor c = context.getContentResolver().query(
                VideoHistory.CONTENT_URI,
                isTvHomeVersionSupported ? VideoHistory.FULL_PROJECTION : VideoHistory.BASIC_PROJECTION,
                "media_id = ?",
                new String[] {mediaId},
                null);

        // The finally block closes the cursor even on the early return inside the try.
        try {
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                return VideoHistory.fromCursor(c, isTvHomeVersionSupported);
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
                c = null;
            }
        }
        return null;
    }


    /**
     * The list is never null; it is empty when the cursor is null or has no rows.
     */
    public static List<VideoHistory> getAllVideoHistory(Context context) {
        Cursor c;
        List<VideoHistory> mediaModelList = new ArrayList<>();

        final boolean isTvHomeVersionSupported = isTvHomeVersionSupported(context);
        c = context.getContentResolver().query(VideoHistory.CONTENT_URI,
                isTvHomeVersionSupported ? VideoHistory.FULL_PROJECTION : VideoHistory.BASIC_PROJECTION, null, null, null);

        // The try/finally covers only the loop, so an empty cursor is closed in the else branch.
        if (c != null && c.moveToFirst()) {
            try {
                do {
                    mediaModelList.add(VideoHistory.fromCursor(c, isTvHomeVersionSupported));
                } while (c.moveToNext());
            } finally {
                if (!c.isClosed()) {
                    c.close();
                    c = null;
                }
            }
        } else if (c != null) {
            c.close();
        }

        return mediaModelList;
    }

    /**
     * subscriptionId is compared with the media_id column, the value insertSubscription stores as
     * media ID.
     */
    public static Subscription getSubscription(Context context, String subscriptionId) {

        if (TextUtils.isEmpty(subscriptionId)) {
            return null;
        }

        final boolean isTvHomeVersionSupported = isTvHomeVersionSupported(context);

        Cursor c = context.getContentResolver().query(
                Subscription.CONTENT_URI,
                isTvHomeVersionSupported ? Subscription.FULL_PROJECTION : Subscription.BASIC_PROJECTION,
                "media_id = ?",
                new String[] {subscriptionId},
                null
        );

        try {
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                return Subscription.fromCursor(c, isTvHomeVersionSupported);
            }
        } finally {
            if (c != null && !c.isClosed())
                c.close();
            c = null;
        }
        return null;
    }


    /**
     * Same validation, rebuild and package stamping as insertVideoHistory, then an update keyed on
     * media_id. Invalid input returns silently and failures are only printed, so the caller gets
     * no result.
     */
    public static void updateVideoHistory(Context context, VideoHistory history) {
        if (TextUtils.isEmpty(history.getMediaId()) || TextUtils.isEmpty(history.getUri())) {
            return;
        }

        if (TextUtils.isEmpty(history.getPosterVer()) && TextUtils.isEmpty(history.getPosterHor())) {
            return;
        }

        final boolean isTvHomeVersionSupported = isTvHomeVersionSupported(context);

        VideoHistory.VideoHistoryBuilder builder;

        if (!isTvHomeVersionSupported) {
            builder = new VideoHistory.VideoHistoryBuilder(history.getMediaId(), history.getUri(), history.getAge())
                    .setTitle(history.getTitle())
                    .setSource(history.getSource())
                    .setPosterVer(history.getPosterVer())
                    .setPosterHor(history.getPosterHor())
                    .setEpisodeId(history.getEpisodeId())
                    .setPosition(history.getPosition())
                    .setDuration(history.getDuration())
                    .setModifiedTime(history.getModifiedTime());
            history = builder.build();
        }

        if (history != null) {
            history.setPackageName(context.getPackageName());
        }

        String message = "updateHistoryVideo: " + history.toString();

        final ContentValues values = history.toContentValues();
        // Only media_id is matched, so the provider applies these values to each row that carries
        // this ID.
        String selection = "media_id = ?";
        String[] selectionArgs = new String[]{history.getMediaId()};

        int num = 0;
        try {
            num = context.getContentResolver().update(VideoHistory.CONTENT_URI, values, selection,selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
            String result = "update history-video failed: " + e.getMessage();
        }

    }



    /**
     * Subscription counterpart of updateVideoHistory: it validates and rebuilds as
     * insertSubscription does, then updates the rows keyed on media_id and returns nothing.
     */
    public static void updateSubscription(Context context, Subscription subscription) {
        if (TextUtils.isEmpty(subscription.getMediaId()) || TextUtils.isEmpty(subscription.getUri())) {
            return;
        }

        if (TextUtils.isEmpty(subscription.getPosterVer()) && TextUtils.isEmpty(subscription.getPosterHor())) {
            return;
        }

        final boolean isTvHomeVersionSupported = isTvHomeVersionSupported(context);

        Subscription.SubscriptionBuilder builder;

        if (!isTvHomeVersionSupported) {
            builder = new Subscription.SubscriptionBuilder(subscription.getMediaId(), subscription.getUri())
                    .setTitle(subscription.getTitle())
                    .setType(subscription.getType())
                    .setPosterHor(subscription.getPosterHor())
                    .setPosterVer(subscription.getPosterVer())
                    .setDescription(subscription.getDescription())
                    .setExtra(subscription.getExtra());
            subscription = builder.build();
        }

        if (subscription != null) {
            subscription.setPackageName(context.getPackageName());
        }

        final ContentValues values = subscription.toContentValues();
        String selection = "media_id = ?";
        String[] selectionArgs = new String[]{subscription.getMediaId()};

        int num = 0;

        try{
            num = context.getContentResolver().update(Subscription.CONTENT_URI, values, selection,selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
            String result = "update subscription failed: " + e.getMessage();
        }

    }


    private static int deleteAllVodHistory(Context context) {
        return context.getContentResolver().delete(VideoHistory.CONTENT_URI, null, null);
    }


    private static int deleteAllLocalHistory(Context context) {
        return context.getContentResolver().delete(LocalVideoHistory.CONTENT_URI, null, null);
    }


    /**
     * The ID is bound as a selection argument, not joined into the SQL text.
     */
    private static int deleteVodHistory(Context context, String mediaId) {
        return context.getContentResolver().delete(
                VideoHistory.CONTENT_URI,
                "media_id = ?",
                new String[]{mediaId});
    }


    private static int deleteLocalHistory(Context context, String path) {
        return context.getContentResolver().delete(
                LocalVideoHistory.CONTENT_URI,
                "path = ?",
                new String[]{path});
    }

}
