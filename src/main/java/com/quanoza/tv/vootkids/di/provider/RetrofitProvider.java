package com.quanoza.tv.vootkids.di.provider;

import com.google.gson.Gson;

import f.a.a;

import g.a0;

import retrofit2.Retrofit;

public final class RetrofitProvider implements d.b.b_2<Retrofit> {
  private final NetworkModule module;

  private final a<Gson> gsonProvider;

  private final a<a0> okHttpProvider;

  public RetrofitProvider(NetworkModule module, a<Gson> gsonProvider,
      a<a0> okHttpProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public Retrofit get() {
    // Gson is resolved before the client. Each get() builds a new Retrofit around them, and the
    // client may itself be freshly built.
    return d.b.c_2.c(module.createRetrofit(gsonProvider.get(), okHttpProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d.b.b_2<Retrofit> create(NetworkModule module,
      a<Gson> gsonProvider, a<a0> okHttpProvider) {
    return new RetrofitProvider(module, gsonProvider, okHttpProvider);
  }
}
