/*
 * Dagger factory for ApiService. Its get obtains a Retrofit from its provider and lets
 * NetworkModule.createApiService build the interface implementation from it. The module method is
 * called afresh on every get, and checkNotNull turns a null result into a NullPointerException
 * carrying the given message.
 */
package com.quanoza.tv.vootkids.di.provider;

import com.quanoza.tv.vootkids.network.ApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceProvider implements dagger.internal.Factory<ApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceProvider(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return dagger.internal.Preconditions.checkNotNull(module.createApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ApiService> create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceProvider(module, retrofitProvider);
  }
}
