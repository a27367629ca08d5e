/*
 * Dagger factory for SharedPreferences. Its get fetches the application from its provider and
 * calls AppModule.provideSharedPreferences with it. That method ignores the argument and uses the
 * application stored in the module, so the fetched value does not change which preferences come
 * back. A null result fails with a NullPointerException.
 */
package com.quanoza.tv.vootkids.di.provider;

import android.content.SharedPreferences;

import com.quanoza.tv.vootkids.DroozerApplication;

import javax.inject.Provider;

public final class SharedPreferencesProvider implements dagger.internal.Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<DroozerApplication> applicationProvider;

  public SharedPreferencesProvider(AppModule module,
      Provider<DroozerApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideSharedPreferences(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<SharedPreferences> create(AppModule module,
      Provider<DroozerApplication> applicationProvider) {
    return new SharedPreferencesProvider(module, applicationProvider);
  }
}
