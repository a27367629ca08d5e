/*
 * Supplies the LoginRepository from the login app module's provideLoginRepository; the component
 * caches it and injects it into LoginManager through injectLoginView.
 */
package app.di;

import app.login.repository.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLoginViewFactory implements Factory<LoginRepository> {
  private final LoginAppModule appModule;

  public ProvideLoginViewFactory(LoginAppModule appModule) {
    this.appModule = appModule;
  }

  public static Factory<LoginRepository> create(LoginAppModule appModule) {
    return new ProvideLoginViewFactory(appModule);
  }

  /**
   * A null LoginRepository from the module throws NullPointerException with this message.
   */
  @Override
  public LoginRepository get() {
    return Preconditions.checkNotNull(appModule.provideLoginRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
