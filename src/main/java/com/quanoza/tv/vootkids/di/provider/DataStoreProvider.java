package com.quanoza.tv.vootkids.di.provider;

import com.quanoza.tv.vootkids.events.EventRelay;

public final class DataStoreProvider implements d.b.b_2<EventRelay> {
  private final AppModule module;

  public DataStoreProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public EventRelay get() {
    // AppModule builds a new SubjectEventRelay on every call, so each get() yields a separate
    // relay.
    return d.b.c_2.c(module.provideDataStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d.b.b_2<EventRelay> create(AppModule module) {
    return new DataStoreProvider(module);
  }
}
