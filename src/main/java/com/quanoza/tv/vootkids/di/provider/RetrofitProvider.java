/*
 * Dagger factory for Retrofit. Its get pulls a Gson and an OkHttpClient from their providers and
 * hands both to NetworkModule.createRetrofit. It sits in the middle of the chain that runs from
 * OkHttpClient to Retrofit to ApiService to VootApiClient. A null result fails with a
 * NullPointerException carrying the given message.
 */
package com.quanoza.tv.vootkids.di.provider;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitProvider implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpProvider;

  public RetrofitProvider(NetworkModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public Retrofit get() {
    return dagger.internal.Preconditions.checkNotNull(module.createRetrofit(gsonProvider.get(), okHttpProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Retrofit> create(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpProvider) {
    return new RetrofitProvider(module, gsonProvider, okHttpProvider);
  }
}
