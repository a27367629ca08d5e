/*
 * Builds the OkHttpClient by handing the Cache from its provider to the network module; the
 * component passes it the cached Cache provider, and its output feeds the Retrofit factory.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule networkModule;

  private final Provider<Cache> authProvider;

  public ProvideHttpClientFactory(NetworkModule networkModule, Provider<Cache> authProvider) {
    this.networkModule = networkModule;
    this.authProvider = authProvider;
  }

  public static Factory<OkHttpClient> create(NetworkModule networkModule,
      Provider<Cache> authProvider) {
    return new ProvideHttpClientFactory(networkModule, authProvider);
  }

  /**
   * The Cache provider is resolved first, so a first call also creates the Application-backed
   * cache; a null client throws NullPointerException.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(networkModule.provideOkHttpClient(authProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
