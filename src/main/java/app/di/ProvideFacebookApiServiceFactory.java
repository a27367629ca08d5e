/*
 * Creates the Facebook API service from Retrofit through the network module; the component gives
 * it the same cached Retrofit provider as the Google and login service factories.
 */
package app.di;

import com.android.tvlogin.facebook.network.FacebookApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideFacebookApiServiceFactory implements Factory<FacebookApiService> {
  private final NetworkModule networkModule;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideFacebookApiServiceFactory(NetworkModule networkModule,
      Provider<Retrofit> retrofitProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<FacebookApiService> create(NetworkModule networkModule,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideFacebookApiServiceFactory(networkModule, retrofitProvider);
  }

  /**
   * The factory keeps no cache of its own, so each get() calls provideFacebookApi again; a null
   * result throws NullPointerException.
   */
  @Override
  public FacebookApiService get() {
    return Preconditions.checkNotNull(networkModule.provideFacebookApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
