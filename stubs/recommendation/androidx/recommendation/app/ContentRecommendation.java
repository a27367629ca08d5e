// Stand-in for androidx.recommendation.app.ContentRecommendation (androidx.recommendation:recommendation,
// not served here), written from this project's one caller: only the members it uses.
package androidx.recommendation.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

public final class ContentRecommendation {

    public static final int INTENT_TYPE_ACTIVITY = 1;

    private final Builder builder;

    private ContentRecommendation(Builder builder) {
        this.builder = builder;
    }

    /**
     * A notification in the recommendation category carrying the card's title, text, image, badge
     * and genres, opening the content intent when chosen.
     */
    public Notification getNotificationObject(Context context) {
        Notification.Builder notification = new Notification.Builder(context)
                .setCategory(Notification.CATEGORY_RECOMMENDATION)
                .setContentTitle(builder.title)
                .setContentText(builder.text)
                .setSmallIcon(builder.badgeIcon)
                .setLargeIcon(builder.contentImage)
                .setLocalOnly(true)
                .setOngoing(true);
        if (builder.intent != null) {
            notification.setContentIntent(PendingIntent.getActivity(context, builder.requestCode,
                    builder.intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE,
                    builder.options));
        }
        Bundle extras = new Bundle();
        extras.putString("android.idTag", builder.idTag);
        extras.putStringArray("android.contentGenre", builder.genres);
        notification.addExtras(extras);
        return notification.build();
    }

    public static final class Builder {
        private String idTag;
        private String title;
        private String text;
        private int badgeIcon;
        private Bitmap contentImage;
        private String[] genres;
        private Intent intent;
        private int requestCode;
        private Bundle options;

        public Builder setIdTag(String idTag) {
            this.idTag = idTag;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setBadgeIcon(int iconResourceId) {
            this.badgeIcon = iconResourceId;
            return this;
        }

        public Builder setContentImage(Bitmap image) {
            this.contentImage = image;
            return this;
        }

        public Builder setGenres(String[] genres) {
            this.genres = genres;
            return this;
        }

        /** Only INTENT_TYPE_ACTIVITY is used by the caller. */
        public Builder setContentIntentData(int intentType, Intent intent, int requestCode, Bundle options) {
            // The intent type is never read here: getNotificationObject always wraps the intent
            // with PendingIntent.getActivity. In the library, the type decides whether an
            // activity, broadcast or service PendingIntent is built.
            this.intent = intent;
            this.requestCode = requestCode;
            this.options = options;
            return this;
        }

        public ContentRecommendation build() {
            return new ContentRecommendation(this);
        }
    }
}
