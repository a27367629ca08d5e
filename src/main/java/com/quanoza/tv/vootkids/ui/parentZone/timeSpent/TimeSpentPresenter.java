/*
 * Loads a child profile's usage data for the parent screen from three independent requests: time
 * spent per content type, rewards for a number of days, and the profile's usage minutes. Each
 * request raises the view's progress indicator and lowers it on completion, and its result is
 * stored in a field. updateStats reports an analytics event only once all three stored results are
 * present. The period index set by loadDaily, loadWeekly or loadMonthly decides the day count and
 * timestamp that go with the time-spent request.
 */
package com.quanoza.tv.vootkids.ui.parentZone.timeSpent;

import com.android.tvlogin.login.base.BaseResponse;
import com.google.gson.Gson;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade;
import com.quanoza.tv.vootkids.tracking.PlaybackTracker;
import com.quanoza.tv.vootkids.base.BasePresenter;
import com.quanoza.tv.vootkids.data.model.ProfileUseAgeRequest;
import com.quanoza.tv.vootkids.data.responseModel.appUseageResponce.ProfileUSeageResponce;
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.ParentZoneTimeSpentResponce;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards.ParentZoneRewardsResponce;
import com.quanoza.tv.vootkids.network.ResponseCallback;
import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.util.NetworkUtils;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.UserPrefs;

import app.di.BaseObserver;

import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

class TimeSpentPresenter implements BasePresenter {

    private final TimeSpentView view;
    private final VootApiClient api;
    /**
     * Period name sent with the analytics event.
     */
    private String periodName;
    /**
     * The three latest results; each stays null until its request succeeds, which keeps
     * updateStats from reporting.
     */
    private ParentZoneTimeSpentResponce timeSpentResponse;
    private ParentZoneRewardsResponce rewardsResponse;
    private ProfileUSeageResponce profileUsage;
    /**
     * Index 0, 1 or 2 for day, week or month; the default 0 counts as a single day until a load
     * method sets it.
     */
    private int period;

    public TimeSpentPresenter(TimeSpentView view, VootApiClient api) {
        this.view = view;
        this.api = api;
    }

    /**
     * The URL is a configured template whose placeholders are filled in before the request is
     * sent.
     */
    private void fetchTimeSpent(String url) {

        if (url != null) {
            // Each placeholder is replaced by the stored parent session value, child profile id
            // and user id; a missing value becomes an empty string instead of leaving the
            // placeholder.
            url = url.replace("@ks@", UserPrefs.getParentKs(DroozerApplication.getAppContext()) != null ? UserPrefs.getParentKs(DroozerApplication.getAppContext()) : "");
            url = url.replace("@profileId@", UserPrefs.getChildProfileId(DroozerApplication.getAppContext()) != null ? UserPrefs.getChildProfileId(DroozerApplication.getAppContext()) : "");
            url = url.replace("@uId@", UserPrefs.getUserId(DroozerApplication.getAppContext()) != null ? UserPrefs.getUserId(DroozerApplication.getAppContext()) : "");
        }


        // When offline, no progress is shown and nothing is requested, so the progress counter
        // stays balanced.
        if (!NetworkUtils.isOnline()) {
            view.showNoInternetDialog();
            return;
        }
        view.showProgressDialog(true);
        // Along with the URL, the request carries a timestamp from PlaybackTracker for
        // getPeriodDays() days ago and whether the period is daily.
        api.fetchParentTimeSpent(url, new ResponseCallback<ParentZoneTimeSpentResponce>() {
            @Override
            public void onFailure(ParentZoneTimeSpentResponce response) {
                view.showProgressDialog(false);
                if (response != null) {
                    view.showError(response.getStatus());
                }
            }

            @Override
            public void onSuccess(ParentZoneTimeSpentResponce response) {
                view.showProgressDialog(false);
                // Stored even when null; updateStats then keeps waiting for a non-null response.
                timeSpentResponse = response;
                if (response != null) {
                    view.showTimeSpent(response);
                }
                updateStats();
            }
        }, PlaybackTracker.getInstance().daysAgoTimestamp(getPeriodDays()), isDailyPeriod());
    }

    // Reports the stats once usage, rewards and time spent have all been loaded
    private void updateStats(){
        // Any missing result means at least one request is still running or has failed, so nothing
        // is reported yet.
        if(profileUsage == null || rewardsResponse == null || timeSpentResponse == null){
            return;
        }
        // A missing content type counts as zero.
        int numberOfEpisodes=timeSpentResponse.getAssets().getItems().getEPISODETYPE()!=null ? timeSpentResponse.getAssets().getItems().getEPISODETYPE().getCount() : 0;
        int readCount=timeSpentResponse.getAssets().getItems().getEBOOKTYPE()!=null ? timeSpentResponse.getAssets().getItems().getEBOOKTYPE().getCount() : 0;
        int listenCount=timeSpentResponse.getAssets().getItems().getAUDIOTYPE()!=null ? timeSpentResponse.getAssets().getItems().getAUDIOTYPE().getCount() : 0;
        int playCount=rewardsResponse.getData().getTotalAttempted();
        int numberOfRewards=countRewards(rewardsResponse.getData().getRewards());
        // Uses today's minutes, not the total shown in the view; integer division truncates, so
        // 135 minutes gives 2.
        int usageHours=profileUsage.getSpentMinutesToday() != null ? profileUsage.getSpentMinutesToday()/60 : 0;
         AnalyticsFacade.INSTANCE.trackUsageStatsAccessed(numberOfRewards,periodName,numberOfEpisodes,readCount,listenCount,playCount,usageHours);
    }

