/*
 * Splash screen that plays a bundled video while config, partner config, a session token and a
 * token from another screen load at the same time. The start moves on only when all of them have
 * answered. Each loader sets its own boolean flag, then calls checkAppVersion or proceedIfReady,
 * and both of these test the flags, so the order in which answers arrive does not matter.
 * checkAppVersion passes the installed version to the presenter. proceedIfReady reschedules
 * analytics batch work, ensures a session token, then either requests features or loads home.
 * Presenter answers then lead through onFeaturesLoaded and onSubscriptionStatusResponse to
 * navigateToNextScreen.
 */
package com.quanoza.tv.vootkids.ui.splashscreen;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.VideoView;

import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tvlogin.login.model.signInResponse.Features;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkBatchWorker;
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker;
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade;
import com.quanoza.tv.vootkids.base.BaseActivity;
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment;
import com.quanoza.tv.vootkids.data.responseModel.GenerateTokenResponse;
import com.quanoza.tv.vootkids.data.responseModel.config.ConfigModel;
import com.quanoza.tv.vootkids.data.responseModel.config.PartnerConfigModel;
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.SubscriptionState;
import app.common.model.FlagValue;
import com.quanoza.tv.vootkids.util.AppHelper;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.DebugLog;
import com.quanoza.tv.vootkids.util.DialogUtils;
import com.quanoza.tv.vootkids.util.FreemiumUtils;
import com.quanoza.tv.vootkids.util.Navigator;
import com.quanoza.tv.vootkids.util.UserPrefs;
import com.quanoza.tv.vootkids.subscription.SubscriptionErrorDialogFrament;
import com.quanoza.tv.vootkids.subscription.SubscriptionExpiredAlertActivity;
import com.quanoza.tv.vootkids.ui.home.HomeActivity;
import com.quanoza.tv.vootkids.ui.home.TermsAndConditionUpdateFragment;
import com.quanoza.tv.vootkids.ui.profile.SelectProfileActivity;
import com.quanoza.tv.vootkids.ui.signin.SignInActivity;

import java.util.ArrayList;

/**
 * Splash Activity class
 */

public class SplashActivity extends BaseActivity implements SplashView {

  private static final String TAG = SplashActivity.class.getName();
  @BindView(R.id.videoView)
  VideoView mVideoView;
  /**
   * Playback position in milliseconds, saved in onPause and sought to in onResume so the video
   * continues rather than restarting.
   */
  int savedVideoPosition = 0;
  private SplashPresenter presenter;
  /**
   * Readiness flags: each is set by its own callback and none is ever reset, so the checks pass
   * from the moment the last one arrives.
   */
  private boolean configLoaded = false;
  private boolean partnerConfigLoaded = false;
  private boolean videoCompleted = false;
  /**
   * Set only by onTokenError in this class.
   */
  private boolean tokenFetched = false;
  /**
   * Lets the user-id branch of ensureTokenFetched run at most once per activity.
   */
  private boolean deepLinkHandled = false;

  private void checkAppVersion() {
    // The video flag is not tested here, but every caller reaches this only after the video has
    // ended: onVideoCompleted directly, and the config and token-screen callbacks through their
    // own videoCompleted checks.
    if (configLoaded && partnerConfigLoaded && mIsTataSkyTokenFetched) {
      // Without config assets this does nothing, and the start waits for another trigger.
      if (ConfigManager.getConfig2() != null && ConfigManager.getConfig2().getAssets() != null) {
        try {
          PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
          String appVersion = pInfo.versionName;
          String log = " versionName = " + appVersion;
          // The next step is up to the presenter, which gets the installed version name and the
          // OS-specific versions from config.
          presenter.handleSignIn(appVersion, ConfigManager.getConfig2().getAssets().getOsSpecificVersions());
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
          // If the package info can't be read, the version check is skipped and the start tries to
          // proceed directly.
          proceedIfReady();
        }
      }
    }
  }

  private void handleAppEvent(FlagValue event) {
    if (event.getFlag().equalsIgnoreCase("event_check_subscription_status")) {
      // The presenter is created here when absent, so this event is handled even without one.
      if (presenter == null) {
        presenter = new SplashPresenter(this, mNetworkManager);
      }
      presenter.refreshHome();
    } else if ("app_update_cancel_click".equalsIgnoreCase(event.getFlag())) {
      // Cancelling the update screen continues the start as if no update were needed.
      proceedIfReady();
    }
  }

  private void onVideoCompleted(MediaPlayer mp) {
    videoCompleted = true;
    checkAppVersion();
  }

  private void proceedIfReady() {
    if (configLoaded && videoCompleted && tokenFetched &&
        partnerConfigLoaded && mIsTataSkyTokenFetched) {
      // Cancels all analytics batch work with the worker's tag, then schedules it again through a
      // new tracker.
      WorkManager.getInstance(DroozerApplication.getAppContext()).cancelAllWorkByTag(DataMonkBatchWorker.TAG);
      DataMonkTracker.Companion.create(mNetworkManager).scheduleBatchWork();
      ensureTokenFetched();
      // With a stored user id the feature prompt comes first (onFeaturesLoaded), otherwise loadHome.
      if (UserPrefs.hasUserId(DroozerApplication.getAppContext())) {
        // With a stored user the feature prompt comes first, and its dismissal calls refreshHome.
        presenter.fetchFeatures(false);
      } else {
        presenter.loadHome();
      }
    }
  }

