/*
 * Dagger factory that builds the VootApiClient. Its get pulls an ApiService from its provider and
 * passes it to NetworkModule.createApiHelper. Each get runs that module method again, which also
 * replaces the client the module keeps for its token-refresh calls. checkNotNull turns a null
 * result into a NullPointerException with the given message.
 */
package com.quanoza.tv.vootkids.di.provider;

import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.network.ApiService;

import javax.inject.Provider;

public final class ApiHelperProvider implements dagger.internal.Factory<VootApiClient> {
  private final NetworkModule module;

  private final Provider<ApiService> apiServiceProvider;

  public ApiHelperProvider(NetworkModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VootApiClient get() {
    return dagger.internal.Preconditions.checkNotNull(module.createApiHelper(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<VootApiClient> create(NetworkModule module,
      Provider<ApiService> apiServiceProvider) {
    return new ApiHelperProvider(module, apiServiceProvider);
  }
}
