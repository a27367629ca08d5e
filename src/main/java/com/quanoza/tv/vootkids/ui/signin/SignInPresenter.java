/*
 * Presenter for a sign-in screen that runs each request the same way: it checks connectivity,
 * shows progress on the view, sends one call through the API client or the login repository, then
 * hides progress and reports the result to the view. When the device is offline it asks the view
 * for the no-internet dialog instead. The view reference is the only state the callbacks share.
 * destroy nulls it, and every callback reads it again when its answer arrives, so late answers are
 * dropped. Config, partner config and subscription data are still written to ConfigManager or
 * UserPrefs after destroy. Only loadSubscriptionStatus null-checks the view before its request, so
 * the other request methods expect to be called before destroy.
 */
package com.quanoza.tv.vootkids.ui.signin;

import com.android.tvlogin.login.base.BaseResponse;
import com.android.tvlogin.login.model.loginRequest.GetDeviceActivationCodeRequest;
import com.android.tvlogin.login.model.loginRequest.LoginRequest;
import com.android.tvlogin.login.model.signInResponse.GetDeviceActivationCodeResponse;
import com.android.tvlogin.login.model.signInResponse.SignInResponse;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.base.BasePresenter;
import com.quanoza.tv.vootkids.data.responseModel.config.ConfigModel;
import com.quanoza.tv.vootkids.data.responseModel.config.PartnerConfigModel;
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.SubscriptionState;
import com.quanoza.tv.vootkids.util.NetworkUtils;
import com.quanoza.tv.vootkids.util.AppHelper;
import com.quanoza.tv.vootkids.util.AppState;
import com.quanoza.tv.vootkids.util.AuthTokenMapper;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.UserPrefs;
import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.network.ResponseCallback;
import app.di.BaseObserver;
import app.login.repository.LoginRepository;

import java.util.HashMap;

/**
 * The type Sign in presenter.
 */
public class SignInPresenter implements BasePresenter {
  private SignInView view;
  private VootApiClient apiService;
  private LoginRepository repository;

  /**
   * View stays set until destroy; callbacks that answer after that find it cleared and report
   * nothing.
   */
  public SignInPresenter(SignInView view, VootApiClient apiService, LoginRepository repository) {
    this.view = view;
    this.apiService = apiService;
    this.repository = repository;
  }

  /**
   * Fetches the app config; the model is stored in ConfigManager before the view check, so a
   * destroyed screen still leaves the new config in place.
   */
  public void loadConfig() {
    if (NetworkUtils.isOnline()) {
      view.showProgressDialog(true);
      apiService.fetchConfig(new ResponseCallback<ConfigModel>() {
        @Override
        public void onFailure(ConfigModel response) {
            if (view == null) {
              return;
            }
            view.showProgressDialog(false);
            view.onConfigFailed();
        }

        @Override
        public void onSuccess(ConfigModel response) {
            ConfigManager.setConfig(response);
            if (view == null) {
              return;
            }
            view.showProgressDialog(false);
            view.onConfigLoaded();
        }
      });
    } else {
      view.showNoInternetDialog();
    }
  }

  /**
   * This method will request the API to issue a device activation code
   *
   * @param mSignInRequest
   */
  public void requestActivationCode(GetDeviceActivationCodeRequest mSignInRequest) {
    if (NetworkUtils.isOnline()) {
      view.showProgressDialog(true);
      // The endpoint URL is looked up from NetworkUtils by the key 111; the success response goes
      // to the view unchanged, and so does the failure response.
      repository.requestActivationCode(NetworkUtils.getEndpointUrl(111),
          mSignInRequest, new BaseObserver<GetDeviceActivationCodeResponse>() {
            @Override
            public void onSuccess(GetDeviceActivationCodeResponse response) {
              if (view != null) {
                view.showProgressDialog(false);
                view.onActivationCodeReceived(response);
              }
            }

            @Override
            public void onFailure(BaseResponse response) {
              if (view != null) {
                view.showProgressDialog(false);
                view.onRequestFailure(response);
              }
            }
          });
    } else {
      view.showNoInternetDialog();
    }
  }

  /**
   * Does nothing at all unless the device check in AppHelper passes; on other devices no request
   * is made and the view gets no callback, not even the offline dialog.
   */
  public void loadPartnerConfig() {
    if (AppHelper.isJioTvDevice()) {
      if (NetworkUtils.isOnline()) {
        view.showProgressDialog(true);
        apiService.fetchPartnerConfig(new ResponseCallback<PartnerConfigModel>() {
          @Override
          public void onFailure(PartnerConfigModel response) {
            if (view == null) {
              return;
            }
            view.showProgressDialog(false);
            view.onPartnerConfigFailed();
          }

          @Override
          public void onSuccess(PartnerConfigModel response) {
            // Stored before the view check for the same reason as in loadConfig.
            ConfigManager.setPartnerConfig(response);
            if (view == null) {
              return;
            }
            view.showProgressDialog(false);
            view.onPartnerConfigLoaded();
          }
        });
      } else {
        view.showNoInternetDialog();
      }
    }
  }

