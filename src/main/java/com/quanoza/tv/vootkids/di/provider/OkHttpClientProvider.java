/*
 * Dagger factory for the OkHttpClient. Its get takes an EventRelay from its provider and passes it
 * to NetworkModule.createHttpClient, whose interceptor uses the relay to log revoked refresh
 * tokens. Every get builds a whole new client with new interceptors, and a null result fails with
 * a NullPointerException.
 */
package com.quanoza.tv.vootkids.di.provider;

import com.quanoza.tv.vootkids.events.EventRelay;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements dagger.internal.Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<EventRelay> dataStoreProvider;

  public OkHttpClientProvider(NetworkModule module, Provider<EventRelay> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public OkHttpClient get() {
    return dagger.internal.Preconditions.checkNotNull(module.createHttpClient(dataStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<OkHttpClient> create(NetworkModule module,
      Provider<EventRelay> dataStoreProvider) {
    return new OkHttpClientProvider(module, dataStoreProvider);
  }
}