  private void navigateToNextScreen() {
    Intent intent = new Intent(SplashActivity.this, SignInActivity.class);
    // Without a stored user, sign-in opens. A signed-in user without a child profile picks one
    // first; with a profile, the child session is renewed before home opens.
    if (UserPrefs.hasUserId(DroozerApplication.getAppContext()) &&
        UserPrefs.getChildProfileId(DroozerApplication.getAppContext()) == null) {
      intent = new Intent(SplashActivity.this, SelectProfileActivity.class);
    } else if (UserPrefs.hasUserId(DroozerApplication.getAppContext())) {
      UserPrefs.renewChildSession(mNetworkManager, null);
      intent = new Intent(SplashActivity.this, HomeActivity.class);
    }
    // finish removes the splash from the back stack, so Back from the next screen does not return
    // here.
    startActivity(intent);
    finish();
  }

  private void sendScreenAnalytics() {
    if (!TextUtils.isEmpty(getScreenName())) {
      AnalyticsFacade.INSTANCE.trackSectionNav(getScreenName());
    }
  }

  @Override
  public void onPartnerConfigLoaded(PartnerConfigModel partnerConfigModel) {
    // Sets the flag first; checkAppVersion runs now only if the video has already ended, otherwise
    // onVideoCompleted runs it later.
    partnerConfigLoaded = true;
    ConfigManager.setPartnerConfig(partnerConfigModel);
    if (videoCompleted) {
      checkAppVersion();
    }
  }

  @Override
  public void onPartnerConfigError(PartnerConfigModel partnerConfigModel) {
    // A partner config error ends the splash once the error dialog is dismissed; nothing is
    // retried.
    DialogUtils.showErrorDialog(getSupportFragmentManager(),
        getString(R.string.error),
        getString(R.string.config_load_error))
        .setDialogDismissListener(new BaseFullScreenDialogFragment.DialogDismissListener() {
          @Override
          public void onDismiss() {
            finish();
          }
        });
  }

  @Override
  public void onFeaturesLoaded(ArrayList<Features> features) {
    // The start goes on when the prompt is dismissed, at once when there is nothing to show.
    if (features == null) {
      // A null list skips the prompt and continues at once.
      presenter.refreshHome();
      return;
    }
    TermsAndConditionUpdateFragment prompt = TermsAndConditionUpdateFragment.Companion.newInstance(features);
    // Each feature clicked in the prompt is sent to the presenter with the value true.
    prompt.setClickListener(feature -> presenter.updateFeature(true, feature));
    prompt.setDialogDismissListener(() -> presenter.refreshHome());
    prompt.show(getSupportFragmentManager(), TermsAndConditionUpdateFragment.class.getSimpleName());
  }

  public String getScreenName() {
    return "Splash Screen Loaded";
  }

  @Override
  public void onConfigLoaded(ConfigModel configModel) {
    configLoaded = true;
    ConfigManager.setConfig(configModel);
    if (videoCompleted)
      checkAppVersion();
  }

  @Override
  public void onTokenGenerated(GenerateTokenResponse generateTokenResponse) {
    // Only a non-null token is stored; otherwise nothing happens and no readiness flag changes.
    if (generateTokenResponse != null && generateTokenResponse.getToken() != null) {
      UserPrefs.saveSessionId(DroozerApplication.getAppContext(), generateTokenResponse.getToken());
      // With the session id now stored, this call takes the deep-link branch instead of requesting
      // another token.
      ensureTokenFetched();
    }
  }

  @Override
  public void onTokenError(int minVersion) {
    // A token error still counts as fetched; for example, minVersion 0 calls proceedIfReady, while
    // 7 opens the update screen with 7.
    tokenFetched = true;
    if (minVersion != 0) {
      Navigator.openAppUpdate(this, minVersion);
    } else {
      proceedIfReady();
    }
  }

  void checkSubscriptionFlow() {
    if (AppHelper.isJioTvDevice()) {
      presenter.fetchPartnerConfig();
    } else {
      // On devices that fail the AppHelper check, partner config counts as loaded at once, so the
      // readiness checks never wait for it.
      partnerConfigLoaded = true;
    }
  }

  @Override
  public void handleEvents(Object event) {
    // Only FlagValue events are handled here; every event, FlagValue or not, still goes on to the
    // superclass.
    if (event != null && event instanceof FlagValue) {
      handleAppEvent((FlagValue) event);
    }
    super.handleEvents(event);
  }

  void setupVideo() {
    // Builds an android.resource URI to the bundled raw video; its completion sets videoCompleted
    // and runs the version check.
    Uri uri = Uri.parse("android.resource://" +
        getPackageName() +
        "/" + R.raw.splash_video);
    mVideoView.setVideoURI(uri);

    mVideoView.setOnCompletionListener((mp) -> onVideoCompleted(mp));
  }

