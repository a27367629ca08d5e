package com.quanoza.tv.vootkids.di.provider;

import android.content.SharedPreferences;

import com.quanoza.tv.vootkids.DroozerApplication;

import f.a.a;

public final class SharedPreferencesProvider implements d.b.b_2<SharedPreferences> {
  private final AppModule module;

  private final a<DroozerApplication> applicationProvider;

  public SharedPreferencesProvider(AppModule module,
      a<DroozerApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The application is resolved from applicationProvider first, but AppModule ignores it and
    // uses its own stored application, so the result is always the same private preferences file.
    return d.b.c_2.c(module.provideSharedPreferences(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d.b.b_2<SharedPreferences> create(AppModule module,
      a<DroozerApplication> applicationProvider) {
    return new SharedPreferencesProvider(module, applicationProvider);
  }
}
