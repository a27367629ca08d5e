package com.quanoza.tv.vootkids.di.provider;

import com.google.gson.Gson;

public final class GsonProvider implements d.b.b_2<Gson> {
  private final NetworkModule module;

  public GsonProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Each get() returns a new Gson with default settings from createGson.
    return d.b.c_2.c(module.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d.b.b_2<Gson> create(NetworkModule module) {
    return new GsonProvider(module);
  }
}
