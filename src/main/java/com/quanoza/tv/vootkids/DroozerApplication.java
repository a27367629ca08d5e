/*
 * Sets up process-wide services when the app process starts, and reacts to the whole app moving
 * between foreground and background. onCreate publishes the instance and context through static
 * fields that other classes read. It then builds the dependency graph, registers with
 * ProcessLifecycleOwner and starts DRM capability detection on a new thread. After that, ON_START,
 * ON_STOP and ON_RESUME callbacks drive usage-limit timers, session counting and analytics. They
 * share the static flags inBackground and backgroundHandled, so app-access tracking fires at most
 * once between two ON_STOP events.
 */
package com.quanoza.tv.vootkids;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.kaltura.playkit.PKDrmParams;
import com.kaltura.playkit.player.MediaSupport;
import com.kaltura.playkit.player.PKDeviceCapabilitiesInfo;
import com.quanoza.tv.vootkids.alexa.AlexaCapabilityUploader;
import com.quanoza.tv.vootkids.util.BackgroundSyncHelper;
import com.quanoza.tv.vootkids.recomendation.deeplink.RecommendationAlarm;
import com.quanoza.tv.vootkids.firebaseremote.FirebaseRemoteConfigManager;
import com.quanoza.tv.vootkids.firesticklauncher.CapabilityBroadcaster;
import com.quanoza.tv.vootkids.injection.component.DaggerAppComponent;
import com.quanoza.tv.vootkids.injection.component.ViewVisitor;
import com.quanoza.tv.vootkids.di.provider.AppModule;
import com.quanoza.tv.vootkids.di.provider.NetworkModule;
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade;
import com.quanoza.tv.vootkids.util.AppState;
import com.quanoza.tv.vootkids.util.AppUtils;
import com.quanoza.tv.vootkids.util.AppHelper;
import com.quanoza.tv.vootkids.util.BackgroundMusic;
import com.quanoza.tv.vootkids.util.DebugLog;
import com.quanoza.tv.vootkids.util.PrefsStore;
import com.quanoza.tv.vootkids.util.SessionTimer;
import com.quanoza.tv.vootkids.util.SoundPlayer;
import com.quanoza.tv.vootkids.util.UserPrefs;
import com.quanoza.tv.vootkids.n.playback.PlaybackUtils;
import com.quanoza.tv.vootkids.utils.timerTask.UsageLimitTimer;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

/**
 * Application singleton
 */

public class DroozerApplication extends Application implements LifecycleObserver {

  /**
   * Set false in onCreate and true on each ON_STOP; updateSessionCount reads it to tell a start
   * after backgrounding from the first start.
   */
  public static boolean inBackground;
  /**
   * True once app access has been tracked for the current foreground period; ON_STOP clears it so
   * the next ON_START can track again.
   */
  public static boolean backgroundHandled;
  public static boolean appInitialized;
  /**
   * Assigned at the top of onCreate, before buildAppComponent and anything else that calls
   * getInstance.
   */
  public static DroozerApplication instance;
  public static Context appContext;
  ViewVisitor appComponent;
  private AlexaCapabilityUploader alexaAgent;

  /**
   * Runs on every ON_START. Example on a non-Fire TV device: the first start has inBackground
   * false, so nothing is tracked. After ON_STOP sets inBackground true and backgroundHandled
   * false, the next start tracks access once and sets backgroundHandled true. On Fire TV the first
   * branch also tracks on the very first start. The stored session total grows by one on each call
   * either way.
   */
  private void updateSessionCount() {
    SessionTimer.startTimer();
    int totalSessions = UserPrefs.getTotalSessions(getAppContext());
    if ((AppHelper.isFireTvDevice()) && !backgroundHandled) {
      backgroundHandled = true;
      AnalyticsFacade.INSTANCE.trackAppAccess();
    }
    if (inBackground && !backgroundHandled) {
      backgroundHandled = true;
      AnalyticsFacade.INSTANCE.trackAppAccess();
    }
    UserPrefs.saveTotalSessions(getAppContext(), totalSessions + 1);
  }


