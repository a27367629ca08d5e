/*
 * Static setters that store a given API client or analytics relay into a ProfileUsageManager's
 * fields; each call overwrites whatever was there.
 */
package com.quanoza.tv.vootkids.utils.timerTask;

import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.VootApiClient;

public final class ProfileUsageMembersInjector {
  public static void injectApiService(ProfileUsageManager instance, VootApiClient apiService) {
    instance.apiService = apiService;
  }

  public static void injectAnalytics(ProfileUsageManager instance, EventRelay analytics) {
    instance.analytics = analytics;
  }
}