    // Counts the laps whose status is 20
    private int countRewards(List<Lap> rewards){
        // A null list counts as none; null laps or laps without a status are skipped.
        if(rewards == null){
            return 0;
        }
        int rewardCount=0;
        for(Lap reward : rewards){
            if(reward == null || reward.getStatus() == null || reward.getStatus().intValue() != 20){
                continue;
            }
            rewardCount++;
        }
        return rewardCount;
    }

    /**
     * The period index and name must be set before the fetch, because the request reads
     * getPeriodDays.
     */
    public void loadDaily() {
        period = 0;
        periodName = "daily";
        fetchTimeSpent(ConfigManager.getUsageStatsDayApi());
    }

    public void loadMonthly() {
        period = 2;
        periodName = "monthly";
        fetchTimeSpent(ConfigManager.getUsageStatsMonthApi());
    }

    public void loadWeekly() {
        period = 1;
        periodName = "weekly";
        fetchTimeSpent(ConfigManager.getUsageStatsWeekApi());
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    public boolean isDailyPeriod() {
        // True only for index 0.
        return getPeriodDays() == 1;
    }

    public int getPeriodDays() {
        // Maps 0 to 1 day, 1 to 7 and 2 to 30; any other index falls back to 7.
        switch (period) {
            case 0:
                return 1;
            case 1:
                return 7;
            case 2:
                return 30;
            default:
                return 7;
        }
    }

    /**
     * The argument is a day count from the fragment, not the period index stored here.
     */
    public void fetchRewards(int period) {
        if (!NetworkUtils.isOnline()) {
            view.showNoInternetDialog();
            return;
        }
        view.showProgressDialog(true);
        api.fetchRewards(period, new ResponseCallback<ParentZoneRewardsResponce>() {
            @Override
            public void onFailure(ParentZoneRewardsResponce response) {
                view.showProgressDialog(false);
                if (response != null) {
                    view.showError(response.getStatus());
                }
            }

            @Override
            public void onSuccess(ParentZoneRewardsResponce response) {
                view.showProgressDialog(false);
                rewardsResponse=response;
                if (response != null) {
                    // The play count comes from the total attempts in the rewards data.
                    view.showPlayCount(response.getData().getTotalAttempted());
                }
                updateStats();
            }
        });
    }
    /**
     * Returns silently with no progress change when no child profile is stored; otherwise posts
     * the user and profile ids.
     */
    public void fetchProfileUsage() {

        if (UserPrefs.getChildProfileId(DroozerApplication.getAppContext()) == null) {
            return;
        }

        view.showProgressDialog(true);
        ProfileUseAgeRequest request = new ProfileUseAgeRequest(UserPrefs.getUserId(DroozerApplication.getAppContext()), UserPrefs.getChildProfileId(DroozerApplication.getAppContext()));
        api.postProfileUsage(request, new BaseObserver<ProfileUSeageResponce>() {
            @Override
            public void onSuccess(ProfileUSeageResponce response) {
                if (view == null) {
                    return;
                }
                profileUsage=response;
                view.showProgressDialog(false);
                view.showUsage(response);
                updateStats();
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.showProgressDialog(false);
                // Only HTTP errors are examined; any other error just hides the progress.
                if (e instanceof HttpException) {
                    HttpException httpError = (HttpException) e;
                    Response response = httpError.response();
                    try {
                        if (response != null && response.errorBody() != null) {
                            String errString = response.errorBody().string();
                            Gson gson = new Gson();
                            ProfileUSeageResponce profileUSeage = gson.fromJson(errString, ProfileUSeageResponce.class);
                            // A 423 response still carries usable usage data
                            if(profileUSeage!= null && response.code() == 423) {
                                profileUsage = profileUSeage;
                                view.showUsage(profileUSeage);
                                updateStats();
                            }
                        }

                    }catch (Exception exception){
                        // Reading or parsing the error body can fail; such failures are printed
                        // and otherwise ignored.
                        exception.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(BaseResponse data) {
                if (view == null) {
                    // A failure only hides the progress; the stored usage stays as it was.
                    return;
                }
                view.showProgressDialog(false);
            }
        });

    }
}
