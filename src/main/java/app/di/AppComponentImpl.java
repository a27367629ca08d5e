/*
 * Builds a lazily resolved graph of login and networking objects and writes them into LoginManager
 * and LoginRepository instances on request. The Builder collects two modules, and the private
 * constructor runs initialize once. Initialize wraps each module-backed factory in DoubleCheck, so
 * every binding is created at most once per component and then reused. The network bindings form a
 * chain: Application feeds the Cache, the Cache feeds OkHttpClient, OkHttpClient and Gson feed
 * Retrofit, and one shared Retrofit feeds the three API services. The two public inject methods
 * pull values from these providers, and each value is created on first use.
 */
package app.di;

import android.app.Application;

import app.login.store.AuthStore;
import app.login.repository.LoginRepository;
import app.login.repository.LoginViewInjector;
import app.login.state.LoginState;

import com.android.tvlogin.facebook.network.FacebookApiService;
import com.android.tvlogin.google.network.GoogleApiService;
import com.android.tvlogin.login.network.LoginApiService;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppComponentImpl implements LoginComponent {
  private Provider<Application> applicationProvider;

  private Provider<Cache> authProvider;

  private Provider<OkHttpClient> httpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<GoogleApiService> googleApiServiceProvider;

  private Provider<FacebookApiService> facebookApiServiceProvider;

  private Provider<LoginApiService> loginApiServiceProvider;

  private Provider<LoginState> profileRepositoryProvider;

  private Provider<AuthStore> sessionStoreProvider;

  private Provider<LoginRepository> loginViewProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider field is read at the moment it is passed to a later factory, so
   * it must already be assigned. Moving the authProvider line below httpClientProvider, for
   * example, would hand that factory null, and its first get() would fail.
   */
  private void initialize(final Builder builder) {
    this.profileRepositoryProvider = DoubleCheck.provider(
        ProvideProfileRepositoryFactory.create(builder.appModule));

    this.sessionStoreProvider = DoubleCheck.provider(
        ProvideSessionStoreFactory.create(builder.appModule));

    this.loginViewProvider = DoubleCheck.provider(
        ProvideLoginViewFactory.create(builder.appModule));

    this.gsonProvider = DoubleCheck.provider(
        ProvideGsonFactory.create(builder.networkModule));

    this.applicationProvider = DoubleCheck.provider(
        ProvideApplicationFactory.create(builder.appModule));

    this.authProvider = DoubleCheck.provider(
        ProvideAuthFactory.create(builder.networkModule, applicationProvider));

    this.httpClientProvider = DoubleCheck.provider(
        ProvideHttpClientFactory.create(builder.networkModule, authProvider));

    // Retrofit's factory receives both the Gson and OkHttpClient providers, so its first get()
    // builds the whole chain from Application upward.
    this.retrofitProvider = DoubleCheck.provider(
        ProvideRetrofitFactory.create(builder.networkModule, gsonProvider, httpClientProvider));

    this.googleApiServiceProvider = DoubleCheck.provider(
        ProvideGoogleApiServiceFactory.create(builder.networkModule, retrofitProvider));

    this.facebookApiServiceProvider = DoubleCheck.provider(
        ProvideFacebookApiServiceFactory.create(builder.networkModule, retrofitProvider));

    this.loginApiServiceProvider = DoubleCheck.provider(
        ProvideLoginApiServiceFactory.create(builder.networkModule, retrofitProvider));
  }

  private LoginRepository injectLoginViewFields(LoginRepository instance) {
    LoginViewInjector.inject(instance, loginApiServiceProvider.get());
    return instance;
  }

  /**
   * Each get() here creates its value on the first call and returns the cached one afterwards, so
   * every LoginManager injected by this component shares the same three objects.
   */
  private LoginManager injectActivityFields(LoginManager instance) {
    ActivityMembersInjector.injectProfileRepository(instance, profileRepositoryProvider.get());
    ActivityMembersInjector.injectSessionStore(instance, sessionStoreProvider.get());
    ActivityMembersInjector.injectLoginView(instance, loginViewProvider.get());
    return instance;
  }

  @Override
  public void injectLoginManager(LoginManager loginManager) {
    injectActivityFields(loginManager);
  }

  @Override
  public void injectRepository(LoginRepository loginRepository) {
    injectLoginViewFields(loginRepository);
  }

  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private LoginAppModule appModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * appModule has no default and must be set before build, while a missing networkModule is
     * replaced by a fresh default NetworkModule.
     */
    public LoginComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(LoginAppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new AppComponentImpl(this);
    }

    public Builder setAppModule(LoginAppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setNetworkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
