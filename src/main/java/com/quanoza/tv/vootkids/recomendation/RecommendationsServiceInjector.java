/*
 * Assigns a VootApiClient and an EventRelay straight into a service's fields; tracker is
 * protected, so this class must stay in the service's package.
 */
package com.quanoza.tv.vootkids.recomendation;

import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.VootApiClient;

public final class RecommendationsServiceInjector {

    public static void injectRepository(UpdateRecommendationsService jobService, VootApiClient repository) {
        jobService.repository = repository;
    }

    public static void injectTracker(UpdateRecommendationsService jobService, EventRelay tracker) {
        jobService.tracker = tracker;
    }
}
