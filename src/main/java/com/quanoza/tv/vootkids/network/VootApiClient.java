/*
 * Each public method turns one screen request into a single call, or a zipped pair of calls, on
 * the app's ApiService and delivers the result to a ResponseCallback or BaseObserver. The gamer
 * calls first check whether a gamer session is stored. If none is, they log in, save the login
 * through UserPrefs and then chain the real request. Several methods merge a second source with
 * zip and replace that source's failure with an empty value, so the primary data still arrives. A
 * few methods block with execute() and return the raw result, so they must be called off the main
 * thread.
 */
package com.quanoza.tv.vootkids.network;

import android.text.TextUtils;

import com.android.tvlogin.jio.model.JioUserResponse;
import com.android.tvlogin.jio.model.PartnerUtils;
import com.android.tvlogin.login.base.BaseResponse;
import com.android.tvlogin.login.model.partnerSignRequest.PartnerSignRequest;
import com.android.tvlogin.login.model.signInResponse.FeatureList;
import com.android.tvlogin.login.model.signInResponse.SignInResponse;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.data.model.ProfileUseAgeRequest;
import com.quanoza.tv.vootkids.data.model.favorites.MultiSetFavouriteBody;
import com.quanoza.tv.vootkids.data.model.request.ClickStreamRquest;
import com.quanoza.tv.vootkids.data.model.request.CreateParentPinRequest;
import com.quanoza.tv.vootkids.data.model.request.DataMonkRequest;
import com.quanoza.tv.vootkids.data.model.request.DataMonkUserRequest;
import com.quanoza.tv.vootkids.data.model.request.FeatureListRequest;
import com.quanoza.tv.vootkids.data.model.request.FireStore.FireStoreCollection;
import com.quanoza.tv.vootkids.data.model.request.FireStore.FireStoreDoc;
import com.quanoza.tv.vootkids.data.model.request.FireStore.FireStoreQuery;
import com.quanoza.tv.vootkids.data.model.request.FireStore.RefreshTokenRequestBody;
import com.quanoza.tv.vootkids.data.model.request.SessionKSRequestBody;
import com.quanoza.tv.vootkids.data.model.request.SwitchProfileRequest;
import com.quanoza.tv.vootkids.data.model.request.UpdateEmailRequest;
import com.quanoza.tv.vootkids.data.model.request.UpdateFeatureRequest;
import com.quanoza.tv.vootkids.data.model.request.UpdateParentPinRequest;
import com.quanoza.tv.vootkids.data.model.request.createprofile.CreateProfileRequest;
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile;
import com.quanoza.tv.vootkids.data.model.request.editprofile.DeleteProfileRequest;
import com.quanoza.tv.vootkids.data.model.request.editprofile.updateprofilerequest.UpdateProfileRequest;
import com.quanoza.tv.vootkids.data.model.request.gamification.SubmitAnswerRequest;
import com.quanoza.tv.vootkids.data.model.response.ClickStreamTrackResponse;
import com.quanoza.tv.vootkids.data.model.response.FireStore.RefreshTokenResponse;
import com.quanoza.tv.vootkids.data.responseModel.GenerateTokenResponse;
import com.quanoza.tv.vootkids.data.responseModel.appUseageResponce.ProfileUSeageResponce;
import com.quanoza.tv.vootkids.data.responseModel.config.ConfigModel;
import com.quanoza.tv.vootkids.data.responseModel.config.PartnerConfigModel;
import com.quanoza.tv.vootkids.data.responseModel.datamock.DataMockResponse;
import com.quanoza.tv.vootkids.data.responseModel.ebook.DownloadEbookDetails;
import com.quanoza.tv.vootkids.data.responseModel.gamification.GameProgressResponse;
import com.quanoza.tv.vootkids.data.responseModel.gamification.GamerLoginResponse;
import com.quanoza.tv.vootkids.data.responseModel.gamification.NextQuestionResponse;
import com.quanoza.tv.vootkids.data.responseModel.gamification.RewardsDetailResponse;
import com.quanoza.tv.vootkids.data.responseModel.gamification.SkillsListResponse;
import com.quanoza.tv.vootkids.data.responseModel.gamification.SubmitAnswerResponse;
import com.quanoza.tv.vootkids.data.responseModel.home.DataMonkRecommendationsResponse;
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem;
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageResponse;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowsResponse;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeTabResponse;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.ParentZoneTimeSpentResponce;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.ResentActivityResponce;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards.ParentZoneRewardsResponce;
import com.quanoza.tv.vootkids.data.responseModel.playback.FavMultiSetResponse;
import com.quanoza.tv.vootkids.data.responseModel.playback.FavouriteCheckResponse;
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackData;
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem;
import com.quanoza.tv.vootkids.data.responseModel.profile.RenewUserSession;
import com.quanoza.tv.vootkids.data.responseModel.profile.SubscriptionInfoResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.UpdateEmailResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.UpdateParentPinResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.avatarsResponse.AvatarsResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.choosefavouritesresponse.ChooseFavouritesResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.profilelistresponse.ProfileResponse;
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.Fields;
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.FireStoreParentResponse;
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.PreFreeTrialCount;
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.SubscriptionState;
import com.quanoza.tv.vootkids.util.NetworkUtils;
import com.quanoza.tv.vootkids.util.AlgoliaSearchClient;
import com.quanoza.tv.vootkids.util.UserPrefs;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.WatchedDurationCache;
import com.quanoza.tv.vootkids.util.DataMonkHelper;
import com.quanoza.tv.vootkids.util.HomeRowHelper;
import com.quanoza.tv.vootkids.subscription.SubscriptionStatus;
import com.quanoza.tv.vootkids.tracking.PlaybackTracker;
import com.quanoza.tv.vootkids.performance.RecommendTrace;
import app.di.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Wraps ApiService so that screens never touch Retrofit or RxJava directly. Most methods look up
 * the endpoint URL by a numeric id through NetworkUtils, subscribe on getIoScheduler() and
 * deliver results on the Android main thread. Methods that return void do not give the caller the
 * subscription, so those requests cannot be cancelled. The ones that return a Disposable can be
 * cancelled.
 */
