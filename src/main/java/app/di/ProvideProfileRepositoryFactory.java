/*
 * Supplies LoginState from the app module's provideLoginState; the component caches the result and
 * injects it into LoginManager through injectProfileRepository.
 */
package app.di;

import app.login.state.LoginState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideProfileRepositoryFactory implements Factory<LoginState> {
  private final LoginAppModule appModule;

  public ProvideProfileRepositoryFactory(LoginAppModule appModule) {
    this.appModule = appModule;
  }

  public static Factory<LoginState> create(LoginAppModule appModule) {
    return new ProvideProfileRepositoryFactory(appModule);
  }

  /**
   * A null LoginState from the module throws NullPointerException with this message.
   */
  @Override
  public LoginState get() {
    return Preconditions.checkNotNull(appModule.provideLoginState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
