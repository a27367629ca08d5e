/*
 * Publishes a list of home items as TV recommendations, either as notifications or as preview
 * programs in a launcher channel. onCreate injects dependencies and gets the notification manager;
 * onHandleIntent resolves the channel id on API 26 and above, leaving -1 otherwise, and starts a
 * RecommendationSyncTask given this service as its callback. refreshRecommendations turns the
 * items into Movie objects and calls syncPrograms, which reads the channelId field set by
 * onHandleIntent. Devices flagged by AppHelper, or without channel support, get image-backed
 * notifications; on other devices the channel's programs are deleted and reinserted.
 */
package com.quanoza.tv.vootkids.recomendation;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.BaseColumns;
import android.text.TextUtils;

import androidx.recommendation.app.ContentRecommendation;
import androidx.tvprovider.media.tv.PreviewProgram;
import androidx.tvprovider.media.tv.TvContractCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.recomendation.deeplink.DeeplinkBuilder;
import com.quanoza.tv.vootkids.recomendation.deeplink.TvChannelUtil;
import com.quanoza.tv.vootkids.recomendation.model.Movie;
import com.quanoza.tv.vootkids.ui.home.HomeActivity;
import com.quanoza.tv.vootkids.util.AppHelper;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.DateTimeUtils;
import com.quanoza.tv.vootkids.util.DebugLog;
import com.quanoza.tv.vootkids.utils.glide.GlideProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This is intended to provide recommendations via an IntentService.
 */
public class UpdateRecommendationsService extends IntentService implements RecommendationCallback {

    /**
     * Also names the IntentService worker thread through the constructor.
     */
    private static final String TAG = UpdateRecommendationsService.class.getName();
    /**
     * Assigned from outside, for example by RecommendationsServiceInjector, rather than built
     * here.
     */
    public VootApiClient repository;

    protected EventRelay tracker;
    private NotificationManager notificationManager;
    /**
     * Set per intent in onHandleIntent and read by the sync callback; -1 means no channel.
     */
    private long channelId;

    public UpdateRecommendationsService() {
        super(TAG);
    }


    /**
     * Marks the item with the recommendation source before storing it as an extra, so the item
     * passed in is changed as well.
     */
    private Intent createDeepLinkIntent(HomeRowItem item) {
        Intent activity = new Intent(this, HomeActivity.class);
        item.setDeepLinkSource(" Recommendation Channel");
        activity.putExtra("base_item", item);
        return activity;
    }

