/*
 * Loads Firebase Remote Config and copies selected values into app state and user preferences.
 * initFirebaseRemoteConfig sets a fetch interval and XML defaults, applies the values available at
 * that moment, and then applies them again once fetchAndActivate finishes, whether it succeeds or
 * fails. Each apply parses the A/B experiment JSON into ConfigManager and AppState, records the
 * gamification flag, and saves the best-plan JSON and Jio upsell values into preferences. The
 * public getters parse JSON from Remote Config again on every call, or read the saved preferences,
 * and return null whenever a nested part is missing.
 */
package com.quanoza.tv.vootkids.firebaseremote;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.android.tvlogin.jio.model.JioConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.data.model.response.ABExperimentRcResponse;
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade;
import com.quanoza.tv.vootkids.util.AbTestManager;
import com.quanoza.tv.vootkids.util.AppState;
import com.quanoza.tv.vootkids.util.AppUtils;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.DebugLog;
import com.quanoza.tv.vootkids.util.UserPrefs;
import com.quanoza.tv.vootkids.util.config.AppConstants;

/**
 * Manager to fetch all the firebase configurations
 */
public class FirebaseRemoteConfigManager {

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Lazily created shared instance, guarded by the synchronized getInstance.
     */
    private static FirebaseRemoteConfigManager mFirebaseConfig;

    public static synchronized FirebaseRemoteConfigManager getInstance() {
        if (mFirebaseConfig == null) {
            mFirebaseConfig = new FirebaseRemoteConfigManager();
        }
        return mFirebaseConfig;
    }

    /**
     * Stores each experiment's int value and boolean status in AppState under the experiment's
     * name, skipping null entries and entries with an empty name. A null response writes nothing.
     */
    private void setABExperimentDefaultValues(ABExperimentRcResponse abExperiment){
        if(abExperiment != null) {
            for (int i = 0; i < abExperiment.getExperiments().size(); i++) {
                if(abExperiment.getExperiments().get(i)!=null && !TextUtils.isEmpty(abExperiment.getExperiments().get(i).getName())) {
                    AppState.INSTANCE.putIntExperiment(abExperiment.getExperiments().get(i).getName(), abExperiment.getExperiments().get(i).getValue());
                    AppState.INSTANCE.putBooleanExperiment(abExperiment.getExperiments().get(i).getName(), abExperiment.getExperiments().get(i).getStatus());
                }
            }
        }
    }

    /**
     * Parses the raw experiments JSON, then hands the same object both to ConfigManager and to the
     * AppState default-value step.
     */
    private void updateABExperiments(String abExperiments) {
        ABExperimentRcResponse abExperiment = new Gson().fromJson(abExperiments,
                ABExperimentRcResponse.class);

        ConfigManager.setExperiments2(abExperiment);
        setABExperimentDefaultValues(abExperiment);

    }
    @SuppressLint("LongLogTag")
    private void updateRemoteConfigSettings() {

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        boolean recommendGamification = firebaseRemoteConfig.getBoolean(AppConstants.recommendGamificationKey);
        String abExperiments = firebaseRemoteConfig.getString(AppConstants.abExperimentsKey);


        updateABExperiments(abExperiments);
        AbTestManager.checkActiveExperiments();
        AnalyticsFacade.trackTvLaunch();
        UserPrefs.savePinFlag(DroozerApplication.getAppContext(), recommendGamification);

        // The Jio config is parsed here and saved only if parsing yields an object, so an absent
        // config leaves earlier saved values in place.
        JioConfig jioConfig = AppUtils.fromJson(firebaseRemoteConfig.getString("jio_config"), JioConfig.class);
        // Best plans are stored as raw JSON and parsed later by getBestPlans.
        UserPrefs.saveBestPlans(DroozerApplication.getAppContext(),firebaseRemoteConfig.getString("best_value_plans"));
        saveJioPreference(jioConfig);
    }


