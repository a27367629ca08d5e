/*
 * Creates the Google API service by passing Retrofit to the network module's provideGoogleApi; the
 * component shares one cached Retrofit provider among this factory and the other API service
 * factories.
 */
package app.di;

import com.android.tvlogin.google.network.GoogleApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideGoogleApiServiceFactory implements Factory<GoogleApiService> {
  private final NetworkModule networkModule;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideGoogleApiServiceFactory(NetworkModule networkModule,
      Provider<Retrofit> retrofitProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<GoogleApiService> create(NetworkModule networkModule,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideGoogleApiServiceFactory(networkModule, retrofitProvider);
  }

  /**
   * Each call resolves Retrofit and invokes the module again, since caching happens only in the
   * component's wrapper; a null service throws NullPointerException.
   */
  @Override
  public GoogleApiService get() {
    return Preconditions.checkNotNull(networkModule.provideGoogleApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