    private void syncPrograms(long channelId, List<Movie> movies, List<HomeRowItem> basedata) {
        try {
            DebugLog.logDebug(TAG, "Sync programs for channel: " + channelId);

            // Devices without channel support get at most 10 recommendation notifications
            if (AppHelper.isFireTvDevice()
                    || AppHelper.isJioTvDevice()
                    || !supportsChannels()) {
                // The count rises before the check, so exactly the first ten items are published:
                // with 15 items, items 1 to 10. Items that loadImageAndPublish skips for a missing
                // id still count.
                int count = 0;
                for (HomeRowItem moviesList : basedata) {
                    count++;
                    loadImageAndPublish(moviesList);
                    if (count == 10) {
                        break;
                    }
                }
            } else {
                // -1 is left by onHandleIntent when no channel id was obtained, and then nothing
                // is synced.
                if (channelId != -1) {
                    try (Cursor existingProgramsCursor = getContentResolver()
                            .query(TvContractCompat.buildChannelUri(channelId),
                                    null,
                                    null,
                                    null,
                                    null)) {
                        // Programs are replaced only when the channel query returns at least one
                        // row; try-with-resources closes the cursor.
                        if (existingProgramsCursor != null && existingProgramsCursor.moveToNext()) {
                            // Delete runs before insert so the channel ends up with only the new
                            // list; in the other order the new programs would be deleted too.
                            deletePrograms(channelId, movies);
                            insertPrograms(channelId, movies);

                        }
                    }
                }
            }

        } catch (Exception exception) {
            DebugLog.logDebug(TAG, exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Build a preview program based on a
     * {@link Movie}.
     */
    private PreviewProgram buildPreviewProgram(long channelId, Movie movie) {
        // Any exception while building the URIs, such as a non-numeric media id in Long.parseLong,
        // makes this return null, and insertPrograms skips that movie.
        Uri posterUri = null;
        Uri intentUri = null;
        try {
            String imageUri = "android.resource://" + getApplicationContext().getPackageName()
                    + "/drawable/placeholder_16x9_large.png";
            // Falls back to the bundled placeholder drawable when the movie has no card image.
            posterUri = Uri.parse((movie.getCardImageUrl() != null) ? movie.getCardImageUrl() : imageUri);

            // Series get a program-info link and every other type a playback link; both carry the
            // media id as a number and as a string.
            if (Integer.valueOf(movie.getMediaType()).equals(ConfigManager.getTvSeriesType())) {
                intentUri = DeeplinkBuilder.buildProgramInfoLink(channelId, Long.parseLong(movie.getMediaId()), movie.getMediaId(), null, null, " Recommendation Channel");
            } else {
                // For single show
                intentUri = DeeplinkBuilder.buildPlaybackLink(channelId, Long.parseLong(movie.getMediaId()), movie.getMediaId(), null, null, String.valueOf(movie.getMediaType()), " Recommendation Channel");

            }
        } catch (Exception exception) {
            DebugLog.logDebug(TAG, exception.getMessage());
            exception.printStackTrace();
            return null;
        }


        PreviewProgram.Builder builder = new PreviewProgram.Builder();

        builder.setChannelId(channelId).setType(4)
                .setTitle(movie.getTitle()).setDescription(movie.getDescription())
                .setPosterArtUri(posterUri)

                .setIntentUri(intentUri);

        return builder.build();
    }

    /**
     * Hands the repository and this callback to the sync task; the result arrives through
     * refreshRecommendations.
     */
    private void startSync() {
        new RecommendationSyncTask(this, repository).start();
    }

    private void insertPrograms(long channelId, List<Movie> movies) {

        try {
            for (Movie movie : movies) {
                if (movie != null) {
                    PreviewProgram program = buildPreviewProgram(channelId, movie);
                    if (program == null) {
                        continue;
                    }
                    ContentValues values = program.toContentValues();
                    Uri programUri = getContentResolver().insert(TvContractCompat.PreviewPrograms.CONTENT_URI, values);
                    // A null uri means the provider stored no row, so the movie gets no program
                    // id.
                    if (programUri == null) {
                        DebugLog.logDebug(TAG, "Program insert returned no uri: " + movie.getMediaId());
                        continue;
                    }
                    long programId = ContentUris.parseId(programUri);
                    DebugLog.logDebug(TAG, "Inserted new program: " + programId);
                    // Writes the new id back onto the Movie.
                    movie.setProgramId(programId);
                }
            }
        } catch (Exception exception) {
            DebugLog.logDebug(TAG, exception.getMessage());
            exception.printStackTrace();
        }
    }

    private void deletePrograms(long channelId, List<Movie> movies) {
        try {
            int programsDeleted = 0;
            // An empty list leaves the existing programs in place rather than emptying the
            // channel.
            if (movies.isEmpty()) {
                return;
            }
            Cursor programsCursor = getContentResolver()
                    .query(TvContractCompat.buildPreviewProgramsUriForChannel(channelId),
                            null,
                            null,
                            null,
                            null);
            if (programsCursor != null) {
                // Each of this channel's programs is deleted by its own id.
                while (programsCursor.moveToNext()) {
                    long programId = programsCursor.getLong(programsCursor.getColumnIndexOrThrow(BaseColumns._ID));
                    programsDeleted += getContentResolver().delete(ContentUris.withAppendedId(TvContractCompat.PreviewPrograms.CONTENT_URI, programId), null, null);
                }
                programsCursor.close();
            }
            DebugLog.logDebug(TAG, "Deleted " + programsDeleted + " programs for  channel " + channelId);
        } catch (Exception exception) {
            DebugLog.logDebug(TAG, exception.getMessage());
            exception.printStackTrace();
        }
    }

    private void loadImageAndPublish(final HomeRowItem item) {

        try {
            // A timestamp signature gives each load a new cache key, so a previously cached bitmap
            // is not reused and the image is fetched again.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .signature(new ObjectKey(DateTimeUtils.getCurrentIsoTimestamp()));
            // Items without an id get no notification.
            if (item != null && !TextUtils.isEmpty(item.getMId())) {
                GlideProvider.getGlide(getApplicationContext())
                        .asBitmap()
                        .load(item.getImgURL())
                        .apply(options).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure as usual; no notification
                        // is posted.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (item.getMId() != null && !item.getMId().isEmpty()) {
                            try {
                                // The id is the hash of the parsed number: mId 12345 gives Long
                                // 12345, whose hashCode is 12345, so reposting the same item
                                // replaces its earlier notification. A non-numeric mId throws and
                                // is only logged.
                                int id = (Long.valueOf(item.getMId().trim())).hashCode();
                                postNotification(resource, item, id);
                            } catch (NumberFormatException exception) {
                                DebugLog.logDebug(TAG, exception.getMessage());
                            }
                        }
                        return false;
                    }
                }).submit();
            }
        } catch (Exception e) {
            DebugLog.logException(e);
            e.printStackTrace();
        }
    }

    private boolean supportsChannels() {
        // Channels and preview programs need API 26 or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    private void postNotification(Bitmap bitmap, HomeRowItem basering, int id) {
        DebugLog.logDebug("RecommendationTest", "image = " + bitmap);
        try {

            // Clicking opens HomeActivity with the item, with id as the request code of its
            // pending intent.
            ContentRecommendation.Builder builder = new ContentRecommendation.Builder()
                    .setIdTag(basering.getImgURL())
                    .setContentImage(bitmap)
                    .setContentIntentData(ContentRecommendation.INTENT_TYPE_ACTIVITY, createDeepLinkIntent(basering), id, null);

            // A null title throws NullPointerException, caught below, so that item gets no
            // notification.
            ContentRecommendation entry = builder
                    .setTitle(Objects.requireNonNull(basering.getTitle()))
                    .setText(basering.getDesc())
                    .setBadgeIcon(R.drawable.app_icon)
                    .setGenres(new String[]{basering.getGenre()})
                    .build();


            DebugLog.logDebug("RecommendationTest", "entry = " + entry.toString());

            Notification notification = entry.getNotificationObject(getApplicationContext());
            // Extra keys are added to the notification after it is built from the recommendation.
            notification.extras.putString("com.amazon.extra.DISPLAY_NAME", "KIDSTV");
            notification.extras.putString("com.amazon.extra.MATURITY_RATING", "G");
            notification.extras.putString("com.amazon.extra.CONTENT_ID", basering.getMId());

            notification.extras.putString("com.amazon.extra.LONG_DESCRIPTION", basering.getDesc());

            ArrayList<Integer> actions = new ArrayList<>();
            actions.add(1);
            notification.extras.putIntegerArrayList("com.amazon.extra.ACTIONS", actions);
            // notificationManager is set in onCreate; a repeated id replaces the earlier
            // notification.
            notificationManager.notify(id, notification);
        } catch (Exception e) {
            DebugLog.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void refreshRecommendations(List<HomeRowItem> listitem) {
        // Each item maps to one Movie, with one image URL used for both card and background; the
        // media type is copied only when non-null.
        List<Movie> movieList = new ArrayList<>();
        try {
            // A null list publishes nothing.
            if (listitem != null) {
                for (HomeRowItem baseItem : listitem) {
                    Movie movie = new Movie();
                    movie.setTitle(baseItem.getTitle());
                    movie.setDescription(baseItem.getDesc());
                    movie.setCardImageUrl(baseItem.getImgURL());
                    movie.setBgImageUrl(baseItem.getImgURL());
                    movie.setMediaId(baseItem.getMId());
                    if (baseItem.getMediaType() != null) {
                        movie.setMediaType(baseItem.getMediaType());
                    }
                    movieList.add(movie);

                }
                syncPrograms(channelId, movieList, listitem);
            }
        } catch (Exception exception) {
            DebugLog.logException(exception);
            exception.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Inject all our dependencies.
        ((DroozerApplication) getApplication()).getAppComponent().inject(this);
        if (notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DebugLog.logDebug(TAG, "UpdateRecommendationsService");

        // Reset on each intent; -1 stays when channels are unsupported.
        channelId = -1;
        if (supportsChannels()) {
            channelId = TvChannelUtil.getOrCreateChannel(this);
        }

        startSync();
    }

    /**
     * The service has no UI, so the callback's dialog requests do nothing.
     */
    @Override
    public void showProgressDialog(boolean show) {

    }

    /**
     * Ignored for the same reason as the progress dialog.
     */
    @Override
    public void showNoInternetDialog() {

    }
}
