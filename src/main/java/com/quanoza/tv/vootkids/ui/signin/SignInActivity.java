/*
 * Runs the TV sign-in screen. On creation it initialises the login SDK, builds a presenter, loads
 * config and requests a device activation code, which is shown both as a QR image and as text.
 * Once a code arrives, one shared Timer runs two tasks: a poll that signs in with that code
 * immediately and then periodically, and an expiry task that re-requests a code using the stored
 * activationRequest; each new code cancels and rebuilds both tasks. Email/password sign-in through
 * the button is the alternative. A subscription-status check, started by an event flag or a retry,
 * decides between the profile picker and the subscription-expired screen, and onDestroy tears down
 * the timers and the presenter.
 */
package com.quanoza.tv.vootkids.ui.signin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.di.LoginManager;
import app.login.repository.LoginRepository;
import app.common.model.FlagValue;

import com.airbnb.lottie.LottieAnimationView;
import com.android.tvlogin.jio.model.PartnerUtils;
import com.android.tvlogin.login.base.BaseResponse;
import com.android.tvlogin.login.model.loginRequest.GetDeviceActivationCodeRequest;
import com.android.tvlogin.login.model.loginRequest.LoginRequest;
import com.android.tvlogin.login.model.signInResponse.GetDeviceActivationCodeResponse;
import com.android.tvlogin.login.model.signInResponse.SignInResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker;
import com.quanoza.tv.vootkids.base.BaseActivity;
import com.quanoza.tv.vootkids.data.crashlytics.CrashlyticsManager;
import com.quanoza.tv.vootkids.data.model.response.FireStore.AuthToken;
import com.quanoza.tv.vootkids.data.model.table.PlayerShowLanguageData;
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.SubscriptionState;
import com.quanoza.tv.vootkids.firebaseremote.FirebaseRemoteConfigManager;
import com.quanoza.tv.vootkids.jio.upsell.JioUpSellActivity;
import com.quanoza.tv.vootkids.analytics.MixpanelTracker;
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade;
import com.quanoza.tv.vootkids.util.config.AppConstants;
import com.quanoza.tv.vootkids.util.AppHelper;
import com.quanoza.tv.vootkids.util.CustomTypefaceSpan;
import com.quanoza.tv.vootkids.util.DeviceFeatureFlags;
import com.quanoza.tv.vootkids.util.DeviceUtils;
import com.quanoza.tv.vootkids.util.DialogUtils;
import com.quanoza.tv.vootkids.util.FontManager;
import com.quanoza.tv.vootkids.util.FreemiumUtils;
import com.quanoza.tv.vootkids.util.SoundPlayer;
import com.quanoza.tv.vootkids.util.UserPrefs;
import com.quanoza.tv.vootkids.subscription.SubscriptionErrorDialogFrament;
import com.quanoza.tv.vootkids.subscription.SubscriptionExpiredAlertActivity;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerEditText;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;
import com.quanoza.tv.vootkids.ui.home.ExitConfirmationDialog;
import com.quanoza.tv.vootkids.ui.profile.SelectProfileActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A sign-in screen that offers login via QR code activation or email/password.
 */
public class SignInActivity extends BaseActivity implements SignInView {

  private static final String TAG = SignInActivity.class.getName();
  /**
   * Created in startQrLogin during onCreate; handleSubscriptionEvent and loadSubscriptionStatus
   * also build one on demand if it is still null.
   */
  private SignInPresenter presenter;
  @BindView(R.id.email)
  DroozerEditText mEmail;
  @BindView(R.id.tv_nav_guide_info)
  TextView mTxtNavigationInfo;
  @BindView(R.id.password)
  DroozerEditText mPassword;
  @BindView(R.id.sign_in_button)
  DroozerButton mSignIn;
  @BindView(R.id.error_text)
  DroozerTextView mErrorTextView;
  @BindView(R.id.img_qr_code)
  ImageView mImgQrCode;
  @BindView(R.id.txt_qr_code_info)
  TextView mTxtQrCodeInfo;
  @BindView(R.id.txt_qr_code)
  TextView mTxtQrCode;
  @BindView(R.id.progress_image)
  LottieAnimationView mProgressImage;
  /**
   * Login client taken from the SDK in initSdk. It must be set before any presenter is built,
   * since every SignInPresenter constructed here receives it.
   */
  public LoginRepository apiService;

