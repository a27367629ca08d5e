package com.quanoza.tv.vootkids.di.provider;

import com.quanoza.tv.vootkids.events.EventRelay;

import f.a.a;

import g.a0;

public final class OkHttpClientProvider implements d.b.b_2<a0> {
  private final NetworkModule module;

  private final a<EventRelay> dataStoreProvider;

  public OkHttpClientProvider(NetworkModule module, a<EventRelay> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public a0 get() {
    // Every get() builds a brand-new client with its own handler, using the relay resolved at that
    // moment.
    return d.b.c_2.c(module.createHttpClient(dataStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d.b.b_2<a0> create(NetworkModule module,
      a<EventRelay> dataStoreProvider) {
    return new OkHttpClientProvider(module, dataStoreProvider);
  }
}