  /**
   * Completion and error both end in unsubscribe(). The Boolean passed to onNext is ignored.
   */
  private void initMediaSupportAsync() {
    // subscribeOn runs the DRM probe on a fresh thread, and observeOn delivers onCompleted and
    // onError on the main thread.
    Observable
        .<Boolean>create(subscriber -> initMediaSupport(subscriber))
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Boolean>() {
          @Override
          public void onCompleted() {
            unsubscribe();

          }

          @Override
          public void onError(Throwable e) {
            unsubscribe();
          }

          @Override
          public void onNext(Boolean success) {

          }
        });

  }

  public static DroozerApplication getInstance() {
    return instance;
  }

  public static Context getAppContext() {
    return appContext;
  }

  public static Context getContext() {
    return appContext;
  }

  public static DroozerApplication getApplicationInstance() {
    return instance;
  }

  /**
   * Setup rx error handler to post errors in logs.
   */
  private void setupRxErrorHandler() {
    // Covers only RxJava 2 (io.reactivex) streams; the rx.Observable chain in
    // initMediaSupportAsync is RxJava 1 and is not routed here. Logging the error, rather than
    // leaving the default handling in place, keeps errors that can no longer reach a subscriber
    // away from the thread's uncaught-exception handler.
    RxJavaPlugins.setErrorHandler((throwable) -> {
      if (throwable != null) {
        if (throwable instanceof UndeliverableException) {
          DebugLog.logMessage("UndeliverableException" + throwable.getMessage());
        } else {
          DebugLog.logMessage("RxException" + throwable.getMessage());
        }
      }
    });
  }

  private ViewVisitor buildAppComponent() {
    // AppModule receives getInstance(), so instance must already be set; onCreate assigns it
    // first.
    return DaggerAppComponent.builder().appModule(new AppModule(getInstance()))
        .networkModule(new NetworkModule(getApplicationContext(), Constants.TRUE_FLAG))
        .build();
  }

  private void initCrashlytics(){
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
  }

  public static boolean isAppInitialized() {
    return appInitialized;
  }

  private void storeDrmSupport(PKDeviceCapabilitiesInfo mSupport, Exception error) {
    // The drm_error Firebase Performance trace, holding the error message and app type, is
    // recorded only when provisioning was performed and an error came back.
    if (mSupport != null && mSupport.isProvisionPerformed() && error != null) {
      String message
          = "DRM Support : Provisioning failed" + error;
      Trace trace = FirebasePerformance.getInstance().newTrace("drm_error");
      trace.start();
      trace.putAttribute("drm_error",
          error.getMessage());
      trace.putAttribute("device_info", AppUtils.getAppType());
      trace.stop();
    }
    // The flag is true if either Widevine scheme is listed. When getSupportedDrmSchemes() gives null, the stored flag
    // keeps its previous value.
    if (mSupport != null && mSupport.getSupportedDrmSchemes() != null) {
      if (!mSupport.getSupportedDrmSchemes().contains(PKDrmParams.Scheme.WidevineCENC)
          && !mSupport.getSupportedDrmSchemes().contains(PKDrmParams.Scheme.WidevineClassic)) {
        PrefsStore.putBooleanPref(this,
            "is_device_support", false);
      } else {
        PrefsStore.putBooleanPref(this, "is_device_support", true);
      }
    }
  }

  private void initMediaSupport(Subscriber<? super Boolean> subscriber) {
    // The callback hands the reported capabilities and any error to storeDrmSupport, which writes
    // the is_device_support preference.
    MediaSupport.initializeDrm(getAppContext(),
        (mSupport, error) -> storeDrmSupport(mSupport, error));

    subscriber.onCompleted();
  }

  private void syncUserId() {
    long minutes = 0;
    // Minutes stay 0 when no session timer exists, so a session is still reported.
    if (SessionTimer.INSTANCE != null) {
      minutes = SessionTimer.getElapsedMinutes();
    }
    AnalyticsFacade.INSTANCE.trackSession(minutes);
  }

  public ViewVisitor getAppComponent() {
    return appComponent;
  }

  public AlexaCapabilityUploader getAlexaAgent() {
    return alexaAgent;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  void onAppBackgrounded() {
    // Stops the usage-limit timers and pauses background music while no activity is visible, and
    // reports the session length. It then resets backgroundHandled so the next ON_START can track
    // app access again.
    AppState.setVerifiedAge(true);
    UsageLimitTimer.getInstance().stopLimitTimers();
    DebugLog.logDebug("DroozerApplication", "app is in background");
    syncUserId();
    inBackground = true;
    backgroundHandled = false;
    BackgroundMusic.pause();
    // Stores the first-launch flag as true at the first background transition; once it is true,
    // the write is skipped.
    if (!UserPrefs.isFirstLaunch(this)) {
      UserPrefs.saveFirstLaunch(getAppContext(), true);
    }
  }

  /**
   * Check if app is in foregound to start limit timer
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onAppForegrounded() {
    // Restarts the usage-limit timers stopped in onAppBackgrounded, then counts the session.
    AppState.setVerifiedAge(false);
    UsageLimitTimer.getInstance().startLimitTimers();
    updateSessionCount();
    DebugLog.logDebug("AppCurrentState", "APP IN FOREGROUND");
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  void onApplicationResume() {
    // Fires on every process-level resume, so capabilities are requested again each time the app
    // comes back.
    CapabilityBroadcaster.requestCapabilities(getInstance());
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // instance and appContext must be set first, because buildAppComponent, the
    // AlexaCapabilityUploader constructor and the static getters read them.
    instance = this;
    appContext = this;
    // Firebase reads its settings from string resources; every Firebase call below needs this first.
    FirebaseApp.initializeApp(this);
    appComponent = buildAppComponent();
    // From here on, ProcessLifecycleOwner delivers the ON_START, ON_STOP and ON_RESUME callbacks
    // above for the whole process rather than per activity.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    initMediaSupportAsync();
    PlaybackUtils.initNetworkWhitelist();
    inBackground = false;
    // isAppInitialized reports true from here, while the remaining setup steps below are still
    // running.
    appInitialized = true;
    initCrashlytics();
    //*DOC: Remote Config Initialization
    FirebaseRemoteConfigManager.getInstance().initFirebaseRemoteConfig();
    SoundPlayer.INSTANCE.init();
    //*DOC: Alexa Initialization
    alexaAgent = new AlexaCapabilityUploader();
    BackgroundSyncHelper.Companion.syncAlexa();
    // Home-screen recommendations refresh half-hourly from now on; a later start re-arms the same alarm.
    RecommendationAlarm.scheduleRecommendationUpdates(this, SystemClock.elapsedRealtime());
    setupRxErrorHandler();
  }
}