    /**
     * Parses the app_config string again on each call, with no caching; the derived getters below
     * each trigger a fresh parse.
     */
    public RcAppConfig getAppConfig(){
        return AppUtils.fromJson(FirebaseRemoteConfig.getInstance().getString("app_config"), RcAppConfig.class);
    }


    /**
     * Returns the Xiaomi upshell section of the subscription config, or null if either level is
     * missing.
     */
    public XiaomiUpshellConfig getPactchwallUpshellConfig(){
        SubscriptionConfig subscriptionConfig = getSubscriptionConfig();
        return (subscriptionConfig != null && subscriptionConfig.getXiaomiUpshell() != null) ? subscriptionConfig.getXiaomiUpshell(): null;
    }

    private SubscriptionConfig getSubscriptionConfig(){
          return AppUtils.fromJson(FirebaseRemoteConfig.getInstance().getString("subscription_config"), SubscriptionConfig.class);
    }

    public String getSessionLogoutMessage(){
           RcAppConfig appConfig = getAppConfig();
           return (appConfig != null && appConfig.getLogoutMessage() != null) ? appConfig.getLogoutMessage().getMessage(): null;
    }

    /**
     * Walks subscription config, then upsell, then the text, returning null at the first missing
     * level.
     */
    public String getTncAcceptText(){
        SubscriptionConfig subscriptionConfig = getSubscriptionConfig();
        return (subscriptionConfig != null && subscriptionConfig.getUpSell()!= null && subscriptionConfig.getUpSell().getTncAcceptText() != null) ? subscriptionConfig.getUpSell().getTncAcceptText(): null;
    }


    public BingSubscription getBingeSubscription(){
        RcAppConfig rcAppConfig = getAppConfig();
        return (rcAppConfig != null && rcAppConfig.getBingSubscription() != null) ? rcAppConfig.getBingSubscription(): null;
    }

    public ExitPopUpConfig getExitPopUpConfig(){
        RcAppConfig appConfig = getAppConfig();
        return (appConfig != null && appConfig.getExitPopUpConfig() != null) ? appConfig.getExitPopUpConfig(): null;
    }

    /**
     * Reads the best-plan JSON saved by updateRemoteConfigSettings and returns null when nothing
     * has been stored yet.
     */
    public RCBestPlans getBestPlans(){
        return (!TextUtils.isEmpty(UserPrefs.getBestPlans(DroozerApplication.getAppContext())))?  AppUtils.fromJson(UserPrefs.getBestPlans(DroozerApplication.getAppContext()), RCBestPlans.class) : null;
    }


    /**
     * Must be called before the getters can see fetched values; until the fetch completes they see
     * cached or default values.
     */
    public void initFirebaseRemoteConfig() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A fetch interval of 30000 seconds is about 8.3 hours, so fetches within that window
        // reuse the cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(30000L).build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Applies values at once so app state is filled before the network fetch completes.
        updateRemoteConfigSettings();

        // Both listeners re-apply the config, so a failed fetch still refreshes state from cached
        // or default values.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnFailureListener(e -> updateRemoteConfigSettings())
                .addOnSuccessListener(b -> {
                    updateRemoteConfigSettings();
                    DebugLog.logDebug("Installations", "Firebase complete: " + b);
                });

    }

    /**
     * Persists both Jio upsell values from a non-null config, and getJioUpSellUrl and
     * getJioUpSellQrCode read them back.
     */
    public void saveJioPreference(JioConfig jioConfig) {

        if (jioConfig != null) {
            UserPrefs.saveJioUpsellUrl(DroozerApplication.getAppContext(), jioConfig.getJioUpsellUrl());
            UserPrefs.saveJioUpsellQrCode(DroozerApplication.getAppContext(), jioConfig.getJioUpSellQrCodeUrl());
        }
    }

    public String getJioUpSellUrl(){
        return UserPrefs.getJioUpsellUrl(DroozerApplication.getAppContext());
    }

    public String getJioUpSellQrCode(){
        return UserPrefs.getJioUpsellQrCode(DroozerApplication.getAppContext());
    }
}
