/*
 * Supplies the AuthStore from the app module's provideAuthStore; the component caches it and
 * injects it into LoginManager through injectSessionStore.
 */
package app.di;

import app.login.store.AuthStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSessionStoreFactory implements Factory<AuthStore> {
  private final LoginAppModule appModule;

  public ProvideSessionStoreFactory(LoginAppModule appModule) {
    this.appModule = appModule;
  }

  public static Factory<AuthStore> create(LoginAppModule appModule) {
    return new ProvideSessionStoreFactory(appModule);
  }

  /**
   * A null AuthStore from the module throws NullPointerException with this message.
   */
  @Override
  public AuthStore get() {
    return Preconditions.checkNotNull(appModule.provideAuthStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
