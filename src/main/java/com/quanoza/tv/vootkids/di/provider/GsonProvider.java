/*
 * Dagger factory that asks NetworkModule for a Gson built with default GsonBuilder settings, and
 * rejects a null result.
 */
package com.quanoza.tv.vootkids.di.provider;

import com.google.gson.Gson;

public final class GsonProvider implements dagger.internal.Factory<Gson> {
  private final NetworkModule module;

  public GsonProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return dagger.internal.Preconditions.checkNotNull(module.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Gson> create(NetworkModule module) {
    return new GsonProvider(module);
  }
}
