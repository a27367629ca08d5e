/*
 * Produces the OkHttp Cache by passing the Application from its provider into the network module's
 * provideCache; the component feeds this Cache into the HTTP client factory.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ProvideAuthFactory implements Factory<Cache> {
  private final NetworkModule networkModule;

  private final Provider<Application> applicationProvider;

  public ProvideAuthFactory(NetworkModule networkModule,
      Provider<Application> applicationProvider) {
    this.networkModule = networkModule;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<Cache> create(NetworkModule networkModule,
      Provider<Application> applicationProvider) {
    return new ProvideAuthFactory(networkModule, applicationProvider);
  }

  /**
   * The Application provider is resolved on each call, and a null Cache from the module throws
   * NullPointerException instead of being returned.
   */
  @Override
  public Cache get() {
    return Preconditions.checkNotNull(networkModule.provideCache(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
