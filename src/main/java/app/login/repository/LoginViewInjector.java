package app.login.repository;

import com.android.tvlogin.login.network.LoginApiService;

/**
 * Sets the service that LoginRepository sends its requests through.
 */
public final class LoginViewInjector {
  public static void inject(LoginRepository instance, LoginApiService apiService) {
    instance.apiService = apiService;
  }
}
