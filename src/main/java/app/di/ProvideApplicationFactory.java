/*
 * Supplies the Application from the login app module as a Dagger factory; the component wraps it
 * in DoubleCheck so the module method runs only once.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApplicationFactory implements Factory<Application> {
  private final LoginAppModule appModule;

  public ProvideApplicationFactory(LoginAppModule appModule) {
    this.appModule = appModule;
  }

  public static Factory<Application> create(LoginAppModule appModule) {
    return new ProvideApplicationFactory(appModule);
  }

  /**
   * A null return from the module throws NullPointerException with this message.
   */
  @Override
  public Application get() {
    return Preconditions.checkNotNull(appModule.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
