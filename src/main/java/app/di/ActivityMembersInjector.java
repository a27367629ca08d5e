/*
 * Static setters that each write one dependency into a LoginManager field; the component resolves
 * the values from its providers and calls these setters to fill the instance.
 */
package app.di;

import app.login.store.AuthStore;
import app.login.repository.LoginRepository;
import app.login.state.LoginState;

public final class ActivityMembersInjector {
  public static void injectSessionStore(LoginManager instance, AuthStore sessionStore) {
    instance.authStore = sessionStore;
  }

  public static void injectProfileRepository(LoginManager instance, LoginState profileRepository) {
    instance.loginState = profileRepository;
  }

  public static void injectLoginView(LoginManager instance, LoginRepository loginView) {
    instance.loginClient = loginView;
  }
}
