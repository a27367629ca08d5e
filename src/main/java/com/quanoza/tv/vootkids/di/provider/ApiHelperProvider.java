package com.quanoza.tv.vootkids.di.provider;

import com.quanoza.tv.vootkids.network.ApiHelper;
import com.quanoza.tv.vootkids.network.ApiService;

import f.a.a;

public final class ApiHelperProvider implements d.b.b_2<ApiHelper> {
  private final NetworkModule module;

  private final a<ApiService> apiServiceProvider;

  public ApiHelperProvider(NetworkModule module, a<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ApiHelper get() {
    // Each get() replaces NetworkModule's stored apiHelper, so token refreshes in the client use
    // the helper obtained last.
    return d.b.c_2.c(module.createApiHelper(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d.b.b_2<ApiHelper> create(NetworkModule module,
      a<ApiService> apiServiceProvider) {
    return new ApiHelperProvider(module, apiServiceProvider);
  }
}