  /**
   * Load subscription status
   */
  public void loadSubscriptionStatus() {
    if (NetworkUtils.isOnline()) {
      // No progress dialog is shown before this request, yet both callbacks hide it; the offline
      // branch below is the only one in this class that null-checks the view before using it.
      apiService.fetchSubscriptionStatus(new ResponseCallback<SubscriptionState>() {
        @Override
        public void onFailure(SubscriptionState response) {
          if (view == null) {
            return;
          }
          view.showProgressDialog(false);
          view.onSubscriptionStatusFailure(false);
        }

        @Override
        public void onSuccess(SubscriptionState response) {
          // A null response skips every store but is still passed to onSubscriptionStatusResponse.
          if (response != null) {
            UserPrefs.saveUserSubscription(DroozerApplication.getAppContext(),
                response.getStatus());
            // Missing or non-positive values fall back to defaults: a limit of 5 is stored as 5,
            // while null or 0 stores 20; a seconds value of null or 0 stores 172800.
            if (response.getPreFreeTrialLimit() != null &&
                response.getPreFreeTrialLimit() > 0) {
              UserPrefs.saveMaxPreFreeLimit(DroozerApplication.getAppContext(),
                  response.getPreFreeTrialLimit());
            } else {
              UserPrefs.saveMaxPreFreeLimit(DroozerApplication.getAppContext(), 20);
            }
            if (response.getPreFreeTrialDaysInSeconds() != null &&
                response.getPreFreeTrialDaysInSeconds() > 0L) {
              UserPrefs.saveMaxPreFreeLimitDays(DroozerApplication.getAppContext(),
                  response.getPreFreeTrialDaysInSeconds());
            } else {
              UserPrefs.saveMaxPreFreeLimitDays(DroozerApplication.getAppContext(),
                  172800L);
            }
          }
          // The status is stored even after destroy; only the view calls are skipped.
          if (view == null) {
            return;
          }
          view.showProgressDialog(false);
          view.onSubscriptionStatusResponse(response);
        }
      });
    } else {
      if (view == null) {
        return;
      }
      view.showNoInternetDialog();
    }
  }

  /**
   * load login
   */
  public void signIn(LoginRequest mSignInRequest) {
    if (NetworkUtils.isOnline()) {
      view.showProgressDialog(true);
      // Same endpoint key 103 as signInWithParams; the platform device headers go with the
      // request.
      repository.signIn(NetworkUtils.getEndpointUrl(103),
          mSignInRequest, NetworkUtils.getPlatformDeviceHeaders(), new BaseObserver<SignInResponse>() {
            @Override
            public void onFailure(BaseResponse response) {
              if (view == null) {
                return;
              }
              view.showProgressDialog(false);
              // A message is shown only when the response, its status and the status message are
              // all present; otherwise the failure just hides the progress dialog.
              if (response != null && response.getStatus() != null) {
                if (response.getStatus().getMessage() != null) {
                  view.showErrorMessage(response.getStatus().getMessage());
                }
              }
            }

            @Override
            public void onSuccess(SignInResponse response) {
              if (view == null) {
                return;
              }
              view.showProgressDialog(false);
              // The view gets the raw response plus the auth token converted by AuthTokenMapper,
              // then is asked to check the subscription again.
              view.onQrLoginSuccess(response,
                      AuthTokenMapper.Companion.toAuthToken(response.getAuthToken()));
              view.retrySubscriptionCheck();
            }
          });
    } else {
      view.showNoInternetDialog();
    }
  }

  public void signInWithParams(HashMap<String, String> params) {
    if (NetworkUtils.isOnline()) {
      view.showProgressDialog(true);
      // Sends the params map instead of a request object, through the repository's URL variant,
      // with the same headers as signIn.
      repository.signInWithUrl(NetworkUtils.getEndpointUrl(103),
              params, NetworkUtils.getPlatformDeviceHeaders(), new BaseObserver<SignInResponse>() {

        @Override
        public void onSuccess(SignInResponse response) {
          if (view != null) {
            view.showProgressDialog(false);
            view.onLoginSuccess(response,
                    AuthTokenMapper.Companion.toAuthToken(response.getAuthToken()));

            // The subscription recheck runs only while AppState reports the age as not verified;
            // with a verified age only onLoginSuccess is called.
            if (!AppState.getVerifiedAge()) {
              view.retrySubscriptionCheck();
            }
          }
        }

        @Override
        public void onFailure(BaseResponse response) {
          if (view != null) {
            view.showProgressDialog(false);
            // Failures here go to onActivationFailure with the whole response, unlike signIn,
            // which shows only the status message.
            view.onActivationFailure(response);
          }
        }
      });
    } else {
      view.showNoInternetDialog();
    }
  }

  /**
   * Pause and resume do no work; destroy clears the view reference so pending callbacks report
   * nothing.
   */
  @Override
  public void pause() {

  }

  @Override
  public void destroy() {
    view = null;
  }

  @Override
  public void resume() {

  }
}
