/*
 * Base activity for the app's screens. onCreate fills mNetworkManager and mRxBus from the
 * application's Dagger component; onResume registers the network receiver and the event-bus
 * subscription and applies the background-music rule; onPause removes both registrations. Bus
 * events arrive in onEventTrigger, which routes usage-limit and token flags to dialogs, logout or
 * a silent partner re-login, then handles subscription status changes. A partner token is
 * requested through startActivityForResult; in onActivityResult a changed token or a cancelled
 * request clears the session and schedules analytics batch work. The remaining helpers wrap
 * fragment transactions, back-stack clearing and relaunch.
 */
package com.quanoza.tv.vootkids.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker;
import com.quanoza.tv.vootkids.data.PartnerDetails;
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.SubscriptionState;
import com.quanoza.tv.vootkids.events.EventListener;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.events.EventSubscriber;
import com.quanoza.tv.vootkids.events.payload.SubscriptionEvent;
import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.subscription.SubscriptionExpiredAlertActivity;
import com.quanoza.tv.vootkids.analytics.MixpanelTracker;
import com.quanoza.tv.vootkids.ui.home.SubscriptionPresenter;
import com.quanoza.tv.vootkids.ui.parentZone.prefrence.AppUseageLimitDialogFrament;
import com.quanoza.tv.vootkids.ui.profile.ErrorDialogFragment;
import com.quanoza.tv.vootkids.ui.splashscreen.SplashActivity;
import com.quanoza.tv.vootkids.util.NetworkUtils;
import com.quanoza.tv.vootkids.util.AppState;
import com.quanoza.tv.vootkids.util.AppUtils;
import com.quanoza.tv.vootkids.n.logout.LogoutManager;
import com.quanoza.tv.vootkids.util.BackgroundMusic;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.DebugLog;
import com.quanoza.tv.vootkids.util.DialogUtils;
import com.quanoza.tv.vootkids.util.LanguagePrefs;
import com.quanoza.tv.vootkids.util.Navigator;
import com.quanoza.tv.vootkids.util.UserPrefs;
import app.common.model.FlagValue;

public abstract class BaseActivity extends FragmentActivity implements EventListener {

  /**
   * Serves both as the log tag and as the subscriber tag passed to EventSubscriber.
   */
  private static final String TAG = BaseActivity.class.getSimpleName();

  /**
   * Request code that onActivityResult checks to pick out the partner token reply.
   */
  protected final static int REQUEST_TS_TOKEN_CODE = 1001;

  protected final static String TAG_EXIT_CONFIRMATION_DIALOG = "exit_confirmation_dialog";

  /**
   * Set by BaseActivity_MembersInjector during onCreate and cleared in onDestroy; logout, the
   * analytics tracker and SubscriptionPresenter all take the client from here.
   */
  public VootApiClient mNetworkManager;

  /**
   * Last no-network dialog shown; both network callbacks dismiss it first, so at most one stays on
   * screen.
   */
  private ErrorDialogFragment mNoNetworkDialog;

  /**
   * Subclasses return true to allow music; with the default false, setBackgroundMusic always
   * pauses it.
   */
  protected boolean isBackgroundMusicRequired() {
    return false;
  }

  /**
   * Non-null only while subscribed, between registerEvents and unregisterEvents.
   */
  private EventSubscriber mRxBusHelper;

  protected EventRelay mRxBus;

  /**
   * Set true by fetchTataSkyToken only when the partner app is absent; onActivityResult does not
   * set it.
   */
  protected boolean mIsTataSkyTokenFetched = false;