  /**
   * One Timer runs both the polling task and the expiry task on its background thread.
   * cancelPolling cancels and nulls it, and the next schedule call then creates a new one.
   */
  private Timer timer;
  private TimerTask pollingTask;
  private TimerTask expiryTask;
  /**
   * Kept so the expiry task can request a fresh code with the same device id and platform.
   */
  private GetDeviceActivationCodeRequest activationRequest;

  private void startPolling(GetDeviceActivationCodeResponse activationCodeResponse) {
    try {
      // A TimerTask can be scheduled only once, so a new task is built only after cancelTimers has
      // nulled the old one; onActivationCodeReceived cancels before calling this.
      if (pollingTask == null) {
        pollingTask = new TimerTask() {
          @Override
          public void run() {
            if (presenter != null) {
              // Runs on the Timer's thread and sends the captured code as the single
              // deviceActivationCode parameter.
              presenter.signInWithParams(buildActivationParams(activationCodeResponse.getDeviceActivationCode()));
            }
          }
        };
      }

      if (timer == null) {
        timer = new Timer();
      }
      // An initial delay of 0 makes the first poll immediate; later polls follow at the converted
      // interval, e.g. a pollingInterval of 5 gives 5000 ms.
      timer.schedule(pollingTask, 0, pollingIntervalMillis(activationCodeResponse.getPollingInterval()));
    } catch (IllegalStateException e) {
      if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
        reportTimerError(e.getLocalizedMessage());
      }
    }

  }

  private void loadSubscriptionStatus() {
    if (presenter == null) {
      presenter = new SignInPresenter(this, mNetworkManager, apiService);
    }
    presenter.loadSubscriptionStatus();
  }

  private HashMap<String, String> buildActivationParams(String activationCode) {
    HashMap<String, String> params = new HashMap<>();
    params.put("deviceActivationCode", activationCode);
    return params;
  }

  private void startExpiryTimer(GetDeviceActivationCodeResponse activationCodeResponse) {
    if (expiryTask == null) {
      expiryTask = new TimerTask() {
        @Override
        public void run() {
          if (presenter != null) {
            presenter.requestActivationCode(activationRequest);
          }
        }
      };
    }
    if (timer == null) {
      timer = new Timer();
    }
    // The first run and the period both equal the expiry, e.g. expiresIn 300 requests a new code
    // after 300000 ms and every 300000 ms after that.
    timer.schedule(expiryTask, expiryMillis(activationCodeResponse.getExpiresIn()), expiryMillis(activationCodeResponse.getExpiresIn()));
  }

  private long pollingIntervalMillis(Integer pollingInterval) {
    // A zero interval falls back to shortDelayMillis, which also avoids the zero period that
    // Timer.schedule rejects.
    if (pollingInterval != 0) {
      return pollingInterval * 1000;
    } else {
      return AppConstants.Defaults.shortDelayMillis;
    }
  }

  private long expiryMillis(Integer expiresIn) {
    // A zero expiry falls back to longDelayMillis, for the same reason: Timer.schedule rejects a
    // period of zero or less.
    if (expiresIn != 0) {
      return expiresIn * 1000;
    } else {
      return AppConstants.Defaults.longDelayMillis;
    }
  }

  /*
  Reloads the subscription status when the subscription check event arrives
   */
  private void handleSubscriptionEvent(FlagValue flagValue) {
    // Other flags are ignored; the presenter is built on demand when it is still null.
    if (flagValue.getFlag().equalsIgnoreCase("event_check_subscription_status")) {
      if (presenter == null) {
        presenter = new SignInPresenter(this, mNetworkManager, apiService);
      }
      presenter.loadSubscriptionStatus();
    }
  }

  /*
  This method initialises the login SDK
   */
  private void initSdk() {
    LoginManager.Companion.getInstance().init(DroozerApplication.getInstance());
    // Inject the login component into the client
    LoginManager.Companion.getInstance().getClient().inject(LoginManager.Companion.getInstance().loginAppComponent);
    // apiService must be set before startQrLogin, which passes it to the new presenter; onCreate
    // keeps that order.
    apiService = LoginManager.Companion.getInstance().getClient();
  }

  /*
  This method gets the activationCode displayed using Api calls
   */
  private void startQrLogin() {
    // Writes to the bound mTxtNavigationInfo, so ButterKnife.bind must have run before this.
    setNavigationInfo();
    // Each call replaces any earlier presenter with a fresh one.
    presenter = new SignInPresenter(this, mNetworkManager, apiService);
    presenter.loadConfig();
    presenter.loadPartnerConfig();
    // Identifies this device by its Android id and the platform string android. The request is
    // stored so the expiry task can repeat it.
    activationRequest = new GetDeviceActivationCodeRequest(DeviceUtils.getAndroidId(), "android");
    presenter.requestActivationCode(activationRequest);
    // A timer is ready for when the code arrives; startPolling and startExpiryTimer also create
    // one if it is null.
    timer = new Timer();
  }

  private boolean areCredentialsFilled() {
    // Only empty text counts as missing, so whitespace-only input passes as filled.
    return !mEmail.getText().toString().isEmpty() && !mPassword.getText().toString().isEmpty();
  }

  private void openSubscriptionExpired() {
    Intent intent = new Intent(SignInActivity.this, SubscriptionExpiredAlertActivity.class);
    intent.putExtra("QRCODE", "QRCODE");
    startActivity(intent);
  }

  private void openSelectProfile() {
    // Without a stored user id nothing happens and the sign-in screen stays. With one, this screen
    // finishes so back does not return to it.
    if (UserPrefs.hasUserId(DroozerApplication.getAppContext())) {
      startActivity(new Intent(SignInActivity.this, SelectProfileActivity.class));
      finish();
    }
  }

  private void reportTimerError(String errorMessage) {
    // Records the timer failure three ways: a Crashlytics log line, a non-fatal exception, and a
    // custom event through CrashlyticsManager.
    FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
    firebaseCrashlytics.log("ERROR" + errorMessage);
    firebaseCrashlytics.recordException(new Exception(errorMessage));
    CrashlyticsManager.sendCrashlyticsErrorEvent(errorMessage, "Timer already cancle error", DroozerApplication.getAppContext());
  }

  private void saveUserDetails(SignInResponse signInResponse) {
    // A null response skips analytics entirely; otherwise the user is identified in Mixpanel by
    // uid before the sign-in event is tracked.
    if (signInResponse != null) {
      MixpanelTracker.INSTANCE.identifyPeople(signInResponse.getUId());
      AnalyticsFacade.INSTANCE.trackSignInSuccess(signInResponse.getEmail(), signInResponse.getMobile(), signInResponse.getUId(), false);
    }
  }

  private void showFieldError(DroozerEditText editText) {
    // mutate gives this field its own drawable state, so the error tint does not spread to other
    // views sharing the same background.
    editText.getBackground().mutate().setTint(getResources().getColor(R.color.error_color));
    editText.setHintTextColor(getResources().getColor(R.color.error_color));
    mErrorTextView.setVisibility(View.VISIBLE);
    // The same invalid-credentials message is shown whichever field is empty.
    mErrorTextView.setText(getString(R.string.invalid_credentials_error_message));
  }


  private void setNavigationInfo() {
    String profile = getString(R.string.profile);
    String parentZone = getString(R.string.parent_zone_nav_info);

    String settings = getString(R.string.settings_nav_info);

    String account = getString(R.string.account_nav);
    String scanQr = getString(R.string.scan_qr_nav);

    // Four spaces separate the groups so that an icon span can replace one of them while a space
    // stays on each side.
    String navInfo = profile + "    " + parentZone + " " + settings + "    " + account + " " + scanQr;
    SpannableString spannableNavInfo = new SpannableString(navInfo);
    Typeface typeface = FontManager.getInstance().getTypeface(this, getResources().getInteger(R.integer.GTWalsheimProTrial_Bold), "en");
    CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(typeface);
    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_settings_signup);

    // Bounds must be set before the ImageSpan is created, since the span measures and draws the
    // drawable by its bounds; both icons are 24dp squares.
    int size = (int) getResources().getDimension(com.zendanor.readersdk.R.dimen.size_24dp);
    drawable.setBounds(0, 0, size, size);
    ImageSpan span = new ImageSpan(drawable);
    // The settings icon replaces the third of the four spaces before account, located through the
    // first occurrence of account in navInfo.
    spannableNavInfo.setSpan(span, navInfo.indexOf(account) - 2, navInfo.indexOf(account) - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

    Drawable drawableParentZone = ContextCompat.getDrawable(this, R.drawable.ic_profiles);
    int parentZoneSize = (int) getResources().getDimension(com.zendanor.readersdk.R.dimen.size_24dp);
    drawableParentZone.setBounds(0, 0, parentZoneSize, parentZoneSize);
    ImageSpan parentZoneSpan = new ImageSpan(drawableParentZone);
    // Example: with a profile string 7 characters long, spaces sit at 7 to 10 and parentZone
    // starts at 11, so the icon covers index 9.
    spannableNavInfo.setSpan(parentZoneSpan, navInfo.indexOf(parentZone) - 2, navInfo.indexOf(parentZone) - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

    mTxtNavigationInfo.setText(spannableNavInfo);

  }

  private void setQrCodeText(String activationCode) {
    // A null or empty code leaves the previous text in place.
    if (!TextUtils.isEmpty(activationCode)) {
      mTxtQrCode.setText(activationCode);
    }
  }

  private void showErrorDialog(String title, String message) {
    DialogUtils.showErrorDialog(getSupportFragmentManager(), title, message);
  }

  private void showLogoutToast() {
    if (getIntent() != null) {
      // The toast shows only when logout_toast is present and true; its text comes from Remote
      // Config.
      if (getIntent().hasExtra("logout_toast") && getIntent().getBooleanExtra("logout_toast", false)) {
        Toast.makeText(this, FirebaseRemoteConfigManager.getInstance().getSessionLogoutMessage(), Toast.LENGTH_LONG).show();
      }
    }
  }

  private void cancelPolling() {
    // Timer.cancel drops all scheduled tasks. A cancelled Timer cannot schedule again, so it is
    // nulled to force a new one.
    if (timer != null) {
      timer.cancel();
      timer.purge();
      timer = null;
    }
  }

  private void cancelTimers() {
    // Cancelling a task stops its future runs but keeps the shared timer alive. The fields are
    // nulled because a cancelled TimerTask cannot be rescheduled, so the next start builds new
    // tasks.
    if (pollingTask != null) {
      pollingTask.cancel();
      pollingTask = null;
    }
    if (expiryTask != null) {
      expiryTask.cancel();
      expiryTask = null;
    }
  }

  @Override
  public void onQrLoginSuccess(SignInResponse signInResponse, AuthToken authToken) {
    // Timers are left running here; only onLoginSuccess and onDestroy cancel them.
    UserPrefs.saveSocialProvider(DroozerApplication.getAppContext(), "QR Code");
    UserPrefs.saveSignIn(signInResponse, authToken);
    saveUserDetails(signInResponse);
    DataMonkTracker.create(mNetworkManager).scheduleBatchWork();
    DataMonkTracker.create(mNetworkManager).requestToken();
    FreemiumUtils.INSTANCE.setPremiumStatus(true);
  }

  @Override
  public void retrySubscriptionCheck() {
    // Re-runs the subscription check, building the presenter first if needed.
    loadSubscriptionStatus();
  }

  @Override
  public void onConfigLoaded() {

  }

  @Override
  public void showErrorMessage(String msg) {
    // Always uses the generic something_up title, whatever the message.
    showErrorDialog(getString(R.string.something_up), msg);
  }

  @Override
  public void onActivationFailure(BaseResponse baseResponse) {
  }

  @Override
  public void onPartnerConfigFailed() {

  }

  @Override
  public void onConfigFailed() {

  }

  @Override
  public void onActivationCodeReceived(GetDeviceActivationCodeResponse activationCodeResponse) {
    // A null bitmap leaves the previous QR image in place, while the text below still updates.
    Bitmap activationCodeMap = AppHelper.generateQrCode(this, activationCodeResponse.getDeviceActivationCode());
    if (activationCodeMap != null) {
      mImgQrCode.setImageBitmap(activationCodeMap);
    }
    setQrCodeText(activationCodeResponse.getDeviceActivationCode());
    // The old tasks are cancelled first, so the poll and expiry tasks for the new code replace
    // them instead of running alongside.
    cancelTimers();
    startPolling(activationCodeResponse);
    startExpiryTimer(activationCodeResponse);
  }

  @Override
  public void onRequestFailure(BaseResponse baseResponse) {
    // The BaseResponse is not used; a generic retry message is shown.
    showErrorDialog(getString(R.string.something_up), getString(R.string.error_retry));
  }

  @Override
  public void onPartnerConfigLoaded() {

  }


  /**
   * This method is called when the user signs in successfully
   *
   * @param signInResponse signInResponse returned from api
   * @param authToken      authToken returned from api
   */

  @Override
  public void onLoginSuccess(SignInResponse signInResponse, AuthToken authToken) {
    UserPrefs.saveSocialProvider(DroozerApplication.getAppContext(), "QR Code");
    UserPrefs.saveSignIn(signInResponse, authToken);
    // Both tasks and the timer are stopped so polling does not keep signing in after success.
    cancelTimers();
    cancelPolling();
    saveUserDetails(signInResponse);
    PlayerShowLanguageData.Companion.getInstance().deleteLanguageProfile();
    DataMonkTracker.create(mNetworkManager).scheduleBatchWork();
    DataMonkTracker.create(mNetworkManager).requestToken();
    FreemiumUtils.INSTANCE.setPremiumStatus(true);
  }

  @Override
  public void showProgressDialog(boolean shouldShow) {
    // Views may be touched only on the UI thread. runOnUiThread runs the update at once when
    // already on that thread and posts it otherwise.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        mProgressImage.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
      }
    });
  }

  @Override
  public void showNoInternetDialog() {

  }

  @Override
  public void handleEvents(Object o) {
    // Only FlagValue events reach handleSubscriptionEvent; every event, matched or not, still goes
    // on to the base class.
    if (o != null && o instanceof FlagValue) {
      handleSubscriptionEvent((FlagValue) o);
    }
    super.handleEvents(o);
  }

  public void setAdjustResizeMode() {
    // Keeps the soft keyboard hidden whenever the window gains focus.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  @Override
  public void onBackPressed() {
    int entryCount = getSupportFragmentManager().getBackStackEntryCount();
    // With nothing on the back stack, back asks for exit confirmation instead of closing;
    // otherwise it pops the stack normally.
    if (entryCount == 0) {
      ExitConfirmationDialog dialog = new ExitConfirmationDialog();
      dialog.show(getSupportFragmentManager().beginTransaction(), "exit_confirmation_dialog");
    } else {
      super.onBackPressed();
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sign_in_url);
    // Order matters: views are bound before startQrLogin writes to them, and initSdk sets
    // apiService before startQrLogin builds the presenter.
    ButterKnife.bind(this);
    initSdk();
    startQrLogin();
    showLogoutToast();
    setAdjustResizeMode();
    /*
    Opens the upsell page when this Intent carries the UpSell extra.
     */
    if (getIntent() != null && getIntent().hasExtra("UpSell")) {
      // The upsell screen opens only when the JioTV partner check passes; this activity is not
      // finished, so sign-in stays underneath.
      if (PartnerUtils.Companion.isJioTV("androidTv")) {
        Intent jioUpSellIntent = new Intent(SignInActivity.this, JioUpSellActivity.class);
        startActivity(jioUpSellIntent);
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Tasks and the timer are stopped first, so the background thread cannot call the presenter
    // after it is destroyed.
    cancelTimers();
    cancelPolling();
    if (presenter != null) {
      presenter.destroy();
    }
    super.onDestroy();
  }

  @OnClick
  void onSignInButtonClick() {
    SoundPlayer.playSound(2);
    // presenter is non-null here because startQrLogin created it in onCreate. With email empty and
    // password filled, only email is marked; both are marked when both are empty.
    if (areCredentialsFilled()) {
      LoginRequest request = new LoginRequest(mEmail.getText().toString(), "+91", mPassword.getText().toString(), DeviceUtils.getAndroidId(), "android");
      presenter.signIn(request);
    } else {
      if (mEmail.getText().toString().isEmpty()) showFieldError(mEmail);
      if (mPassword.getText().toString().isEmpty()) showFieldError(mPassword);
    }
  }


  @Override
  public void onEventTrigger(Object message) {
    super.onEventTrigger(message);
  }

  @Override
  public void onSubscriptionStatusFailure(Boolean isConnectionError) {
    // A connection error retries straight away. Any other failure shows the shared error dialog
    // unless it is already added or visible, so it is never shown twice.
    if (isConnectionError) {
      loadSubscriptionStatus();
    } else {
      SubscriptionErrorDialogFrament subscriptionErrorDialogFrament = SubscriptionErrorDialogFrament.Companion.getOrCreate();
      if (subscriptionErrorDialogFrament != null) {
        if (!subscriptionErrorDialogFrament.isVisible() && !subscriptionErrorDialogFrament.isAdded()) {
          subscriptionErrorDialogFrament.show(getSupportFragmentManager(), SubscriptionErrorDialogFrament.class.getSimpleName());
        }
      }
    }
  }

  @Override
  public void onSubscriptionStatusResponse(SubscriptionState subscriptionState) {
    // A null state is ignored, and so is any state when no user id is stored.
    if (subscriptionState == null) return;
    // Checks run in order. A non-active status with the payment flow on goes to the expired
    // screen; otherwise premium or active goes to profiles; otherwise only expired does. E.g.
    // cancelled, with payment flow off and no premium, does nothing.
    if (UserPrefs.hasUserId(DroozerApplication.getAppContext())) {
      // if status is not active and the payment flow is enabled open subscription expired page
      // else allow premium or active users to access app
      if (!subscriptionState.getStatus().equalsIgnoreCase("active") && DeviceFeatureFlags.INSTANCE.isPaymentFlowEnabled()) {
        // finish follows so back cannot return to sign-in from the expired screen.
        openSubscriptionExpired();
        finish();
      } else if (FreemiumUtils.INSTANCE.isPremiumUser() ||
          subscriptionState.getStatus().equalsIgnoreCase("active")) {
        openSelectProfile();
      } else {
        // This match is case-sensitive, unlike the earlier equalsIgnoreCase checks, so Expired
        // falls through and nothing happens.
        if (subscriptionState.getStatus().equals("expired")) {
          openSubscriptionExpired();
          finish();
        }
      }
    }
  }
}
