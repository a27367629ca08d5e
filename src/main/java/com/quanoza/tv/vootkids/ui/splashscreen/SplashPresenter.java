/*
 * Runs the splash screen's network steps and reports each outcome back through SplashView
 * callbacks. The config, token, partner-config and home methods first check connectivity and show
 * the no-internet dialog instead of sending a request when offline. Config and partner config wrap
 * their request in a progress dialog and log failures as Crashlytics non-fatals. The feature check
 * compares the server's feature list with the locally configured one. Home loading and refresh go
 * to a SubscriptionPresenter built on the same view and client.
 */
package com.quanoza.tv.vootkids.ui.splashscreen;

import android.text.TextUtils;

import app.di.BaseObserver;

import com.android.tvlogin.login.base.BaseResponse;
import com.android.tvlogin.login.model.signInResponse.FeatureList;
import com.android.tvlogin.login.model.signInResponse.Features;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade;
import com.quanoza.tv.vootkids.base.BasePresenter;
import com.quanoza.tv.vootkids.data.crashlytics.CrashlyticsManager;
import com.quanoza.tv.vootkids.data.model.config.OsSpecificVersion;
import com.quanoza.tv.vootkids.data.responseModel.GenerateTokenResponse;
import com.quanoza.tv.vootkids.data.responseModel.config.ConfigModel;
import com.quanoza.tv.vootkids.data.responseModel.config.PartnerConfigModel;
import com.quanoza.tv.vootkids.network.ResponseCallback;
import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.ui.home.SubscriptionPresenter;
import com.quanoza.tv.vootkids.util.NetworkUtils;
import com.quanoza.tv.vootkids.util.AppHelper;
import com.quanoza.tv.vootkids.util.AppUtils;
import com.quanoza.tv.vootkids.util.DebugLog;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class SplashPresenter implements BasePresenter {
    /**
     * Log tag used by the feature-check debug lines.
     */
    public String tag = SplashPresenter.class.getSimpleName();
    /**
     * Receives every result and dialog request from this presenter; the same instance is handed to
     * homeController.
     */
    SplashView view;
    VootApiClient apiService;
    SubscriptionPresenter homeController;


    public SplashPresenter(SplashView view, VootApiClient apiService) {
        this.view = view;
        this.apiService = apiService;
        // homeController shares this view and client, so its results arrive at the same
        // SplashView.
        homeController = new SubscriptionPresenter(view, apiService);
    }

    public void handleSignIn(String refreshToken, OsSpecificVersion storeData) {
        // No request is made: the version status worked out from the refresh token and store data
        // goes straight to onTokenError, whatever it is.
        view.onTokenError(AppUtils.getVersionStatus(refreshToken, storeData));
    }

    public void fetchConfig() {
        if (NetworkUtils.isOnline()) {
            // The dialog is shown only on the online path, and each callback hides it before
            // notifying the view, so it is already closed when the view's handler runs.
            view.showProgressDialog(true);
            apiService.fetchConfig(new ResponseCallback<ConfigModel>() {
                @Override
                public void onSuccess(ConfigModel data) {
                    view.showProgressDialog(false);
                    view.onConfigLoaded(data);
                }

                @Override
                public void onFailure(ConfigModel errorResponse) {
                    view.showProgressDialog(false);
                    view.onConfigError(errorResponse);
                    // The server's error text is logged when present; a null response or empty
                    // message falls back to a fixed reason, so every failure is recorded.
                    if ((errorResponse != null) && !TextUtils.isEmpty(errorResponse.getError())) {
                        CrashlyticsManager.logNonFatalException(new Throwable("Config API failed::"),
                                errorResponse.getError());
                    } else {
                        CrashlyticsManager.logNonFatalException(new Throwable("Config API failed::"),
                                " API failed reason unknown::");
                    }
                }
            });
        } else {
            // Offline, no request is sent, so neither onConfigLoaded nor onConfigError fires.
            view.showNoInternetDialog();
        }
    }

    public void generateToken() {
        if (NetworkUtils.isOnline()) {
            // Unlike the config request, no progress dialog is shown here.
            apiService.generateDataMonkToken(new ResponseCallback<GenerateTokenResponse>() {
                @Override
                public void onSuccess(GenerateTokenResponse data) {
                    view.onTokenGenerated(data);
                }

                @Override
                public void onFailure(GenerateTokenResponse errorResponse) {
                    // Failure goes to the same callback as success, so onTokenGenerated has to
                    // tell them apart from the response it gets, which may be an error body.
                    view.onTokenGenerated(errorResponse);
                }
            });
        } else {
            view.showNoInternetDialog();
        }
    }

    public void fetchFeatures(boolean refresh) {
        // The request is attempted only when UserPrefs.isOnline reports false and a user id is
        // stored; on every path the view ends with one onFeaturesLoaded call, where null means
        // nothing to report.
        if (!UserPrefs.isOnline(DroozerApplication.getAppContext()) &&
                UserPrefs.hasUserId(DroozerApplication.getAppContext())) {
            // The request is built again for the actual call; this first build only checks that
            // one can be made.
            if (NetworkUtils.buildFeatureListRequest() != null) {
                apiService.fetchFeatureList(new BaseObserver<FeatureList>() {
                    @Override
                    public void onSuccess(FeatureList data) {
                        if (data != null && data.getFeatures() != null && !data.getFeatures().isEmpty()) {
                            // The server list is stored before filtering, so it is saved even when
                            // the view ends up receiving null.
                            UserPrefs.saveFeatureList(DroozerApplication.getAppContext(), data);
                            ArrayList<Features> newUpdateFeatures = new ArrayList<>();
                            for (Features feature : data.getFeatures()) {
                                DebugLog.logDebug(tag, "Tnc Current Feature  -> Id : " + feature.getId());
                                DebugLog.logDebug(tag, "Tnc Current Feature -> status  " + feature.getStatus());
                                // The local list is read again for each server feature; if it is
                                // null, that feature cannot be collected.
                                List<Features> localFeatures = ConfigManager.getFeatureList().getFeatures();
                                // Features still switched on at the server are skipped.
                                if (feature.getStatus()) {
                                    DebugLog.logDebug(tag, "Tnc Current Feature -> status  " + feature.getStatus());
                                    continue;
                                }
                                // Collect features that are off on the server but enabled locally
                                if (localFeatures != null) {
                                    // indexOf matches by Features.equals. Example: server sends A
                                    // (status true), B (false), C (false), and locally B is
                                    // enabled and C is not. A is skipped, C fails isEnable, so
                                    // only B is collected.
                                    if (localFeatures.indexOf(feature) >= 0 && localFeatures.get(localFeatures.indexOf(feature)).isEnable()) {
                                        DebugLog.logDebug(tag, "Tnc Current Feature -> status  " + feature.getStatus());
                                        newUpdateFeatures.add(feature);
                                    }
                                }
                            }

                            // An empty result is reported as null, never as an empty list.
                            if (!newUpdateFeatures.isEmpty()) {
                                view.onFeaturesLoaded(newUpdateFeatures);
                            } else {
                                view.onFeaturesLoaded(null);
                            }
                        } else {
                            view.onFeaturesLoaded(null);
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse errorResponse) {
                        // A failed request is reported the same way as having nothing to report.
                        view.onFeaturesLoaded(null);
                    }
                }, NetworkUtils.buildFeatureListRequest());
            } else {
                view.onFeaturesLoaded(null);
            }
        } else {
            view.onFeaturesLoaded(null);
        }
    }


    /**
     * Method to load home
     */
    public void loadHome() {
        // Online, the work moves to homeController, whose results reach this view.
        if (NetworkUtils.isOnline()) {
            homeController.loadUserIdentity();
        } else
            view.showNoInternetDialog();
    }


    public void fetchPartnerConfig() {
        // When this device check fails, the method does nothing, not even the offline dialog.
        if (AppHelper.isJioTvDevice()) {
            if (NetworkUtils.isOnline()) {
                view.showProgressDialog(true);
                apiService.fetchPartnerConfig(new ResponseCallback<PartnerConfigModel>() {
                    @Override
                    public void onSuccess(PartnerConfigModel data) {
                        view.showProgressDialog(false);
                        view.onPartnerConfigLoaded(data);
                    }

                    @Override
                    public void onFailure(PartnerConfigModel errorResponse) {
                        // Follows the config failure path: the dialog is hidden, the view is told,
                        // and a non-fatal is logged with the server text or the fixed fallback
                        // reason.
                        view.showProgressDialog(false);
                        view.onPartnerConfigError(errorResponse);
                        if ((errorResponse != null) && !TextUtils.isEmpty(errorResponse.getError())) {
                            CrashlyticsManager.logNonFatalException(new Throwable("Partner Config API failed::"),
                                    errorResponse.getError());
                        } else {
                            CrashlyticsManager.logNonFatalException(new Throwable("Partner Config API failed::"),
                                    " API failed reason unknown::");
                        }
                    }
                });
            } else {
                view.showNoInternetDialog();
            }
        }
    }

    public void refreshHome() {
        if (NetworkUtils.isOnline()) {
            // The flag passed to loadSubscription is always true here.
            homeController.loadSubscription(true);
        } else
            view.showNoInternetDialog();
    }

    public void updateFeature(boolean notify, Features feature) {
        // Sent without a connectivity check or progress dialog; feature must be non-null, because
        // its id is read to build the request before anything is sent.
        apiService.updateFeatureList(new BaseObserver<FeatureList>() {
            @Override
            public void onSuccess(FeatureList data) {
                if (data != null) {
                    // The response goes to mergeFeatureList, unlike fetchFeatures, which uses
                    // saveFeatureList; the terms-accepted event is tracked only after a non-null
                    // response.
                    UserPrefs.mergeFeatureList(DroozerApplication.getAppContext(), data);
                    AnalyticsFacade.trackTermsAccepted();
                }
            }

            @Override
            public void onFailure(BaseResponse errorResponse) {
            }
        }, NetworkUtils.buildUpdateFeatureRequest(feature.getId()));
    }

    /**
     * The lifecycle hooks are empty, so nothing here releases the view or cancels requests already
     * sent.
     */
    @Override
    public void destroy() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

}
