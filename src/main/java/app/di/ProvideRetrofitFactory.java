/*
 * Builds Retrofit from a Gson instance and an OkHttpClient, each pulled from its own provider and
 * passed to the network module's provideRetrofit. The component gives it cached providers, and the
 * single Retrofit it yields is shared by the Google, Facebook and login API service factories.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule networkModule;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public ProvideRetrofitFactory(NetworkModule networkModule, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.networkModule = networkModule;
    this.gsonProvider = gsonProvider;
    this.httpClientProvider = httpClientProvider;
  }

  public static Factory<Retrofit> create(NetworkModule networkModule, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new ProvideRetrofitFactory(networkModule, gsonProvider, httpClientProvider);
  }

  /**
   * Gson is resolved before the HTTP client because Java evaluates arguments left to right; a null
   * Retrofit throws NullPointerException.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(networkModule.provideRetrofit(gsonProvider.get(), httpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
