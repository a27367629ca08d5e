/*
 * Dagger factory that returns the application held by AppModule. If the module was built with a
 * null application, get fails with a NullPointerException carrying the given message.
 */
package com.quanoza.tv.vootkids.di.provider;

import com.quanoza.tv.vootkids.DroozerApplication;

public final class ApplicationProvider implements dagger.internal.Factory<DroozerApplication> {
  private final AppModule module;

  public ApplicationProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public DroozerApplication get() {
    return dagger.internal.Preconditions.checkNotNull(module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<DroozerApplication> create(AppModule module) {
    return new ApplicationProvider(module);
  }
}
