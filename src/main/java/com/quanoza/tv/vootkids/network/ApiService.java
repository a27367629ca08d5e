/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation. Every method
 * takes its full address through @Url, so no path is fixed here and callers supply each URL. Most
 * methods return RxJava Observables that send the request when subscribed. The token, session and
 * login-refresh variants return Call objects, which the caller runs with execute() or enqueue().
 * Headers, query parameters and bodies come from maps and request models built by the caller, and
 * the Retrofit instance's converter serializes them.
 */
package com.quanoza.tv.vootkids.network;

import com.android.tvlogin.jio.model.JioUserResponse;
import com.android.tvlogin.login.base.BaseResponse;
import com.android.tvlogin.login.model.partnerSignRequest.PartnerSignRequest;
import com.android.tvlogin.login.model.signInResponse.FeatureList;
import com.quanoza.tv.vootkids.data.model.ProfileUseAgeRequest;
import com.quanoza.tv.vootkids.data.model.browseCatalog.BrowseCatalogResponse;
import com.quanoza.tv.vootkids.data.model.favorites.MultiSetFavouriteBody;
import com.quanoza.tv.vootkids.data.model.request.ClickStreamRquest;
import com.quanoza.tv.vootkids.data.model.request.CreateParentPinRequest;
import com.quanoza.tv.vootkids.data.model.request.DataMonkRequest;
import com.quanoza.tv.vootkids.data.model.request.DataMonkUserRequest;
import com.quanoza.tv.vootkids.data.model.request.FeatureListRequest;
import com.quanoza.tv.vootkids.data.model.request.FireStore.FireStoreCollection;
import com.quanoza.tv.vootkids.data.model.request.FireStore.FireStoreDoc;
import com.quanoza.tv.vootkids.data.model.request.FireStore.FireStoreDocumentList;
import com.quanoza.tv.vootkids.data.model.request.FireStore.FireStoreQuery;
import com.quanoza.tv.vootkids.data.model.request.FireStore.RefreshTokenRequestBody;
import com.quanoza.tv.vootkids.data.model.request.GetDeviceActivationCodeRequest;
import com.quanoza.tv.vootkids.data.model.request.LoginRequest;
import com.quanoza.tv.vootkids.data.model.request.ResetPasswordRequestModel;
import com.quanoza.tv.vootkids.data.model.request.SessionKSRequestBody;
import com.quanoza.tv.vootkids.data.model.request.SwitchProfileRequest;
import com.quanoza.tv.vootkids.data.model.request.UpdateEmailRequest;
import com.quanoza.tv.vootkids.data.model.request.UpdateFeatureRequest;
import com.quanoza.tv.vootkids.data.model.request.UpdateParentPinRequest;
import com.quanoza.tv.vootkids.data.model.request.VerifyOtpRequest;
import com.quanoza.tv.vootkids.data.model.request.createprofile.CreateProfileRequest;
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile;
import com.quanoza.tv.vootkids.data.model.request.editprofile.DeleteProfileRequest;
import com.quanoza.tv.vootkids.data.model.request.editprofile.updateprofilerequest.UpdateProfileRequest;
import com.quanoza.tv.vootkids.data.model.request.gamification.SubmitAnswerRequest;
import com.quanoza.tv.vootkids.data.model.response.ClickStreamTrackResponse;
import com.quanoza.tv.vootkids.data.model.response.DRMContentModel;
import com.quanoza.tv.vootkids.data.model.response.FireStore.RefreshTokenResponse;
import com.quanoza.tv.vootkids.data.model.response.VerifyOtpResponse;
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
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageResponse;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowsResponse;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeTabResponse;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.ParentZoneTimeSpentResponce;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.ResentActivityResponce;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards.ParentZoneRewardsResponce;
import com.quanoza.tv.vootkids.data.responseModel.playback.FavMultiSetResponse;
import com.quanoza.tv.vootkids.data.responseModel.playback.FavouriteCheckResponse;
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackData;
import com.quanoza.tv.vootkids.data.responseModel.profile.ProfileTokenRefresh;
import com.quanoza.tv.vootkids.data.responseModel.profile.RenewUserSession;
import com.quanoza.tv.vootkids.data.responseModel.profile.SubscriptionInfoResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.UpdateEmailResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.UpdateParentPinResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.avatarsResponse.AvatarsResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.choosefavouritesresponse.ChooseFavouritesResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.profilelistresponse.ProfileResponse;
import com.quanoza.tv.vootkids.data.responseModel.signInResponse.GetDeviceActivationCodeResponse;
import com.quanoza.tv.vootkids.data.responseModel.signInResponse.SignInResponse;
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.FireStoreParentResponse;
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.SubscriptionState;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * The OTP request model is the body, and the map becomes request headers.
     */
    @POST
    Observable<VerifyOtpResponse> verifyOTP(
            @Url String verifyPinUrl,
            @Body VerifyOtpRequest verifyOtpRequest,
            @HeaderMap Map<String, String> headerMapParams);

    /**
     * Sends only a body. Any other headers would have to be added outside this interface.
     */
    @POST
    Observable<SignInResponse> performSignIn(@Url String loginUrl, @Body LoginRequest loginRequest);

    /**
     * Same response type as performSignIn, but the body is a free-form string map in place of
     * LoginRequest.
     */
    @POST
    Observable<SignInResponse> signInViaUrl(@Url String loginUrl, @Body Map<String, String> signInUrl);

    /**
     * Despite its name this is a POST: the id map is the body, headers come from the map, and the
     * result is parsed as a SignInResponse.
     */
    @POST
    Observable<SignInResponse> getSubscription(@Url String getSubscriptionUrl, @HeaderMap Map<String, String> headerMapParams, @Body Map<String, String> id);

    /**
     * Answers are sent with PUT, not POST.
     */
    @PUT
    Observable<SubmitAnswerResponse> submitAnswer(@Url String submitAnswerUrl, @Body SubmitAnswerRequest submitAnswerRequest);

    /**
     * The form without query parameters, so anything the server needs must already be in the URL.
     */
    @GET
    Observable<NextQuestionResponse> getNextQuestion(@Url String nextQuestionUrl);

    @GET
    Observable<GameProgressResponse> getGameProgress(
            @Url String gameProgressUrl,
            @QueryMap Map<String, String> headerMapParams);

    @GET
    Observable<RewardsDetailResponse> getGameRewardDetail(
            @Url String rewardUrl,
            @HeaderMap Map<String, String> headerMapParams);

    @GET
    Observable<SkillsListResponse> getSkillsList(@Url String skillsListUrl);

    /**
     * An overload of getNextQuestion that adds a query map; its map is named headerMapParams but
     * goes into the query string.
     */
    @GET
    Observable<NextQuestionResponse> getNextQuestion(@Url String nextQuestionUrl, @QueryMap Map<String, String> headerMapParams);

    /**
     * This headerMapParams is also a query map.
     */
    @GET
    Observable<BrowseCatalogResponse> getBrowseCatalog(
            @Url String browseCatalogUrl,
            @QueryMap Map<String, String> headerMapParams);

    @GET
    Observable<DownloadEbookDetails> getBookDownloadInfo(
            @Url String getBookDownloadUrl,
            @HeaderMap Map<String, String> headerMapParams);

    /**
     * Both of these return HomePageResponse and take only query parameters. They differ only in
     * name and in the URL the caller passes.
     */
    @GET
    Observable<HomePageResponse> getChannelDeatials(@Url String relatedMediaUrl, @QueryMap Map<String, String> headerMapParams);

    @GET
    Observable<HomePageResponse> getProgramDeatials(@Url String relatedMediaUrl, @QueryMap Map<String, String> headerMapParams);

    /**
     * The map is sent as the request body, not as headers, despite its name.
     */
    @POST
    Observable<GamerLoginResponse> gamerLogin(
            @Url String gamerLoginUrl,
            @Body Map<String, String> headerMapParams);

    /**
     * The same request as gamerLogin but as a Call, which can run synchronously with execute(). A
     * Call runs only once, so a retry needs clone().
     */
    @POST
    Call<GamerLoginResponse> gamerLoginExpire(
            @Url String gamerLoginUrl,
            @Body Map<String, String> headerMapParams);

    /**
     * Adds real headers on top of the body map.
     */
    @POST
    Call<GamerLoginResponse> gamerLoginRefresh(
            @Url String gamerLoginUrl,
            @Body Map<String, String> headerMapParams,
             @HeaderMap Map<String, String> headerParms);

    /**
     * Only the URL is sent, so any parameters must be encoded in it.
     */
    @GET
    Observable<DRMContentModel> getDRMLicenseData(
            @Url String drmLicenseDataUrl);

    /**
     * Query parameters and headers are passed as two separate maps, and getPartnerConfigResponse
     * below does the same.
     */
    @GET
    Observable<ConfigModel> getConfigResponse(
            @Url String configUrl,
            @QueryMap Map<String, String> headerMapParams, @HeaderMap Map<String, String> headerParams);

    @GET
    Observable<PartnerConfigModel> getPartnerConfigResponse(
            @Url String partnerConfigUrl,
            @QueryMap Map<String, String> headerMapParams, @HeaderMap Map<String, String> headerParams);

    /**
     * Returns the app's own BaseResponse, named in full because the imported BaseResponse is the
     * login library's type, which deleteProfile uses.
     */
    @POST
    Observable<com.quanoza.tv.vootkids.base.BaseResponse> geResetPasswordResponse(
            @Url String resetPasswordUrl,
            @Body ResetPasswordRequestModel resetPasswordRequestModel,
            @HeaderMap Map<String, String> headerMapParams);

    /**
     * A bare GET with no headers or query map; getRowContentResponse below works the same way.
     */
    @GET
    Observable<HomePageResponse> getHomePageResponse(@Url String homePageUrl);

    @GET
    Observable<HomeRowsResponse> getRowContentResponse(@Url String rowContentUrl);

    /**
     * stringHeaders are sent as headers, and headerMapParams as query parameters.
     */
    @GET
    Observable<HomePageResponse> getSearchTraysResponse(
            @Url String searchUrl,
            @QueryMap Map<String, String> headerMapParams, @HeaderMap Map<String, String> stringHeaders);

    /**
     * The map named auth is the header map; headerMapParams is again the query string.
     */
    @GET
    Observable<HomeTabResponse> getTabsResponse(
            @Url String homePageUrl,
            @QueryMap Map<String, String> headerMapParams, @HeaderMap Map<String, String> auth);

    /**
     * Playback data is fetched with query parameters only, so no headers are added here.
     */
    @GET
    Observable<PlayBackData> getPlayBackData(
            @Url String tileDataResponseUrl,
            @QueryMap Map<String, String> headerMapParams);

    @GET
    Observable<SubscriptionInfoResponse> getSubscriptionInfo(@Url String subscriptionInfoUrl, @HeaderMap Map<String, String> headerParams);

        /**
         * Takes the same URL and headers as getSubscriptionInfo but parses the result as a
         * SubscriptionState.
         */
        @GET
        Observable<SubscriptionState> getSubscriptionStatusInfo(@Url String subscriptionInfoUrl, @HeaderMap Map<String, String> headerParams);

    /**
     * The third map, stringStringMap, holds the headers.
     */
    @GET
    Observable<AvatarsResponse> getAvatars(
            @Url String avatarsUrl,
            @QueryMap Map<String, String> headerMapParams, @HeaderMap Map<String, String> stringStringMap);

    /**
     * Profiles are listed with a POST: requestBody is the body, and headerMapParams are real
     * headers.
     */
    @POST
    Observable<ProfileResponse> getAllProfiles(
            @Url String allProfilesUrl,
            @Body Map<String, String> requestBody,
            @HeaderMap Map<String, String> headerMapParams);

    /**
     * Takes a typed request body and a map of headers.
     */
    @POST
    Observable<SwitchProfileResponse> switchProfile(
            @Url String switchProfileUrl,
            @Body SwitchProfileRequest switchProfileRequest,
            @HeaderMap Map<String, String> headerMapParams);

    /**
     * A Call form, so the profile token refresh can run synchronously with execute().
     */
    @POST
    Call<ProfileTokenRefresh> profileTokenRefresh(
            @Url String profileTokenUrl,
            @Body Map<String, String> profileTokenRefresh, @HeaderMap Map<String, String> headers);


    /**
     * Returns the Profile model from the create-profile package, not a separate update response.
     */
    @POST
    Observable<Profile> updateProfile(
            @Url String updateProfileUrl,
            @Body UpdateProfileRequest updateProfileRequest,
            @HeaderMap Map<String, String> headerMapParams);

    /**
     * Profile creation reuses SwitchProfileResponse as its result type.
     */
    @POST
    Observable<SwitchProfileResponse> createProfile(
            @Url String createProfileUrl,
            @Body CreateProfileRequest createProfileRequest,
            @HeaderMap Map<String, String> headerMapParams);

    @POST
    Observable<ProfileUSeageResponce> profileuseageApiCall(
            @Url String profileuseageApi,
            @Body ProfileUseAgeRequest profileUseAgeRequest,
            @HeaderMap Map<String, String> headerMapParams);

    /**
     * No headers or query map are sent; getParentZoneTimeSpentInfo below works the same way.
     */
    @GET
    Observable<ResentActivityResponce> getParentRecentActivitInfo(
            @Url String parentRecentActivityUrl);

    @GET
    Observable<ParentZoneTimeSpentResponce> getParentZoneTimeSpentInfo(
            @Url String parentZoneTimeSpentUrl);

    /**
     * Sends only headers.
     */
    @GET
    Observable<ParentZoneRewardsResponce> getRewards(
            @Url String parentZoneRewardsUrl,
            @HeaderMap Map<String, String> headerMapParams);

    /**
     * An overload that adds a query map named cursor to the headers of the form above.
     */
    @GET
    Observable<ParentZoneRewardsResponce> getRewards(
            @Url String parentZoneRewardsUrl,
             @HeaderMap Map<String, String> headerMapParams,
            @QueryMap Map<String,String> cursor);

    /**
     * The body type is UpdateParentPinRequest, whatever the parameter is named.
     */
    @POST
    Observable<UpdateParentPinResponse> changePin(
            @Url String updatePinUrl,
            @Body UpdateParentPinRequest resetPinRequest,
            @HeaderMap Map<String, String> headerMapParams);

    /**
     * Creating a PIN returns a SignInResponse, unlike changePin.
     */
    @POST
    Observable<SignInResponse> createParentPin(
            @Url String createParentPinUrl,
            @Body CreateParentPinRequest resetPinRequest,
            @HeaderMap Map<String, String> headerMapParams);

    @POST
    Observable<UpdateEmailResponse> updateEmail(
            @Url String updateEmailUrl,
            @Body UpdateEmailRequest updateEmailRequest,
            @HeaderMap Map<String, String> headerMapParams);

    /**
     * Observable form with headers. getSessionKaltura below sends the same body type with no
     * headers, as a Call that can run synchronously.
     */
    @POST
    Observable<RenewUserSession> refreshKs(
            @Url String sessionKs,
            @Body SessionKSRequestBody sessionKSRequestBody,
            @HeaderMap Map<String, String> headerMapParams);
    @POST
    Call<RenewUserSession> getSessionKaltura(
            @Url String sessionKs,
            @Body SessionKSRequestBody sessionKSRequestBody);


    /**
     * Sets favourites in one request; the result is FavMultiSetResponse.
     */
    @POST
    Observable<FavMultiSetResponse> setMultiSetFavourite(
            @Url String multiSetFavouriteUrl,
            @Body MultiSetFavouriteBody multiSetFavouriteBody,
            @HeaderMap Map<String, String> headerMapParams);

    /**
     * Both feature methods return the login library's FeatureList. Fetching uses
     * FeatureListRequest and updating uses UpdateFeatureRequest.
     */
    @POST
    Observable<FeatureList> fetchFeatureList(
            @Url String updateBabyFeatureUrl,
            @Body FeatureListRequest featureListRequest,
            @HeaderMap Map<String, String> headerMapParams);

    @POST
    Observable<FeatureList> updateFeatureList(
            @Url String updateFeatureUrl,
            @Body UpdateFeatureRequest updateFeatureRequest,
            @HeaderMap Map<String, String> headerMapParams);

    /**
     * Here headerMapParams is the query map and headerParams the header map.
     */
    @GET
    Observable<FavouriteCheckResponse> getIsFavouriteMedia(
            @Url String isFavouriteUrl,
            @QueryMap Map<String, String> headerMapParams,
            @HeaderMap Map<String, String> headerParams);

    /**
     * The parameter roles are swapped compared with getIsFavouriteMedia: headerMapParams is the
     * header map and headerParams the query map.
     */
    @GET
    Observable<ChooseFavouritesResponse> getFavouriteList(
            @Url String favouriteListUrl,
            @HeaderMap Map<String, String> headerMapParams,
            @QueryMap Map<String, String> headerParams);

    /**
     * Returns the login library's SignInResponse, a different type from the imported one that
     * performSignIn uses.
     */
    @POST
    Observable<com.android.tvlogin.login.model.signInResponse.SignInResponse> getPartnerSignInJio(
            @Url String partnerSignInUrl,
            @Body PartnerSignRequest partnerSignRequest);

    @GET
    Observable<HomeRowsResponse> getRelatedMediaData(@Url String getRelatedMediaDataUrl);

    /**
     * Sends only a body, with no headers.
     */
    @POST
    Observable<GetDeviceActivationCodeResponse> getDeviceActivationCode(
            @Url String updateEmailUrl,
            @Body GetDeviceActivationCodeRequest getDeviceActivationCodeRequest);

    // FireStore API
    @GET
    Observable<FireStoreParentResponse> getFireStoreFreeLimit(
            @Url String getFreeLimitUrl,
            @Header("Authorization") String authorization);

    /**
     * The token string goes out verbatim as the Authorization header, here and in the GET above,
     * so any scheme prefix must already be part of it. The fields map becomes query parameters.
     */
    @PATCH
    Observable<FireStoreParentResponse> setFireStoreFreeLimit(
            @Url String setFreeLimitUrl,
            @Header("Authorization") String BearerToken,
            @Body FireStoreParentResponse body,
            @QueryMap Map<String,String> fields);

    /**
     * A POST with no body: only the URL and the Authorization header are sent.
     */
    @POST
    Observable<FireStoreDocumentList> getFireStoreDocumentList(@Url String getFireStoreDocumentsUrl, @Header("Authorization") String BearerToken);

    /**
     * The response body is parsed as a list of FireStoreCollection, not as a single object.
     */
    @POST
    Observable<ArrayList<FireStoreCollection>> getFireStoreDocumentsOnQuery(
            @Url String getFireStoreDocumentsOnQueryUrl,
            @Header("Authorization") String accessToken,
            @Body FireStoreQuery postquery);

    /**
     * Three forms of one token refresh exist: this Call with a query map, the Observable below
     * with a query map, and a Call with a body only.
     */
    @POST
    Call<RefreshTokenResponse> getRefreshToken(
            @Url String refresh_access_token_firestore_url,
            @Body RefreshTokenRequestBody body,
            @QueryMap Map<String, String> query);

    @POST
    Observable<RefreshTokenResponse> getFirebaseRefreshToken(
            @Url String refresh_access_token_firestore_url,
            @Body RefreshTokenRequestBody body,
            @QueryMap Map<String, String> query);

    @POST
    Call<RefreshTokenResponse> refreshFirebaseToken(@Url String refresh_access_token_firestore_url, @Body RefreshTokenRequestBody body);

    /**
     * Token generation is a GET that sends only the URL.
     */
    @GET
    Observable<GenerateTokenResponse> generateDataMonkToken(@Url String generateDataMonkTokenUrl);

    @POST
    Observable<DataMockResponse> saveDmUserInfo(@Url String saveDMUserInfo, @Body DataMonkUserRequest dataMonkUserRequest);

    /**
     * Sends a whole batch of DataMonkRequest objects as one list body.
     */
    @POST
    Observable<DataMockResponse> sendRecordAllEvent(@Url String sendRecordAllEvent, @Body ArrayList<DataMonkRequest> dataMonkRequest);

        /**
         * Takes a single DataMonkRequest, not a list.
         */
        @POST
    Observable<DataMonkRecommendationsResponse> getDataMonkRecommendations(@Url String dataMonkRecommendationsUrl, @Body DataMonkRequest dataMonkRequest);

    //clickStreamTray
    @POST
    Observable<ClickStreamTrackResponse> updateClickStreamHeartBeat(@Url String updateClickStreamHeartBeatUrl, @Body ClickStreamRquest clickStreamRquest);

    /**
     * Returns the login library's BaseResponse.
     */
    @POST
    Observable<BaseResponse> deleteProfile(@Url String deleteProfileURL, @Body DeleteProfileRequest deleteProfileRequest, @HeaderMap Map<String, String> headerParams);

    /**
     * Response<Void> gives the status code and headers and discards the body. With Retrofit's
     * RxJava adapter, a non-2xx status arrives as a Response in onNext and not as an HttpException
     * in onError.
     */
    @DELETE
    Observable<Response<Void>>  deleteDocument(@Url String deleteDocumentUrl,@Header("Authorization") String BearerToken);

    /**
     * The document is the PATCH body, and the response is parsed as a FireStoreDoc.
     */
    @PATCH
    Observable<FireStoreDoc> addFirestoreDocument(@Url String addFirestoreDocumentUrl,@Header("Authorization") String BearerToken, @Body FireStoreDoc requestBody);

    /**
     * The Observable form; getSSOTokenRefresh below is the Call form of the same header-only GET.
     */
    @GET
    Observable<JioUserResponse> getSSOToken(@Url String updateEmailUrl, @HeaderMap Map<String, String> headerMapParams);

    @GET
    Call<JioUserResponse> getSSOTokenRefresh(@Url String uri, @HeaderMap Map<String, String> stringStringMap);
}