public class VootApiClient {

    /**
     * Only the constructor assigns this. Every request in this class goes through it, except the
     * two that are built by AlgoliaSearchClient (fetchHomeRows and fetchHomePageItems).
     */
    private ApiService apiService;

    public VootApiClient(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Most methods use this helper. The Firestore, click-stream and gamer-login chains call
     * Schedulers.io() directly, which is the same shared scheduler, so both paths behave alike.
     */
    private Scheduler getIoScheduler() {
        return Schedulers.io();
    }

    /**
     * Callbacks and observers run on the main looper, so a callback can touch views. Anything slow
     * inside it blocks the UI.
     */
    private Scheduler getMainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * The tabs request sends the device headers together with the platform headers. Compare
     * fetchSearchTrays and fetchAvatars, which send the TV device headers instead.
     */
    public void fetchTabs(ResponseCallback<HomeTabResponse> callback) {
        apiService.getTabsResponse(
                NetworkUtils.getEndpointUrl(101),
                NetworkUtils.getDeviceHeaders(),
                NetworkUtils.getPlatformHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * The caller supplies the full URL, so no endpoint lookup happens here.
     */
    public void fetchHomePage(String url,
                              ResponseCallback<HomePageResponse> callback) {
        apiService.getHomePageResponse(url)
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    public void fetchRowContent(String rowType, String url,
                                ResponseCallback<HomeRowsResponse> callback) {
        // Because map comes after observeOn, the caching step runs on the main thread. It finishes
        // before the callback sees the response.
        apiService.getRowContentResponse(url)
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .map(new Function<HomeRowsResponse, HomeRowsResponse>() {
                    @Override
                    public HomeRowsResponse apply(HomeRowsResponse homeRowsResponse) throws Exception {
                        // The check compares with the exact string "tvRecent" and is null-safe.
                        // Any other row type, including null, passes through without touching
                        // WatchedDurationCache. In both cases the same response object is
                        // returned.
                        if (rowType != null && rowType.equals("tvRecent")) {
                            WatchedDurationCache.getInstance().cacheWatchedDurations(homeRowsResponse);
                        }
                        return homeRowsResponse;
                    }
                })
                .subscribe(callback);
    }

    /**
     * The rows come from AlgoliaSearchClient, not from apiService. The three ids are passed
     * through unchanged.
     */
    public void fetchHomeRows(String mobileId, String parentalId,
                                  Integer channelId,
                                  ResponseCallback<HomeRowsResponse> callback) {
        AlgoliaSearchClient.searchHomeRows(mobileId, parentalId, channelId)
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * Search trays use getTvDeviceHeaders() where the tabs request uses getDeviceHeaders().
     */
    public void fetchSearchTrays(ResponseCallback<HomePageResponse> callback) {
        apiService.getSearchTraysResponse(
                NetworkUtils.getEndpointUrl(113),
                NetworkUtils.getTvDeviceHeaders(),
                NetworkUtils.getPlatformHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * The value -1 means "no duration filter". Any other value, including 0, is turned into query
     * parameters by getDurationParams. Both branches call the same endpoint id (131) with
     * authorization headers.
     */
    public void fetchRewards(int duration, ResponseCallback<ParentZoneRewardsResponce> callback) {
        if (duration == -1) {
            apiService.getRewards(
                    NetworkUtils.getEndpointUrl(131),
                    NetworkUtils.getAuthorizationHeaders())
                    .subscribeOn(getIoScheduler())
                    .observeOn(getMainScheduler())
                    .subscribe(callback);
        } else {
            apiService.getRewards(
                    NetworkUtils.getEndpointUrl(131),
                    NetworkUtils.getAuthorizationHeaders(),
                    NetworkUtils.getDurationParams(duration))
                    .subscribeOn(getIoScheduler())
                    .observeOn(getMainScheduler())
                    .subscribe(callback);
        }
    }


    /**
     * The callback comes before the request here, the reverse of most other methods.
     */
    public void saveDataMonkUser(ResponseCallback<DataMockResponse> callback, DataMonkUserRequest dataMonkUserRequest) {
        apiService.saveDmUserInfo(
                NetworkUtils.getEndpointUrl(143), dataMonkUserRequest)
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * The whole list of events is posted as one request body. There is no batching or splitting,
     * so an empty list is still sent.
     */
    public void sendRecordAllEvents(ArrayList<DataMonkRequest> params, ResponseCallback<DataMockResponse> callback) {
        apiService.sendRecordAllEvent(
                NetworkUtils.getEndpointUrl(133), params)
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * The reply is typed as the app's own SignInResponse. signInWithPartner uses the login
     * module's SignInResponse instead.
     */
    public void createParentPin(CreateParentPinRequest createParentPinRequest,
                                BaseObserver<com.quanoza.tv.vootkids.data.responseModel.signInResponse.SignInResponse> observer) {
        apiService.createParentPin(
                NetworkUtils.getEndpointUrl(106), createParentPinRequest, NetworkUtils.getAuthorizationHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(observer);
    }

    /**
     * This method and postProfileUsageEvent make the same call with the same body and headers.
     * They differ only in the endpoint id (139 here, 138 there).
     */
    public void postProfileUsage(ProfileUseAgeRequest body, BaseObserver<ProfileUSeageResponce> observer) {
        apiService.profileuseageApiCall(
                NetworkUtils.getEndpointUrl(139), body, NetworkUtils.getAuthorizationHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(observer);
    }

    public void postProfileUsageEvent(ProfileUseAgeRequest body, BaseObserver<ProfileUSeageResponce> observer) {
        apiService.profileuseageApiCall(
                NetworkUtils.getEndpointUrl(138), body, NetworkUtils.getAuthorizationHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(observer);
    }

    /**
     * Precondition: params must hold a numeric "mediaTypeId". A missing or non-numeric value
     * throws on the caller's thread before any request starts. Example: "5" takes the first branch
     * only if ConfigManager.getEbookType() is 5; otherwise the request goes to endpoint id 104.
     */
    public void fetchPlayBackData(Map<String, String> params, ResponseCallback<PlayBackData> callback) {
        if (Integer.valueOf(params.get("mediaTypeId")).equals(ConfigManager.getEbookType())) {
            apiService.getPlayBackData(NetworkUtils.getEndpointUrl(154), params)
                    .subscribeOn(getIoScheduler())
                    .observeOn(getMainScheduler())
                    .subscribe(callback);
        } else {
            apiService.getPlayBackData(NetworkUtils.getEndpointUrl(104), params)
                    .subscribeOn(getIoScheduler())
                    .observeOn(getMainScheduler())
                    .subscribe(callback);
        }
    }

    /**
     * The session-renewal body is sent with the authorization headers, and the result goes to a
     * BaseObserver.
     */
    public void refreshKs(SessionKSRequestBody body, BaseObserver<RenewUserSession> observer) {
        apiService.refreshKs(
                NetworkUtils.getEndpointUrl(136), body, NetworkUtils.getAuthorizationHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(observer);
    }

    /**
     * The caller's request object is changed in place: unused profile fields are removed before it
     * is serialised. A request with a null profile is sent as it is.
     */
    public void createProfile(CreateProfileRequest profileRequest, BaseObserver<SwitchProfileResponse> observer) {
        if (profileRequest.getProfile() != null) profileRequest.getProfile().removeCreateProfileRequestUnusedVariable();
        apiService.createProfile(
                NetworkUtils.getEndpointUrl(124), profileRequest, NetworkUtils.getAuthorizationHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(observer);
    }

    public void changeParentPin(UpdateParentPinRequest updateParentPinRequest, BaseObserver<UpdateParentPinResponse> observer) {
        apiService.changePin(
                NetworkUtils.getEndpointUrl(120), updateParentPinRequest, NetworkUtils.getAuthorizationHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(observer);
    }

    /**
     * Unlike createProfile, this calls removeVarible with no null guard, and it also changes the
     * caller's request in place.
     */
    public void updateProfile(UpdateProfileRequest profileRequest, BaseObserver<Profile> observer) {
        profileRequest.removeVarible();
        apiService.updateProfile(
                NetworkUtils.getEndpointUrl(122), profileRequest, NetworkUtils.getAuthorizationHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(observer);
    }

    public void updateEmail(UpdateEmailRequest updateEmailRequest, BaseObserver<UpdateEmailResponse> observer) {
        apiService.updateEmail(
                NetworkUtils.getEndpointUrl(119), updateEmailRequest, NetworkUtils.getAuthorizationHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(observer);
    }

    /**
     * The reply is only the login module's BaseResponse, meaning a status with no payload.
     */
    public void deleteProfile(DeleteProfileRequest deleteProfileRequest, BaseObserver<BaseResponse> observer) {
        apiService.deleteProfile(
                NetworkUtils.getEndpointUrl(121), deleteProfileRequest, NetworkUtils.getAuthorizationHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(observer);
    }

    /**
     * The reply has the same SwitchProfileResponse type as createProfile, so one observer type can
     * handle both results.
     */
    public void switchProfile(SwitchProfileRequest switchProfileRequest, BaseObserver<SwitchProfileResponse> observer) {
        apiService.switchProfile(
                NetworkUtils.getEndpointUrl(109), switchProfileRequest, NetworkUtils.getAuthorizationHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(observer);
    }

    /**
     * The observer comes first and the request second, the same order fetchFeatureList uses.
     */
    public void updateFeatureList(BaseObserver<FeatureList> observer, UpdateFeatureRequest updateFeatureRequest) {
        apiService.updateFeatureList(
                NetworkUtils.getEndpointUrl(149), updateFeatureRequest, NetworkUtils.getAuthorizationHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(observer);
    }

    /**
     * Avatars send the TV device headers with the platform headers and no authorization headers.
     */
    public void fetchAvatars(ResponseCallback<AvatarsResponse> callback) {
        apiService.getAvatars(
                NetworkUtils.getEndpointUrl(110),
                NetworkUtils.getTvDeviceHeaders(),
                NetworkUtils.getPlatformHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * Only the platform headers are sent. The caller's params become the query.
     */
    public void fetchFavouriteList(Map<String, String> params, ResponseCallback<ChooseFavouritesResponse> callback) {
        apiService.getFavouriteList(
                NetworkUtils.getEndpointUrl(123),
                NetworkUtils.getPlatformHeaders(),
                params)
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * Like the favourite list, this request carries platform headers only.
     */
    public void setMultiSetFavourite(MultiSetFavouriteBody body, ResponseCallback<FavMultiSetResponse> callback) {
        apiService.setMultiSetFavourite(
                NetworkUtils.getEndpointUrl(115), body, NetworkUtils.getPlatformHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * The caller's query map is sent together with the authorization headers.
     */
    public void fetchAllProfiles(Map<String, String> queryParam, BaseObserver<ProfileResponse> observer) {
        apiService.getAllProfiles(
                NetworkUtils.getEndpointUrl(112),
                queryParam, NetworkUtils.getAuthorizationHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(observer);
    }

    /**
     * The URL comes from getClickStreamUrl, not from an endpoint id. The result of subscribeWith
     * is discarded, so the heartbeat cannot be cancelled from here either.
     */
    public void sendClickStreamHeartbeat(ClickStreamRquest request, ResponseCallback<ClickStreamTrackResponse> callback) {
        apiService.updateClickStreamHeartBeat(
                NetworkUtils.getClickStreamUrl(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }

    /**
     * The config request uses the same header pair as fetchTabs.
     */
    public void fetchConfig(ResponseCallback<ConfigModel> callback) {
        apiService.getConfigResponse(
                NetworkUtils.getEndpointUrl(102),
                NetworkUtils.getDeviceHeaders(),
                NetworkUtils.getPlatformHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * The caller gives the full URL. The reply is parsed as a row response, like fetchRowContent,
     * but without the watched-duration caching.
     */
    public void fetchRelatedMedia(String relatedMediaUrl,ResponseCallback<HomeRowsResponse> callback) {
        apiService.getRelatedMediaData(
                relatedMediaUrl)
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }
    /**
     * The partner config uses the same headers as fetchConfig but endpoint id 145.
     */
    public void fetchPartnerConfig(ResponseCallback<PartnerConfigModel> callback) {
        apiService.getPartnerConfigResponse(
                NetworkUtils.getEndpointUrl(145),
                NetworkUtils.getDeviceHeaders(),
                NetworkUtils.getPlatformHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * This plain login does not call UserPrefs.saveGamerLogin; only the chained gamer methods
     * below save the result. Query params are passed through as given.
     */
    public void loginGamer(
            Map<String, String> queryParam,
            ResponseCallback<GamerLoginResponse> callback
    ){
        apiService.gamerLogin(NetworkUtils.getEndpointUrl(126),queryParam)
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    public void fetchSkillsList(
            ResponseCallback<SkillsListResponse> callback
    ){
        // The login request always carries only the current profile token from UserPrefs. The
        // skills request itself carries no query.
        Map<String, String> queryParam = new HashMap<>();
        queryParam.put("profileToken", UserPrefs.getProfileToken(DroozerApplication.getAppContext()));
        // The decision is taken once, when the method is called. If the stored gamer tokens change
        // while the request is in flight, this call is not affected.
        if (isLoginRequired()) {
            // The login and the save both run on Schedulers.io(); only the final result is moved to
            // the main thread.
            apiService.gamerLogin(NetworkUtils.getEndpointUrl(126), queryParam)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<GamerLoginResponse, ObservableSource<SkillsListResponse>>() {
                        @Override
                        public ObservableSource<SkillsListResponse> apply(GamerLoginResponse gamerLoginResponse) throws Exception {
                            // The login is saved before the skills request is built, so that
                            // request and later calls see the new gamer session. If the login
                            // fails, flatMap never runs and the callback receives the error.
                            UserPrefs.saveGamerLogin(gamerLoginResponse);
                            return apiService.getSkillsList(NetworkUtils.getEndpointUrl(127));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(callback);
        } else {
            apiService.getSkillsList(NetworkUtils.getEndpointUrl(127))
                    .subscribeOn(getIoScheduler())
                    .observeOn(getMainScheduler())
                    .subscribe(callback);
        }
    }

    /**
     * The caller's queryParam goes only to the game progress request. The login uses a separate
     * map that holds just the profile token.
     */
    public void fetchGameProgress(
            Map<String, String> queryParam,
            ResponseCallback<GameProgressResponse> callback
    ){
        Map<String, String> tempQueryParam = new HashMap<>();
        tempQueryParam.put("profileToken", UserPrefs.getProfileToken(DroozerApplication.getAppContext()));
        if (isLoginRequired()) {
            apiService.gamerLogin(NetworkUtils.getEndpointUrl(126), tempQueryParam)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<GamerLoginResponse, ObservableSource<GameProgressResponse>>() {
                        @Override
                        public ObservableSource<GameProgressResponse> apply(GamerLoginResponse gamerLoginResponse) throws Exception {
                            UserPrefs.saveGamerLogin(gamerLoginResponse);
                            // queryParam is captured from the method argument. Changes the caller
                            // makes to that map before this line runs would be sent.
                            return apiService.getGameProgress(NetworkUtils.getEndpointUrl(130), queryParam);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(callback);
        } else {
            apiService.getGameProgress(NetworkUtils.getEndpointUrl(130), queryParam)
                    .subscribeOn(getIoScheduler())
                    .observeOn(getMainScheduler())
                    .subscribe(callback);
        }
    }

    /**
     * Same pattern as fetchGameProgress. The login gets the profile-token map and the question
     * request gets the caller's map.
     */
    public void fetchNextQuestion(
            Map<String, String> queryParam,
            ResponseCallback<NextQuestionResponse> callback
    ){
        Map<String, String> tempQueryParam = new HashMap<>();
        tempQueryParam.put("profileToken", UserPrefs.getProfileToken(DroozerApplication.getAppContext()));
        if (isLoginRequired()) {
            apiService.gamerLogin(NetworkUtils.getEndpointUrl(126), tempQueryParam)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<GamerLoginResponse, ObservableSource<NextQuestionResponse>>() {
                        @Override
                        public ObservableSource<NextQuestionResponse> apply(GamerLoginResponse gamerLoginResponse) throws Exception {
                            UserPrefs.saveGamerLogin(gamerLoginResponse);
                            return apiService.getNextQuestion(NetworkUtils.getEndpointUrl(128), queryParam);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(callback);
        } else {
            apiService.getNextQuestion(NetworkUtils.getEndpointUrl(128), queryParam)
                    .subscribeOn(getIoScheduler())
                    .observeOn(getMainScheduler())
                    .subscribe(callback);
        }
    }

    /**
     * Same endpoint as fetchNextQuestion, but it calls the getNextQuestion overload that takes no
     * query map.
     */
    public void fetchNextQuestionDefault(
            ResponseCallback<NextQuestionResponse> callback
    ){
        Map<String, String> queryParam = new HashMap<>();
        queryParam.put("profileToken", UserPrefs.getProfileToken(DroozerApplication.getAppContext()));
        if (isLoginRequired()) {
            apiService.gamerLogin(NetworkUtils.getEndpointUrl(126), queryParam)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<GamerLoginResponse, ObservableSource<NextQuestionResponse>>() {
                        @Override
                        public ObservableSource<NextQuestionResponse> apply(GamerLoginResponse gamerLoginResponse) throws Exception {
                            UserPrefs.saveGamerLogin(gamerLoginResponse);
                            return apiService.getNextQuestion(NetworkUtils.getEndpointUrl(128));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(callback);
        } else {
            apiService.getNextQuestion(NetworkUtils.getEndpointUrl(128))
                    .subscribeOn(getIoScheduler())
                    .observeOn(getMainScheduler())
                    .subscribe(callback);
        }
    }

    /**
     * The answer body goes only to the submit request. The login, when needed, carries just the
     * profile token.
     */
    public void submitQuizAnswer(
            SubmitAnswerRequest submitRequest,
            ResponseCallback<SubmitAnswerResponse> callback
    ){
        Map<String, String> queryParam = new HashMap<>();
        queryParam.put("profileToken", UserPrefs.getProfileToken(DroozerApplication.getAppContext()));
        if (isLoginRequired()) {
            apiService.gamerLogin(NetworkUtils.getEndpointUrl(126), queryParam)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<GamerLoginResponse, ObservableSource<SubmitAnswerResponse>>() {
                        @Override
                        public ObservableSource<SubmitAnswerResponse> apply(GamerLoginResponse gamerLoginResponse) throws Exception {
                            UserPrefs.saveGamerLogin(gamerLoginResponse);
                            return apiService.submitAnswer(NetworkUtils.getEndpointUrl(129), submitRequest);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(callback);
        } else {
            apiService.submitAnswer(NetworkUtils.getEndpointUrl(129), submitRequest)
                    .subscribeOn(getIoScheduler())
                    .observeOn(getMainScheduler())
                    .subscribe(callback);
        }
    }

    /**
     * The rewards detail is the only gamer call here that sends authorization headers.
     */
    public void fetchRewardsDetail(
            ResponseCallback<RewardsDetailResponse> callback
    ){
        Map<String, String> queryParam = new HashMap<>();
        queryParam.put("profileToken", UserPrefs.getProfileToken(DroozerApplication.getAppContext()));
        if (isLoginRequired()) {
            apiService.gamerLogin(NetworkUtils.getEndpointUrl(126), queryParam)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<GamerLoginResponse, ObservableSource<RewardsDetailResponse>>() {
                        @Override
                        public ObservableSource<RewardsDetailResponse> apply(GamerLoginResponse gamerLoginResponse) throws Exception {
                            UserPrefs.saveGamerLogin(gamerLoginResponse);
                            // The headers are built inside apply, so they are read after
                            // saveGamerLogin has run.
                            return apiService.getGameRewardDetail(NetworkUtils.getEndpointUrl(135), NetworkUtils.getAuthorizationHeaders());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(callback);
        } else {
            apiService.getGameRewardDetail(NetworkUtils.getEndpointUrl(135), NetworkUtils.getAuthorizationHeaders())
                    .subscribeOn(getIoScheduler())
                    .observeOn(getMainScheduler())
                    .subscribe(callback);
        }
    }

    // A gamer login is needed when no gamer session is stored yet
    private boolean isLoginRequired() {
        // This is true when either the gamer token or the gamer profile token is null. A single
        // missing value is enough to force a new login before the gamer request.
        return UserPrefs.getGamerToken(DroozerApplication.getAppContext()) == null
                || UserPrefs.getGamerProfileToken(DroozerApplication.getAppContext()) == null;
    }

    /**
     * The caller gives the full URL. fetchProgramDetails also calls this endpoint method, to get
     * watch history.
     */
    public void fetchParentRecentActivity(String recentActivityUrl,
                                          ResponseCallback<ResentActivityResponce> callback) {
        apiService.getParentRecentActivitInfo(
                recentActivityUrl
        ).subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * The time-spent figures are combined with FireStore playback documents whose timestamp is
     * GREATER_THAN timeStampForQuery. If there is no stored user id or child profile id, the method
     * returns without making a request, and the callback is never invoked.
     */
    public void fetchParentTimeSpent(String timeSpentUrl,
                                     ResponseCallback<ParentZoneTimeSpentResponce> callback,
                                     long timeStampForQuery,
                                     boolean applyToday) {
        // The auth header is read before the id check, so it is fetched even when the method then
        // returns early.
        String authToken = PlaybackTracker.getInstance().getAuthHeader();
        String userId = UserPrefs.getUserId(DroozerApplication.getAppContext());
        // The child profile id fills the project slot of the run-query URL built below.
        String projectId = UserPrefs.getChildProfileId(DroozerApplication.getAppContext());
        if (userId == null || projectId == null) {
            return;
        }

        String runQueryUrl = NetworkUtils.getRunQueryUrl(userId, projectId);
        FireStoreQuery query = NetworkUtils.buildTimestampQuery("GREATER_THAN", timeStampForQuery);

        // zip waits for both requests and emits once. If the time-spent request fails, the whole
        // result fails. A Firestore failure is turned into an empty list instead, so the callback
        // still gets the time-spent figures with nothing merged in.
        Observable.zip(
                apiService.getParentZoneTimeSpentInfo(timeSpentUrl),
                apiService.getFireStoreDocumentsOnQuery(runQueryUrl, authToken, query)
                        .onErrorReturn(new Function<Throwable, ArrayList<FireStoreCollection>>() {
                            @Override
                            public ArrayList<FireStoreCollection> apply(Throwable throwable) throws Exception {
                                // An empty list gives applyWatchCounts no playback documents, so
                                // the response reaches the callback with no watch counts applied.
                                return new ArrayList<>();
                            }
                        }),
                (parentZoneTimespentResponse, fireStoreCollections) -> PlaybackTracker.getInstance()
                        .applyWatchCounts(parentZoneTimespentResponse, fireStoreCollections, applyToday))
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * The subscription state is the one request here that sends the OS token headers.
     */
    public void fetchSubscriptionStatus(ResponseCallback<SubscriptionState> callback) {
        apiService.getSubscriptionStatusInfo(
                NetworkUtils.getEndpointUrl(141), NetworkUtils.getOsTokenHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * The returned Disposable cancels the whole read-then-write chain. The chain reads the user
     * document through the masked URL, adds one to the stored free-trial limit, and writes it back
     * through the unmasked URL with the pre-free-trial update mask. The final value is not
     * delivered anywhere.
     */
    public Disposable updateFreeTrialCount() {
        String authToken = PlaybackTracker.getInstance().getAuthHeader();
        String userId = UserPrefs.getUserId(DroozerApplication.getAppContext());
        return apiService.getFireStoreFreeLimit(NetworkUtils.getUserDocUrlMasked(userId), authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorResumeNext((Function<Throwable, Observable<FireStoreParentResponse>>) Observable::error)
                .flatMap(new Function<FireStoreParentResponse, ObservableSource<FireStoreParentResponse>>() {
                    @Override
                    public ObservableSource<FireStoreParentResponse> apply(FireStoreParentResponse fireStoreParentResponse) throws Exception {
                        // The count starts at 0 so that a missing field, or a field with no
                        // integer value, counts as zero. Example: a missing field leads to a
                        // written value of 1. A stored "2" leads to 3.
                        Integer freeTrailLimit = 0;
                        if (fireStoreParentResponse.getField() != null && fireStoreParentResponse.getField().getFreelimit() != null && fireStoreParentResponse.getField().getFreelimit().getIntegerValue() != null) {
                            // Firestore keeps integerValue as text, hence parseInt. Text that is
                            // not a number throws here, and the chain ends in an error with no
                            // write.
                            freeTrailLimit = Integer.parseInt(fireStoreParentResponse.getField().getFreelimit().getIntegerValue());
                        }
                        freeTrailLimit = freeTrailLimit + 1;
                        FireStoreParentResponse fireStoreParentResponse2 = buildFreeLimitResponse(freeTrailLimit);
                        // The local count is saved before the write request is sent. So UserPrefs
                        // holds the new value even if the Firestore write then fails.
                        UserPrefs.saveFreeTrialCount(DroozerApplication.getAppContext(), freeTrailLimit);
                        return apiService.setFireStoreFreeLimit(NetworkUtils.getUserDocUrl(userId), authToken, fireStoreParentResponse2, SubscriptionStatus.getPreFreeTrialUpdateMask());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * The document built here has the shape fields.freelimit.integerValue, with the number stored
     * as a string. Example: an input of 3 gives integerValue "3". Only this one field is set.
     */
    public FireStoreParentResponse buildFreeLimitResponse(Integer freeTrailLimit) {
        FireStoreParentResponse fireStoreParentResponse2 = new FireStoreParentResponse();
        Fields fieldsTemp = new Fields();
        PreFreeTrialCount freeTrailLimitTemp = new PreFreeTrialCount();
        freeTrailLimitTemp.setIntegerValue(freeTrailLimit.toString());
        fieldsTemp.setFreelimit(freeTrailLimitTemp);
        fireStoreParentResponse2.setFreelimit(fieldsTemp);
        return fireStoreParentResponse2;
    }

    public void fetchProgramDetails(Map<String, String> params, Integer mediaTypeId,
                                    ResponseCallback<HomePageResponse> callback) {
        // A null mediaTypeId fails both checks and falls to the last branch, endpoint id 116.
        if (mediaTypeId != null && mediaTypeId.equals(ConfigManager.getTvSeriesType())) {
            String watchHistoryUrl = ConfigManager.getApiForService("watchHistory");
            if (params != null) {
                String mediaId = params.get("mediaId");
                // The media id fills the user placeholders of the configured watch-history URL.
                // With null params, the URL is used unchanged while the details request still
                // receives null params.
                watchHistoryUrl = NetworkUtils.applyUserPlaceholders(watchHistoryUrl, mediaId);
            }

            // The program details and the watch history run together. A watch-history failure
            // becomes an empty response, so the details still arrive, merged by
            // HomeRowHelper.attachRecentActivity. A details failure fails the whole call.
            Observable.zip(
                    apiService.getProgramDeatials(NetworkUtils.getEndpointUrl(156), params),
                    apiService.getParentRecentActivitInfo(
                            watchHistoryUrl
                    ).onErrorReturn(new Function<Throwable, ResentActivityResponce>() {
                                @Override
                                public ResentActivityResponce apply(Throwable throwable) throws Exception {
                                    return new ResentActivityResponce();
                                }
                            }),
                    (homePageResponse, recentActivityResponse) -> HomeRowHelper.attachRecentActivity(homePageResponse, recentActivityResponse))
                    .subscribeOn(getIoScheduler())
                    .observeOn(getMainScheduler())
                    .subscribe(callback);
        } else if (mediaTypeId != null && mediaTypeId.equals(ConfigManager.getEbookType())) {
            // E-books use endpoint id 153 and skip the watch-history merge.
            apiService.getProgramDeatials(NetworkUtils.getEndpointUrl(153), params)
                    .subscribeOn(getIoScheduler())
                    .observeOn(getMainScheduler())
                    .subscribe(callback);
        } else {
            apiService.getProgramDeatials(NetworkUtils.getEndpointUrl(116), params)
                    .subscribeOn(getIoScheduler())
                    .observeOn(getMainScheduler())
                    .subscribe(callback);
        }
    }

    /**
     * This request uses getAuthHeaders, where most other authenticated calls use
     * getAuthorizationHeaders.
     */
    public void fetchSubscriptionInfo(ResponseCallback<SubscriptionInfoResponse> callback) {
        apiService.getSubscriptionInfo(
                NetworkUtils.getEndpointUrl(140),
                NetworkUtils.getAuthHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * The caller's params are the query. No headers are sent beyond what the service interface
     * adds.
     */
    public void fetchChannelDetails(Map<String, String> params,
                                    ResponseCallback<HomePageResponse> callback) {
        apiService.getChannelDeatials(
                NetworkUtils.getEndpointUrl(117), params)
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * The caller gives the full URL. The params and platform headers are passed through.
     */
    public void fetchFavouriteStatus(String favUrl,
                                     Map<String, String> params,
                                     ResponseCallback<FavouriteCheckResponse> callback) {
        apiService.getIsFavouriteMedia(favUrl,
                params,
                NetworkUtils.getPlatformHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * The row request and the recommendations request run together. Failed recommendations are
     * replaced by an empty response, so the row is still shown. A row with no assets passes null
     * items to fillRecommendations. The position argument is passed through to the merge.
     */
    public void fetchRowContentWithRecommendations(String rowUrl,
                                            int position,
                                            DataMonkRequest dataMonkRequest,
                                            ResponseCallback<List<HomeRowItem>> callback) {
        // zip emits only when both requests have emitted. A row failure still fails the whole
        // call, because only the recommendations side has a fallback.
        Observable.zip(
                apiService.getRowContentResponse(rowUrl),
                apiService.getDataMonkRecommendations(NetworkUtils.getEndpointUrl(132), dataMonkRequest)
                        .onErrorReturnItem(new DataMonkRecommendationsResponse()),
                (homeRowsResponse, recommendationsResponse) -> DataMonkHelper.fillRecommendations(
                        homeRowsResponse.getAssets() != null ? homeRowsResponse.getAssets().getItems() : null,
                        recommendationsResponse, position))
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    public void fetchDataMonkRecommendations(DataMonkRequest dataMonkRequest,
                                             ResponseCallback<DataMonkRecommendationsResponse> callback) {
        // A missing request, user id or profile id delivers an empty response straight away. That
        // happens through onSuccess, on the caller's thread, and no network call is made.
        if (dataMonkRequest == null
                || TextUtils.isEmpty(dataMonkRequest.getUserId())
                || TextUtils.isEmpty(dataMonkRequest.getProfileId())) {
            if (callback != null) {
                callback.onSuccess(new DataMonkRecommendationsResponse());
            }
            return;
        }
        // doOnError comes after observeOn, so the failure is traced on the main thread just before
        // the callback's error handler runs.
        apiService.getDataMonkRecommendations(
                NetworkUtils.getEndpointUrl(132),
                dataMonkRequest)
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .doOnError(throwable -> RecommendTrace.trackFailure(dataMonkRequest, throwable))
                .subscribe(callback);
    }

    /**
     * The token request sends only the endpoint URL, with no headers or body from this class.
     */
    public void generateDataMonkToken(ResponseCallback<GenerateTokenResponse> callback) {
        apiService.generateDataMonkToken(
                NetworkUtils.getEndpointUrl(134))
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * The Disposable returned lets the caller cancel the lookup, for example when the screen goes
     * away.
     */
    public Disposable fetchHomePageItems(String recommendationsUrl,
                                                   List<HomePageItem> homePageItems,
                                                   ResponseCallback<List<HomePageItem>> callback) {
        return AlgoliaSearchClient.searchHomePageItems(recommendationsUrl, homePageItems)
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribeWith(callback);
    }

    /**
     * This blocks the calling thread until the reply arrives. A network failure throws
     * IOException. An HTTP error comes back as a Response that is not successful, and the body is
     * null in that case.
     */
    public Response<RefreshTokenResponse> refreshFirebaseToken(String refreshToken) throws IOException {
        // The grant value "refresh_token" and the caller's token are put into the request body.
        RefreshTokenRequestBody body = NetworkUtils.buildRefreshTokenBody("refresh_token", refreshToken);
        return apiService.refreshFirebaseToken(
                NetworkUtils.getEndpointUrl(155),
                body)
                .execute();
    }

    public Disposable addFirestoreDocument(PlayBackItem playBackItem,
                                           String userId,
                                           String projectId,
                                           String authToken,
                                           final ResponseCallback<FireStoreDoc> callback) {
        // The same authToken goes both into the document and into the request header.
        FireStoreDoc doc = NetworkUtils.buildPlaybackDoc(playBackItem, authToken);
        // The document URL is keyed by the item's media id, so each media item maps to one
        // document path under the user and profile.
        String createFireStoreDocUrl = NetworkUtils.getProfileMediaUrl(userId, projectId, playBackItem.getMId());
        return apiService.addFirestoreDocument(
                createFireStoreDocUrl,
                authToken,
                doc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext((Function<Throwable, Observable<FireStoreDoc>>) Observable::error)
                .subscribeWith(callback);
    }

    /**
     * The path is built from projectId, userId and docId, in that order. The callback receives the
     * raw Retrofit Response, so the caller can inspect the status code of the delete.
     */
    public Disposable deleteFirestoreDocument(String docId,
                                              String projectId,
                                              String userId,
                                              String authToken,
                                              final ResponseCallback<Response<Void>> callback) {
        return apiService.deleteDocument(
                NetworkUtils.getProfileMediaPath(projectId, userId, docId),
                authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Response<Void>>>() {
                    @Override
                    public ObservableSource<? extends Response<Void>> apply(Throwable throwable) throws Exception {
                        return Observable.error(throwable);
                    }
                })
                .subscribeWith(callback);
    }

    /**
     * The comparison string goes directly into the timestamp query. fetchParentTimeSpent passes
     * "GREATER_THAN" to select documents newer than the timestamp.
     */
    public Disposable fetchFirestoreDocuments(String userId,
                                              String projectId,
                                              String authToken,
                                              long timestamp,
                                              String comparison,
                                              ResponseCallback<ArrayList<FireStoreCollection>> callback) {
        return apiService.getFireStoreDocumentsOnQuery(
                NetworkUtils.getRunQueryUrl(userId, projectId),
                authToken,
                NetworkUtils.buildTimestampQuery(comparison, timestamp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext((Function<Throwable, Observable<ArrayList<FireStoreCollection>>>) Observable::error)
                .subscribeWith(callback);
    }

    /**
     * The caller gives the sign-in URL. The request sends only the body, with no extra headers
     * from this class.
     */
    public void signInWithPartner(String partnerSignInUrl, PartnerSignRequest body, BaseObserver<SignInResponse> observer) {
        apiService.getPartnerSignInJio(
                partnerSignInUrl,
                body)
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(observer);
    }

    /**
     * Both the URL and the headers come from configuration, not from an endpoint id.
     */
    public void fetchSsoToken(ResponseCallback<JioUserResponse> callback) {
        apiService.getSSOToken(
                ConfigManager.getZlaUrl(),
                PartnerUtils.Companion.getHeaderJioUser())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(callback);
    }

    /**
     * This blocks the calling thread. Retrofit leaves body() null on a non-successful HTTP reply,
     * so callers get null rather than an exception in that case. Network failures throw
     * IOException.
     */
    public JioUserResponse refreshSsoToken() throws IOException {
        return apiService.getSSOTokenRefresh(
                ConfigManager.getZlaUrl(),
                PartnerUtils.Companion.getHeaderJioUser())
                .execute()
                .body();
    }

    /**
     * The e-book id is passed as the first argument to the service. The headers are built from the
     * device id and the partner name.
     */
    public void fetchBookDownloadInfo(String ebookId,
                                      String deviceId,
                                      String partnerName,
                                      ResponseCallback<DownloadEbookDetails> callback) {
        apiService.getBookDownloadInfo(
                ebookId,
                NetworkUtils.getMediaHeaders(deviceId, partnerName))
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribeWith(callback);
    }

    /**
     * The feature list request sends authorization headers. The same endpoint family is updated by
     * updateFeatureList with id 149.
     */
    public void fetchFeatureList(final BaseObserver<FeatureList> observer, FeatureListRequest request) {
        apiService.fetchFeatureList(
                NetworkUtils.getEndpointUrl(148),
                request,
                NetworkUtils.getAuthorizationHeaders())
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe(observer);
    }
}