  /**
   * Acts only on FlagValue events with a non-null flag; unknown flags are ignored. A revoked
   * refresh token logs out when UserPrefs.isOnline is false and tries a silent partner login
   * otherwise.
   */
  private void NavigateLimitReachedDialogBox(Object event) {
    if (event instanceof FlagValue && ((FlagValue) event).getFlag() != null) {
      // The non-null check above is needed because switching on a null String throws
      // NullPointerException.
      switch (((FlagValue) event).getFlag()) {
        case "daily_limit_reached":
          // Passes limit type 2 here and 1 for the bed-time flag; only
          // AppUseageLimitDialogFrament.getInstance interprets these values.
          displayLimitReachedFragment(2);
          break;
        case "event_bed_time_linit_reached":
          // The bed-time dialog is shown only when ConfigManager reports a debug configuration.
          if(ConfigManager.isDebug()){
            displayLimitReachedFragment(1);
          }
          break;
        case "refresh_token_revoked":
          if (!UserPrefs.isOnline(this)) {
            LogoutManager.logoutWithReason(this, mNetworkManager, true,
                "Refresh Token Invalid");
          } else {
            handleSilentLoginForPartners();
          }
          break;
      }
    }

  }

  private void displayLimitReachedFragment(int limitType) {
    // No limit dialog while the limits are paused or the verified-age flag is set.
    if (!AppState.getUsageLimitsPaused() && !AppState.getVerifiedAge()) {

      AppUseageLimitDialogFrament mAppUsageLimitFragment =
          AppUseageLimitDialogFrament.getInstance(limitType);

      // A null instance or one already visible is skipped, so repeated limit events do not stack
      // dialogs; music is paused only when a dialog is actually shown.
      if (mAppUsageLimitFragment != null && !mAppUsageLimitFragment.isVisible()) {
        mAppUsageLimitFragment.show(getSupportFragmentManager(),
            AppUseageLimitDialogFrament.class.getSimpleName());
        BackgroundMusic.pause();
      }
    }


  }

  /**
   * Comparing against the literal first keeps a null status from throwing. Statuses other than new
   * and expired, and other event types, are ignored. Both handled cases end up finishing this
   * activity.
   */
  public void handleEvents(Object event) {

    if (event instanceof SubscriptionEvent) {
      SubscriptionEvent se = (SubscriptionEvent) event;
      if ("new".equals(se.getStatus())) {
        this.showNewSubscriberMessage();
      } else if ("expired".equals(se.getStatus())) {
        Navigator.openSubscriptionExpired(this, false, MixpanelTracker.postLoginEvent("postLogin"));
        finish();
      }
    }
  }