  public void ensureTokenFetched() {
    // A missing session id starts generateToken, whose answer comes back through onTokenGenerated
    // and calls this again.
    if (UserPrefs.getSessionId(DroozerApplication.getAppContext()) == null) {
      presenter.generateToken();
    } else if (!deepLinkHandled && UserPrefs.hasUserId(DroozerApplication.getAppContext())) {
      deepLinkHandled = true;
    }
  }

  @Override
  public void onConfigError(ConfigModel configModel) {
    // A config error also finishes the activity after the dialog closes, like a partner config
    // error.
    DialogUtils.showErrorDialog(getSupportFragmentManager(),
        getString(R.string.error),
        getString(R.string.config_load_error))
        .setDialogDismissListener(new BaseFullScreenDialogFragment.DialogDismissListener() {
          @Override
          public void onDismiss() {
            finish();
          }
        });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result 1112 for request 1111 stops the video and tries to proceed.
    if (requestCode == 1111 && resultCode == 1112) {
      if (mVideoView != null) {
        mVideoView.stopPlayback();
      }
      proceedIfReady();
    } else if (requestCode == REQUEST_TS_TOKEN_CODE && videoCompleted) {
      mIsTataSkyTokenFetched = true;
      checkAppVersion();
    }
    // The flag is set after the branches above; the token screen branch sets it before its check.
    mIsTataSkyTokenFetched = true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    ButterKnife.bind(this);
    // The presenter must exist before the loaders start, since their callbacks call it.
    presenter = new SplashPresenter(this, mNetworkManager);
    // Config, partner config and the token requests start here together with the video, and their
    // answers may come in any order.
    presenter.fetchConfig();
    checkSubscriptionFlow();
    fetchTataSkyToken();
    setupVideo();
    sendScreenAnalytics();

    // A deep link is saved when present; when none is present and the intent carries no deeplink
    // extra, any stored link is cleared.
    if (hasDeeplink()) {
      DebugLog.logDebug("DeepLink", "" + hasDeeplink());
      saveDeepLink();
    } else if (getIntent() == null ||
        getIntent().getExtras() == null ||
        getIntent().getStringExtra("deeplink") == null) {
      clearDeepLink();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Saves the position before pausing so onResume can seek back to it.
    savedVideoPosition = mVideoView.getCurrentPosition();
    mVideoView.pause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    mVideoView.seekTo(savedVideoPosition);
    mVideoView.start();
  }

  @Override
  public void onSubscriptionStatusFailure(Boolean isHomeFlow) {
    // In the home flow a failure simply retries refreshHome; otherwise the shared error dialog is
    // shown only if it is not already added or visible, so it never stacks.
    if (isHomeFlow) {
      if (presenter == null) {
        presenter = new SplashPresenter(this, mNetworkManager);
      }
      presenter.refreshHome();
    } else {
      SubscriptionErrorDialogFrament alert = SubscriptionErrorDialogFrament.Companion.getOrCreate();
      if (alert != null && !alert.isVisible() && !alert.isAdded()) {
        alert.show(getSupportFragmentManager(), SubscriptionErrorDialogFrament.class.getSimpleName());
      }
    }
  }

  @Override
  public void onSubscriptionStatusResponse(SubscriptionState response) {
    if (response != null) {
      // Premium users or status "active" in any case go on; "new" in any case shows the new
      // subscriber message; only an exact "expired" opens the expired alert, and any other status
      // does nothing.
      if (FreemiumUtils.INSTANCE.isPremiumUser()
          || response.getStatus().equalsIgnoreCase("active")) {
        navigateToNextScreen();
      } else {
        if (response.getStatus().equalsIgnoreCase("new")) {
          String title = getResources().getString(R.string.new_user_subscription_title).toUpperCase();
          String message = getResources().getString(R.string.new_user_subscription_description);
          showNewSubscriberMessage();
        } else if (response.getStatus().equals("expired")) {
          Intent i = new Intent(this, SubscriptionExpiredAlertActivity.class);
          startActivity(i);
        }
      }
    }
  }


  @Override
  public void proceedNextScreen() {
    navigateToNextScreen();
  }

  @Override
  public void showErrorDialog(String message) {
    // A null or empty message falls back to the generic error text.
    if (!TextUtils.isEmpty(message)) {
      DialogUtils.showErrorDialog(getSupportFragmentManager(),
          getString(R.string.something_up),
          message);
    } else {
      DialogUtils.showErrorDialog(getSupportFragmentManager(),
          getString(R.string.something_up),
          getString(R.string.generic_error_message));
    }
  }

  @Override
  public void showUpSellScreen() {
    Intent intent = new Intent(this, SignInActivity.class);
    // Same as startSignIn, but adds an UpSell extra for the sign-in screen.
    intent.putExtra("UpSell", "UpSell");
    startActivity(intent);
    finish();
  }

  @Override
  public void startSignIn() {
    Intent intent = new Intent(this, SignInActivity.class);
    startActivity(intent);
    finish();
  }

  @Override
  public void showProgressDialog(boolean status) {

  }

  @Override
  public void showNoInternetDialog() {

  }
}
