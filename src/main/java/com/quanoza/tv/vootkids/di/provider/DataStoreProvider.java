/*
 * Dagger factory for the EventRelay. Because AppModule.provideDataStore creates a
 * SubjectEventRelay on each call, every get yields a new relay, and a null result is rejected by
 * checkNotNull.
 */
package com.quanoza.tv.vootkids.di.provider;

import com.quanoza.tv.vootkids.events.EventRelay;

public final class DataStoreProvider implements dagger.internal.Factory<EventRelay> {
  private final AppModule module;

  public DataStoreProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public EventRelay get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideDataStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<EventRelay> create(AppModule module) {
    return new DataStoreProvider(module);
  }
}
