/*
 * Holds one lazily created, process-wide LRU map from media id to watched duration, with at most
 * AppConstants.defaultLimit entries. cacheWatchedDurations fills it from home rows, and
 * putWatchedDuration overwrites single entries. getWatchedDuration reads it and treats a missing
 * or non-positive value as 0.
 */
package com.quanoza.tv.vootkids.util;

import android.text.TextUtils;
import android.util.LruCache;

import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowsResponse;
import com.quanoza.tv.vootkids.util.config.AppConstants;

import java.util.List;

public class WatchedDurationCache {
    private static WatchedDurationCache instance;
    // watched durations keyed by media id
    private LruCache<String, Long> cache = new LruCache<String, Long>(AppConstants.defaultLimit);

    public static WatchedDurationCache getInstance() {
        if (instance == null) {
            instance = new WatchedDurationCache();
        }
        return instance;
    }

    public void cacheWatchedDurations(HomeRowsResponse homeRowsResponse) {
        if (homeRowsResponse != null && homeRowsResponse.getAssets() != null
                && homeRowsResponse.getAssets().getItems() != null) {
            List<HomeRowItem> rowItemList = homeRowsResponse.getAssets().getItems();
            for (HomeRowItem rowItem : rowItemList) {
                // Only positive durations are stored, and an id already cached is not overwritten.
                // A value set through putWatchedDuration therefore survives a later row refresh.
                // Each get also marks the entry as recently used.
                if (rowItem != null && !TextUtils.isEmpty(rowItem.getMId()) && rowItem.getWatchedDuration() != null
                        && rowItem.getWatchedDuration() > 0 && cache.get(rowItem.getMId()) == null)
                    cache.put(rowItem.getMId(), rowItem.getWatchedDuration());
            }
        }
    }

    public void clearCache() {
        cache.evictAll();
    }

    public Long getWatchedDuration(String mediaId) {
        // An empty id, a missing entry, or a non-positive value all give 0.
        if (!TextUtils.isEmpty(mediaId) && cache.get(mediaId) != null && cache.get(mediaId) > 0)
            return cache.get(mediaId);
        else
            return 0l;
    }


    public void removeWatchedDuration(String mediaId) {
        synchronized (cache) {
            if (!TextUtils.isEmpty(mediaId)) {
                cache.remove(mediaId);
            }
        }
    }

    public void putWatchedDuration(String mediaId, Long watchedDurationInSec) {
        // watchedDurationInSec must be non-null, because it is unboxed for the comparison.
        // Non-positive values are ignored, and a positive value replaces any existing entry.
        if (mediaId != null && watchedDurationInSec > 0) {
            cache.put(mediaId, watchedDurationInSec);
        }
    }

}