  /**
   * Registered in onResume and removed in onPause, so it reacts only while the activity is
   * resumed. Several of its actions can fire for one change, so either callback may run more than
   * once in a row.
   */
  BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      // Connection state comes from NetworkUtils.isOnline, not from the broadcast's extras.
      if (NetworkUtils.isOnline()) {
        DebugLog.logDebug(TAG, "network has connected");
        onNetworkConnected();
      } else {
        DebugLog.logDebug(TAG, "network has disconnected");
        onNetworkDisconnected();
      }
    }
  };

  /**
   * Injection follows super.onCreate; subclasses must call super.onCreate before touching
   * mNetworkManager or mRxBus, which are null until then.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    DroozerApplication.getInstance().getAppComponent().inject(this);

  }

  /**
   * After this both injected references are null, so nothing that uses them may run once the
   * activity is destroyed.
   */
  @Override protected void onDestroy() {
    super.onDestroy();

    this.mRxBus = null;

    this.mNetworkManager = null;

  }

  /**
   * Every event passes through both handlers in this order, and each ignores types it does not
   * know.
   */
  @Override public void onEventTrigger(Object event) {
    NavigateLimitReachedDialogBox(event);
    this.handleEvents(event);
  }

  protected void onNetworkConnected() {
    if (mNoNetworkDialog != null) {
      mNoNetworkDialog.dismiss();
    }

    // The disconnected flag is false while connected and set to true by onNetworkDisconnected.
    AppState.setNetworkDisconnected(false);

  }

  /**
   * Repeated disconnect broadcasts replace the dialog instead of adding a new one each time;
   * setCancelable(true) lets the user close it with back.
   */
  protected void onNetworkDisconnected() {
    if (mNoNetworkDialog != null) {
      mNoNetworkDialog.dismiss();
    }

    mNoNetworkDialog =
        DialogUtils.showErrorDialog(getSupportFragmentManager(), getString(R.string.no_internet_error_title),
            getString(R.string.no_internet_error_message));

    mNoNetworkDialog.setCancelable(true);

    AppState.setNetworkDisconnected(true);
  }

  /**
   * Undoes onResume's registrations before super.onPause. unregisterReceiver throws
   * IllegalArgumentException for a receiver that is not registered, so the two calls must stay
   * paired.
   */
  @Override protected void onPause() {
    unregisterEvents();
    unregisterNetworkReceiver();
    super.onPause();
  }

  /**
   * Registering here and removing in onPause keeps the receiver and subscription active only while
   * resumed; music is re-evaluated on every resume.
   */
  @Override protected void onResume() {
    super.onResume();

    registerNetworkReceiver();
    registerEvents();
    setBackgroundMusic();


  }

  @Override protected void onStop() {
    super.onStop();
  }

  /**
   * Subscribes this activity so bus events reach onEventTrigger; the null check prevents a second
   * subscription if this is called twice.
   */
  private void registerEvents() {
    if (mRxBusHelper == null) {
      mRxBusHelper = new EventSubscriber();
      mRxBusHelper.subscribe(mRxBus, TAG, this);
    }
  }

  private void registerNetworkReceiver() {

    // Wi-Fi and general connectivity actions all go to the same receiver, which ignores which one
    // fired. These are sticky broadcasts, so registering usually delivers the latest one at once
    // and reports the current state on resume.
    IntentFilter wifiIntentFilter = new IntentFilter();
    wifiIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
    wifiIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    wifiIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

    registerReceiver(mNetworkReceiver, wifiIntentFilter);
  }

  /**
   * Clears the session only when a stored token exists and differs from the incoming one. Stored A
   * with incoming B clears it; no stored token just saves; stored A with no TOKEN extra also
   * clears, since equals(null) is false. The new details are saved in every case.
   */
  private void saveTokenDetais(Intent intent) {

    if (intent != null) {
      PartnerDetails pd = UserPrefs.getPartnerDetails(DroozerApplication.getAppContext());
      String token = intent.getStringExtra("TOKEN");

      if (pd != null && pd.getToken() != null && !pd.getToken().equals(token)) {
        AppUtils.clearUserSession("TSKY Token changed");
        sendDataMonkBatchRequest();
      }

      String deviceType = intent.getStringExtra("DEVICE_TYPE");
      String source = intent.getStringExtra("SOURCE");
      String dsn = intent.getStringExtra("DSN");

      DebugLog.logDebug("TATASKY TOKEN", "source: " + source + " dsn: " + dsn);
      UserPrefs.savePartnerDetails(DroozerApplication.getAppContext(),
          new PartnerDetails(token, deviceType, source, dsn));
    }
  }

  /**
   * Resets the saved session id to null before DataMonkTracker schedules its batch work with the
   * current client.
   */
  private void sendDataMonkBatchRequest() {
    UserPrefs.saveSessionId(DroozerApplication.getAppContext(),
        null);

    DataMonkTracker.create(mNetworkManager).scheduleBatchWork();
  }

  /**
   * Resetting the helper to null lets the next registerEvents subscribe again.
   */
  private void unregisterEvents() {
    if (mRxBusHelper != null) {
      mRxBusHelper.unsubscribe();
      mRxBusHelper = null;
    }
  }

  private void unregisterNetworkReceiver() {
    unregisterReceiver(mNetworkReceiver);
  }

  /**
   * If the partner app is installed, starts the activity for its action for a result, which
   * arrives in onActivityResult under REQUEST_TS_TOKEN_CODE. Otherwise the token step is marked
   * done at once.
   */
  public void fetchTataSkyToken() {

    if (AppUtils.isTataSkyPaytvInstalled()) {

      DebugLog.logDebug("TATASKY TOKEN", "Start broadcasting");

      Intent intent = new Intent("com.tataskymore.validate.device");

      startActivityForResult(intent, REQUEST_TS_TOKEN_CODE);
    } else {
      mIsTataSkyTokenFetched = true;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);

    // Only the token request is handled here. RESULT_OK without data saves nothing, and result
    // codes other than OK and CANCELED are ignored.
    if (requestCode == REQUEST_TS_TOKEN_CODE) {

      if (resultCode == RESULT_OK) {
        if (data != null) {
          saveTokenDetais(data);
        }

      } else if (resultCode == RESULT_CANCELED) {
        // On cancel, the session is cleared only if the partner app is still installed and
        // UserPrefs.isOnline is true.
        if (AppUtils.isTataSkyPaytvInstalled() && UserPrefs.isOnline(
            DroozerApplication.getAppContext())) {
          AppUtils.clearUserSession("TSKY OPEN Device - SDK Error");
          sendDataMonkBatchRequest();
        }
      }
    }
  }

  /**
   * Pops back to the bottom entry inclusive, so the whole back stack goes, not just the top entry:
   * with entries A, B and C, all three are popped.
   */
  public void popBackRecent() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    if (fragmentManager.getBackStackEntryCount() > 0) {
      fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
  }

  /**
   * True when the intent carries a base_item extra, or a data URI with at least one path segment.
   */
  protected boolean hasDeeplink() {
    return (getIntent() != null && getIntent().getExtras() != null
        && getIntent().getExtras().getSerializable("base_item") != null)
        || (getIntent().getData() != null && getIntent().getData().getPathSegments() != null
        && !getIntent().getData().getPathSegments().isEmpty());
  }

  /**
   * The intent's data string goes to AppState.setDeepLinkUrl and the SOURCE extra to setDeepLinkSource;
   * clearDeepLink resets both. Any exception is printed and swallowed.
   */
  protected void saveDeepLink() {

    try {
      if (getIntent() != null && getIntent().getDataString() != null && !TextUtils.
          isEmpty(
          getIntent().getDataString())) {
        AppState.setDeepLinkUrl(getIntent().getDataString());

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("SOURCE")) {
          AppState.setDeepLinkSource(getIntent().getExtras().getString("SOURCE"));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void clearDeepLink() {
    // Each value is reset only when set, so with no deep link stored this changes nothing.
    if (AppState.getDeepLinkUrl() != null) AppState.setDeepLinkUrl(null);
    if (AppState.getDeepLinkSource() != null) AppState.setDeepLinkSource(null);
  }

  protected void setBackgroundMusic() {
    // Posted, so the check runs after the current lifecycle callback returns. Music plays only if
    // the subclass opts in, none of guest mode, dark theme or the limits pause is on, and the
    // preference equals R.string.on; otherwise it is paused.
    new Handler().post(() -> {
      if (isBackgroundMusicRequired()
          && !AppState.getGuestMode()
          && !AppState.getDarkTheme()
          && !AppState.getUsageLimitsPaused()
          && DroozerApplication.getAppContext().getString(R.string.on).equals(
          LanguagePrefs.getBackgroundMusic(DroozerApplication.getAppContext())))

      {
        BackgroundMusic.play();
      } else {
        BackgroundMusic.pause();
      }
    });
  }

  /**
   * The title is upper-cased with the default locale. The activity finishes after starting the
   * alert screen, so back does not return here.
   */
  public void showNewSubscriberMessage() {
    String title =
        getResources().getString(R.string.new_user_subscription_title).toUpperCase();
    String description =
        getResources().getString(R.string.new_user_subscription_description);

    Intent intent = new Intent(this, SubscriptionExpiredAlertActivity.class);
    intent.putExtra("QRCODE", "QRCODE");
    intent.putExtra("param_message", description);
    intent.putExtra("param_title", title);
    startActivity(intent);
    finish();
  }

  /**
   * Does nothing once the activity is finishing. commitAllowingStateLoss lets the commit go
   * through after state is saved, at the cost of losing it on restore. executePendingTransactions
   * applies it at once, so the fragment is in place when this returns. The three helpers below
   * follow the same steps.
   */
  protected void replaceFragmentWithBackStack(Fragment fragment, int containerId, String tag) {
    if (!isFinishing()) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction ft = fragmentManager.beginTransaction();
      ft.replace(containerId, fragment, tag);
      // The tag is also the back-stack entry name, so back undoes this replace.
      ft.addToBackStack(tag);
      ft.commitAllowingStateLoss();
      fragmentManager.executePendingTransactions();
    }
  }

  protected void addFragmentWithBackStack(Fragment fragment, int containerId, String tag) {
    if (!isFinishing()) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction ft = fragmentManager.beginTransaction();
      ft.add(containerId, fragment, tag);
      ft.addToBackStack(tag);
      ft.commitAllowingStateLoss();
      fragmentManager.executePendingTransactions();
    }
  }

  /**
   * Like addFragmentWithBackStack but without a back-stack entry, so back does not remove the
   * fragment.
   */
  protected void addFragment(Fragment fragment, int containerId, String tag) {
    if (!isFinishing()) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction ft = fragmentManager.beginTransaction();
      ft.add(containerId, fragment, tag);
      ft.commitAllowingStateLoss();
      fragmentManager.executePendingTransactions();
    }
  }

  protected void replaceFragment(Fragment fragment, int containerId, String tag) {
    if (!isFinishing()) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction ft = fragmentManager.beginTransaction();
      ft.replace(containerId, fragment, tag);
      ft.commitAllowingStateLoss();
      fragmentManager.executePendingTransactions();
    }
  }

  protected void clearBackstack() {

    FragmentManager fm = getSupportFragmentManager();

    // popBackStack is asynchronous, so the count stays fixed during the loop and one pop is queued
    // per entry; the pops run later on the main thread.
    for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
      fm.popBackStack();
    }
  }

  protected void emptyBackStack() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // Queues one pop per entry, the same way as clearBackstack.
    for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
      fragmentManager.popBackStack();
    }
  }

  protected void relaunchApp() {
    Intent i = new Intent(this, SplashActivity.class);
    i.putExtra("deeplink", "deeplink");
    // NEW_TASK with CLEAR_TASK removes the current task's activities, so the splash screen starts
    // as the root of a fresh task.
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(i);
  }

  protected void skipParentalPinScreen() {
    Intent result = new Intent();
    // Returns RESULT_OK and a true extra_pin_confirmed_or_created flag to the caller, then
    // finishes.
    result.putExtra("extra_pin_confirmed_or_created", true);
    setResult(RESULT_OK, result);
    finish();
  }

  /**
   * Only onSubscriptionStatusFailure acts: it logs out when UserPrefs.isOnline is false and
   * relaunches otherwise. The other callbacks are empty, so no progress, error or success UI is
   * shown.
   */
  protected void handleSilentLoginForPartners() {

    BaseLoginView baseLoginview = new BaseLoginView() {
      @Override public void showProgressDialog(boolean shouldShow) {

      }

      @Override public void showNoInternetDialog() {

      }

      @Override public void showErrorDialog(String errorMessage) {

      }

      @Override public void startSignIn() {

      }

      @Override public void showUpSellScreen() {

      }

      @Override public void proceedNextScreen() {

      }

      @Override public void onSubscriptionStatusResponse(SubscriptionState subscriptionState) {

      }

      @Override public void onSubscriptionStatusFailure(Boolean hasReceiptInfo) {
        if (!UserPrefs.isOnline(DroozerApplication.getAppContext())) {
          LogoutManager.logoutWithReason(DroozerApplication.getAppContext(),
              mNetworkManager, true, "Partner subscription info failure");
        } else {
          BaseActivity.this.relaunchApp();
        }
      }
    };

    SubscriptionPresenter subscriptionPresenter =
        new SubscriptionPresenter(baseLoginview, this.mNetworkManager);
    subscriptionPresenter.loadSubscription(true);
  }
}
