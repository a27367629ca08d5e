/*
 * Records child playback events as Firestore documents and derives watch counts from them. An
 * eagerly built singleton receives its application and API client through the app component at
 * class load. The track methods post a document for the signed-in user and child profile, using a
 * bearer header built from the saved Firebase token. countMediaOfType tallies fetched documents by
 * media type and can leave out today's playbacks. applyWatchCounts writes those tallies into a
 * time-spent response. purgeOldEntries queries for documents older than thirty days and deletes
 * each one by its media id, ignoring the results.
 */
package com.quanoza.tv.vootkids.tracking;

import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.data.model.request.FireStore.FireStoreCollection;
import com.quanoza.tv.vootkids.data.model.request.FireStore.FireStoreDoc;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.ParentZoneTimeSpentResponce;
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem;
import com.quanoza.tv.vootkids.network.ResponseCallback;
import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.DateTimeUtils;
import com.quanoza.tv.vootkids.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Response;

public class PlaybackTracker {

    /**
     * One day in seconds, 86400.
     */
    public static final int DAY_IN_SECONDS = (int) TimeUnit.DAYS.toSeconds(1);
    public static final String TAG = PlaybackTracker.class.getSimpleName();
    private static final Object LOCK = new Object();

    /**
     * Built when the class loads, so DroozerApplication.getInstance() must already return an
     * application with its component ready.
     */
    private static PlaybackTracker INSTANCE = new PlaybackTracker();
    @Inject
    public DroozerApplication application;

    private PlaybackTracker() {
        DroozerApplication.getInstance().getAppComponent().inject(this);
    }

    public static PlaybackTracker getInstance() {
        return INSTANCE;
    }

    @Inject
    public VootApiClient fireStoreApi;

    /**
     * Audio and video tracking share postPlaybackDoc, differing only in the label string.
     */
    public void trackAudioPlayback(PlayBackItem audioItem, String mediaType, String path) {
        postPlaybackDoc(audioItem, mediaType, path, "Audio");

    }

    public void trackVideoPlayback(PlayBackItem videoItem, String mediaType, String path) {
        postPlaybackDoc(videoItem, mediaType, path, "Video");
    }

    /**
     * Delegates to removeStaleMedia, passing the current time as the third argument.
     */
    public void purgeOldEntries(String needlePlaybackItem, String mediaType, long purgeDaysOlder) {
        removeStaleMedia(needlePlaybackItem, mediaType, DateTimeUtils.currentTimeMillis());
    }

    /**
     * Produces "Bearer " plus the saved access token, or the bare word "Bearer" when no token or
     * access token is stored.
     */
    public String getAuthHeader() {
        return UserPrefs.getFirebaseRefreshToken(application) != null && UserPrefs.getFirebaseRefreshToken(application).getAccessToken() != null ? "Bearer " + UserPrefs.getFirebaseRefreshToken(application).getAccessToken() : "Bearer";
    }

    /**
     * Counts documents whose mediaType string matches mediaType, ignoring case; a null or empty
     * list gives 0. For example, three matching documents with one from today give 2 when
     * shouldCountSameDayPlayback is false, and 3 when it is true.
     */
    public int countMediaOfType(String mediaType, List<FireStoreCollection> playbackCursor, boolean shouldCountSameDayPlayback) {

        int count = 0;
        if (playbackCursor != null && !playbackCursor.isEmpty()) {
            for (FireStoreCollection model : playbackCursor) {
                if (model != null
                        && model.getDocuments() != null
                        && model.getDocuments().getFields() != null
                        && model.getDocuments().getFields().getMediaType() != null
                        && model.getDocuments().getFields().getMediaType().getStringValue().equalsIgnoreCase(mediaType)
                ) {
                    // The timestamp is read only for documents that passed the type checks above.
                    final long timeStamp = model.getDocuments().getFields().getTimestamp().getIntegerValue();
                    if (!isSameDay(shouldCountSameDayPlayback, timeStamp)) {
                        count++;
                    }

                }
            }
        }
        return count;
    }

