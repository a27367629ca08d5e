/*
 * Supplies a DataMonkBatchWorker with its VootApiClient by writing the worker's appDataManager
 * field directly.
 */
package com.quanoza.tv.vootkids.analytics.datamonk;

import com.quanoza.tv.vootkids.network.VootApiClient;

public final class DataMonkBatchWorkerInjector {

  public static void injectNetworkService(DataMonkBatchWorker instance, VootApiClient network) {
    instance.appDataManager = network;
  }
}
