/*
 * Creates the login API service from Retrofit through the network module; the component injects
 * the resulting service into each LoginRepository via LoginViewInjector.
 */
package app.di;

import com.android.tvlogin.login.network.LoginApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideLoginApiServiceFactory implements Factory<LoginApiService> {
  private final NetworkModule networkModule;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideLoginApiServiceFactory(NetworkModule networkModule,
      Provider<Retrofit> retrofitProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<LoginApiService> create(NetworkModule networkModule,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideLoginApiServiceFactory(networkModule, retrofitProvider);
  }

  /**
   * Each call resolves Retrofit and calls provideLoginApi again; only the component's DoubleCheck
   * wrapper limits this to one service, and a null result throws NullPointerException.
   */
  @Override
  public LoginApiService get() {
    return Preconditions.checkNotNull(networkModule.provideLoginApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