    /**
     * Returns true only when same-day playbacks must be excluded and the timestamp formats to
     * today's date; the caller skips a document when this is true.
     */
    private boolean isSameDay(boolean shouldCountSameDayPlayback, long timeStamp) {
        boolean isSameDay;
        if (shouldCountSameDayPlayback) {
            isSameDay = false;
        } else {
            // Same day playback is not required to be counted
            // Compute formatted Date of timestamp and compare
            // with today's Date
            String fmtDate = DateTimeUtils.formatDate(timeStamp);
            String todayFmtDate;
            todayFmtDate = DateTimeUtils.formatDate(DateTimeUtils.currentTimeMillis());
            isSameDay = fmtDate.equalsIgnoreCase(todayFmtDate);

        }

        return isSameDay;
    }

    public long daysAgoTimestamp(int numDaysAgo) {
        return DateTimeUtils.getStartOfDaysAgo(numDaysAgo);
    }

    /**
     * Overwrites the audio and episode counts in place and returns the same object. If any guard
     * fails, including an empty list, the response comes back unchanged rather than with zero
     * counts.
     */
    public ParentZoneTimeSpentResponce applyWatchCounts(ParentZoneTimeSpentResponce responce, List<FireStoreCollection> documentsList, boolean isAllowsameDayPlay) {
        // The config's audio and episode type values are turned into strings to match the
        // documents' mediaType.
        if (responce != null && responce.getAssets() != null && documentsList != null && responce.getAssets().getItems() != null && !documentsList.isEmpty() && ConfigManager.getAudioType() != null && ConfigManager.getEpisodeType() != null) {
                responce.getAssets().getItems().getAUDIOTYPE().setCount(
                        countMediaOfType(String.valueOf(ConfigManager.getAudioType()), documentsList, isAllowsameDayPlay));
                responce.getAssets().getItems().getEPISODETYPE().setCount(
                        countMediaOfType(String.valueOf(ConfigManager.getEpisodeType()), documentsList, isAllowsameDayPlay));
        }
        return responce;
    }

    // Deletes every playback document returned by the 30-day "LESS_THAN" query for the signed-in user.
    private void removeStaleMedia(String needlePlaybackItem, String mediaType, long purgeDaysOlder) {

        // Runs only for a signed-in user; otherwise nothing is queried.
        if (UserPrefs.hasUserId(application)) {

            // Selects the child profile's documents that are older than the start of the
            // day 30 days ago.
            fireStoreApi.fetchFirestoreDocuments(UserPrefs.getUserId(application), UserPrefs.getChildProfileId(application), getAuthHeader(), DateTimeUtils.getStartOfDaysAgo(30), "LESS_THAN", new ResponseCallback<ArrayList<FireStoreCollection>>() {
                @Override
                public void onSuccess(ArrayList<FireStoreCollection> lastModel) {
                    if (lastModel != null && lastModel.size() > 0) {
                        for (FireStoreCollection fireStoreCollection : lastModel) {
                            if (fireStoreCollection.getDocuments() != null && fireStoreCollection.getDocuments().getFields() != null) {
                                // Each delete is keyed by the document's mediaId field value, and
                                // both outcomes are ignored.
                                fireStoreApi.deleteFirestoreDocument(fireStoreCollection.getDocuments().getFields().getMediaId().getStringValue(), UserPrefs.getUserId(application), UserPrefs.getChildProfileId(application), getAuthHeader(), new ResponseCallback<Response<Void>>() {
                                    @Override
                                    public void onFailure(Response<Void> response) {

                                    }

                                    @Override
                                    public void onSuccess(Response<Void> response) {
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void onFailure(ArrayList<FireStoreCollection> lastModel) {
                }
            });
        }
    }


    /**
     * Returns early on a null item; otherwise posts it under the current user and child profile
     * ids.
     */
    private void postPlaybackDoc(PlayBackItem item, String mediaType, String path, String audio) {

        if (item == null) {
            return;
        }
        fireStoreApi.addFirestoreDocument(item, UserPrefs.getUserId(application), UserPrefs.getChildProfileId(application), getAuthHeader(), new ResponseCallback<FireStoreDoc>() {
            @Override
            public void onSuccess(FireStoreDoc model) {
                String tag = TAG;
                String message = "sussess " + model.toString();
            }

            @Override
            public void onFailure(FireStoreDoc lastModel) {
            }
        });

    }
}
