package com.quanoza.tv.vootkids.di.provider;

import com.quanoza.tv.vootkids.network.ApiService;

import f.a.a;

import retrofit2.Retrofit;

public final class ApiServiceProvider implements d.b.b_2<ApiService> {
  private final NetworkModule module;

  private final a<Retrofit> retrofitProvider;

  public ApiServiceProvider(NetworkModule module, a<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Each get() asks retrofitProvider again, then creates a new ApiService implementation from
    // whichever Retrofit it returns.
    return d.b.c_2.c(module.createApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d.b.b_2<ApiService> create(NetworkModule module,
      a<Retrofit> retrofitProvider) {
    return new ApiServiceProvider(module, retrofitProvider);
  }
}
