/*
 * Sets the two @Inject fields of PlaybackTracker directly, with one static method for each field.
 */
package com.quanoza.tv.vootkids.tracking;

import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.network.VootApiClient;

public final class PlaybackTrackerMembersInjector {

  public static void injectFireStoreApi(PlaybackTracker instance, VootApiClient fireStoreApi) {
    instance.fireStoreApi = fireStoreApi;
  }

  public static void injectApplication(PlaybackTracker instance, DroozerApplication application) {
    instance.application = application;
  }
}
