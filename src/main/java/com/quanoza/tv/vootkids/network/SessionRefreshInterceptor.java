/*
 * Sends each request once and, when the reply shows an expired credential, renews it through a
 * separate Retrofit client, stores the new values in UserPrefs and sends the request once more. A
 * 498 reply renews the parent session and adds its key to the body. A 401 from the gamification
 * host refreshes the gamer login, falling back to the login-expire call and, if needed, a
 * profile-token refresh. A 427 from that host refreshes the profile token and puts it in a JSON
 * body. Any other reply, or a failed renewal, returns the first response.
 */
package com.quanoza.tv.vootkids.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.data.model.request.SessionKSRequestBody;
import com.quanoza.tv.vootkids.data.responseModel.gamification.GamerLoginResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.ProfileTokenRefresh;
import com.quanoza.tv.vootkids.data.responseModel.profile.RenewUserSession;
import com.quanoza.tv.vootkids.util.NetworkUtils;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.UserPrefs;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SessionRefreshInterceptor implements Interceptor {

    /**
     * Writes the body into an okio buffer and reads it back as UTF-8; a null body gives an empty
     * string, and a write failure gives a fixed message text instead of the body.
     */
    private String bodyToString(final RequestBody request) {
        try {
            final okio.Buffer buffer = new okio.Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Parses the body as a JSON object and sets parentKS, replacing any existing value; a body
     * that is not a JSON object, including an empty one, gives null, and the caller then returns
     * the first response.
     */
    private RequestBody addParentKsToJsonBody(RequestBody bodyRaw, String newKs) {
        String bodyJson = bodyToString(bodyRaw);
        try {
            JSONObject jsonObject = new JSONObject(bodyJson);
            jsonObject.put("parentKS", newKs);
            return RequestBody.create(bodyRaw.contentType(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * The key is appended as a form pair built by FormBody, which URL-encodes it. Example: body
     * a=1 becomes a=1&parentKS=<key>, and an empty body becomes just parentKS=<key>.
     */
    private RequestBody addParentKsToFormBody(RequestBody bodyRaw, String newKs) {
        FormBody kform = new FormBody.Builder().add("parentKS", newKs).build();
        String bodyString = bodyToString(bodyRaw);
        String body = bodyString + (bodyString.length() > 0 ? "&" : "") + bodyToString(kform);
        return RequestBody.create(bodyRaw.contentType(), body);
    }

    /**
     * Sets profileToken instead of parentKS; like the parentKS version it gives null for a body
     * that is not a JSON object.
     */
    private RequestBody addProfileTokenToJsonBody(RequestBody bodyRaw, String newKs) {
        String bodyJson = bodyToString(bodyRaw);
        try {
            JSONObject jsonObject = new JSONObject(bodyJson);
            jsonObject.put("profileToken", newKs);
            return RequestBody.create(bodyRaw.contentType(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /*Call to refresh profile token*/
    private Call<ProfileTokenRefresh> refreshProfileToken(ApiService apiService){
        // Sends the stored user id, child profile id and current profile token; the call is only
        // built here, and each caller executes it synchronously.
        Map<String,String> postData = new HashMap<>();
        postData.put("uId",UserPrefs.getUserId(DroozerApplication.getAppContext()));
        postData.put("profileId",UserPrefs.getChildProfileId(DroozerApplication.getAppContext()));
        postData.put("profileToken",UserPrefs.getChildProfileToken(DroozerApplication.getAppContext()));
        return apiService.profileTokenRefresh(NetworkUtils.getEndpointUrl(142),postData, NetworkUtils.getTokenHeaders());

    }

    /**
     * Each renewal builds a new client with 30-second connect, read and write timeouts and no
     * interceptors, so renewal calls do not pass through this interceptor again.
     */
    private OkHttpClient buildHttpClient() {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);

        return httpClient.build();
    }

    private Retrofit buildRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();

        // requireNonNull throws if no auth domain is configured; the 498 branch has already
        // checked it is non-empty, the other branches rely on it being set.
        builder.baseUrl(Objects.requireNonNull(ConfigManager.getAuthDomain())).client(buildHttpClient()).addConverterFactory(GsonConverterFactory.create(new Gson()));

        return builder.build();

    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        // Taken from the original request before the first attempt, so each retry starts from the
        // original URL and headers.
        Request.Builder requestBuilder = request.newBuilder();
        // The first attempt always goes out; its status code picks one of the three renewal
        // branches below.
        okhttp3.Response response = chain.proceed(chain.request());
        if (response.code() == 498 && UserPrefs.hasUserId(DroozerApplication.getAppContext())&&!TextUtils.isEmpty(ConfigManager.getAuthDomain())) {
           /* Kaltura code*/
            ApiService apiService = buildRetrofit().create(ApiService.class);

            // A missing stored parent token or token id throws NullPointerException out of
            // intercept instead of returning the response.
            SessionKSRequestBody requestBody = new SessionKSRequestBody(Objects.requireNonNull(UserPrefs.getParentKtoken(DroozerApplication.getAppContext())), Objects.requireNonNull(UserPrefs.getParentKtokenId(DroozerApplication.getAppContext())));
            // execute() runs synchronously on the thread handling this chain, so the original call
            // waits for the renewal.
            Response<RenewUserSession> getSessionResponse = apiService.getSessionKaltura(NetworkUtils.getEndpointUrl(136), requestBody).execute();
            if (getSessionResponse.isSuccessful()) {
                RenewUserSession renewUserSession = getSessionResponse.body();
                if (renewUserSession != null) {
                    //Set KS to prefs
                    UserPrefs.saveParentKs(DroozerApplication.getAppContext(), renewUserSession.getKs());
                    //Add this ks to the oldcall and repeat
                    RequestBody parentKs = request.body();
                    // A request without a body is not retried.
                    if (parentKs != null) {
                        // The subtype picks the rewrite: json for a JSON body, form for a
                        // URL-encoded form; any other subtype leaves the body as it is, and it is
                        // still resent.
                        String type = parentKs.contentType().subtype();
                        if (type.contains("json")) {
                            parentKs = addParentKsToJsonBody(parentKs, renewUserSession.getKs());
                        } else if (type.contains("form")) {
                            parentKs = addParentKsToFormBody(parentKs, renewUserSession.getKs());
                        }

                        // Null here means the JSON rewrite failed, and the first response is
                        // returned.
                        if (parentKs != null) {
                            // The retry goes out as POST with the rebuilt body.
                            request = requestBuilder.post(parentKs).build();
                            // The first response is closed before the retry so its body and
                            // connection are released.
                            response.close();
                            return chain.proceed(request);
                        }
                    }
                }
            }
        } else if (response.code() == 401 && UserPrefs.hasUserId(DroozerApplication.getAppContext()) && !TextUtils.isEmpty(response.request().url().host()) && ConfigManager.getGamificationApiDomain() != null && ConfigManager.getGamificationApiDomain().contains(response.request().url().host())) {
            // Runs only when the 401 came from a host contained in the configured gamification
            // domain string, so a value with scheme or path still matches the bare host. The first
            // step is a login refresh with the stored gamer id and the refresh token as
            // Authorization header.
            ApiService apiService = buildRetrofit().create(ApiService.class);
            Map<String, String> params = new HashMap<>();
            params.put("gamerId", Objects.requireNonNull(UserPrefs.getGamerId(DroozerApplication.getAppContext())));
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", Objects.requireNonNull(UserPrefs.getGameRefreshToken(DroozerApplication.getAppContext())));

            Response<GamerLoginResponse> getSessionResponse = apiService.gamerLoginRefresh(NetworkUtils.getEndpointUrl(137), params, headers).execute();
            // A 401 from the refresh leads to the login-expire call, which logs in again with the
            // child profile token.
            if (getSessionResponse.code() == 401) {
                /*HIt the login Expire api*/
                Map<String, String> paramsExpire = new HashMap<>();
                paramsExpire.put("profileToken", Objects.requireNonNull(UserPrefs.getChildProfileToken(DroozerApplication.getAppContext())));
                Response<GamerLoginResponse> getLoginExpire = apiService.gamerLoginExpire(NetworkUtils.getEndpointUrl(126), paramsExpire).execute();
                // If the profile-token refresh fails, getLoginExpire still holds the 427 reply,
                // the success check below fails and the first response is returned.
                if (getLoginExpire.code() == 427) {
                    /*refresh profile Token and Re-hit the login expire api */
                    Response<ProfileTokenRefresh> getProfileTokenResponse = refreshProfileToken(apiService).execute();
                    if (getProfileTokenResponse.isSuccessful() && getProfileTokenResponse.body() != null) {
                        UserPrefs.saveChildProfileToken(DroozerApplication.getAppContext(), getProfileTokenResponse.body().getProfileToken());
                        paramsExpire.remove("profileToken");
                        paramsExpire.put("profileToken", Objects.requireNonNull(UserPrefs.getChildProfileToken(DroozerApplication.getAppContext())));
                        getLoginExpire = apiService.gamerLoginExpire(NetworkUtils.getEndpointUrl(126), paramsExpire).execute();


                    }
                }
                if (getLoginExpire.isSuccessful()) {
                    GamerLoginResponse gamerLoginResponse = getLoginExpire.body();
                    if (gamerLoginResponse != null && gamerLoginResponse.getData() != null) {
                        // Unlike the branch below, the refresh token and token are stored even
                        // when empty; only the gamer id is guarded, and only against null.
                        if (gamerLoginResponse.getData().getGamerId() != null)
                            UserPrefs.saveGamerId(DroozerApplication.getAppContext(), gamerLoginResponse.getData().getGamerId());
                        UserPrefs.saveGameRefreshToken(DroozerApplication.getAppContext(), gamerLoginResponse.getData().getRefreshToken());
                        UserPrefs.saveGamificationToken(DroozerApplication.getAppContext(), gamerLoginResponse.getData().getToken());
                        // Removing first leaves exactly one Authorization header, carrying the new
                        // gamification token.
                        requestBuilder.removeHeader("Authorization");
                        requestBuilder.addHeader("Authorization", Objects.requireNonNull(UserPrefs.getGamificationToken(DroozerApplication.getAppContext())));
                        request = requestBuilder.build();
                        response.close();
                        return chain.proceed(request);
                    }
                }
            } else if (getSessionResponse.isSuccessful()) {
                GamerLoginResponse gamerLoginResponse = getSessionResponse.body();
                if (gamerLoginResponse != null && gamerLoginResponse.getData() != null) {
                    // Each value is stored only when non-empty, so a partial reply keeps the
                    // earlier stored values.
                    if (!TextUtils.isEmpty(gamerLoginResponse.getData().getGamerId()))
                        UserPrefs.saveGamerId(DroozerApplication.getAppContext(), gamerLoginResponse.getData().getGamerId());
                    if (!TextUtils.isEmpty(gamerLoginResponse.getData().getRefreshToken()))
                        UserPrefs.saveGameRefreshToken(DroozerApplication.getAppContext(), gamerLoginResponse.getData().getRefreshToken());
                    if (!TextUtils.isEmpty(gamerLoginResponse.getData().getToken()))
                        UserPrefs.saveGamificationToken(DroozerApplication.getAppContext(), gamerLoginResponse.getData().getToken());
                    requestBuilder.removeHeader("Authorization");
                    // Throws if no gamification token was stored before and the reply carried
                    // none.
                    requestBuilder.addHeader("Authorization", Objects.requireNonNull(UserPrefs.getGamificationToken(DroozerApplication.getAppContext())));
                    request = requestBuilder.build();
                    response.close();
                    return chain.proceed(request);
                }
            }

        }
        else if (response.code() == 427 && UserPrefs.hasUserId(DroozerApplication.getAppContext())&& !TextUtils.isEmpty(response.request().url().host())&&ConfigManager.getGamificationApiDomain()!=null&&ConfigManager.getGamificationApiDomain().contains(response.request().url().host())) {
            // Same host check as the 401 branch; here the profile token is refreshed and saved
            // first.
            ApiService apiService = buildRetrofit().create(ApiService.class);
            Response<ProfileTokenRefresh> getProfileTokenResponse = refreshProfileToken(apiService).execute();
            /*On successful response, save profile token and reinject in request and return*/
            if (getProfileTokenResponse.isSuccessful() && getProfileTokenResponse.body()!=null) {
                Map<String,String> params = new HashMap<>();
                UserPrefs.saveChildProfileToken(DroozerApplication.getAppContext(),getProfileTokenResponse.body().getProfileToken());
                params.put("profileToken",Objects.requireNonNull(UserPrefs.getChildProfileToken(DroozerApplication.getAppContext())));
                RequestBody parentKs = request.body();
                // A request without a body gets an empty type, so nothing is rewritten and, with
                // the body null, no retry happens.
                String type = parentKs != null ? parentKs.contentType().subtype() : "";
                if (type.contains("json")) {
                    // Only a JSON body receives the new profileToken; a form or other body is
                    // resent unchanged, as POST.
                    parentKs = addProfileTokenToJsonBody(parentKs, UserPrefs.getChildProfileToken(DroozerApplication.getAppContext()));
                }
                if (parentKs != null) {
                    request = requestBuilder.post(parentKs).build();
                    response.close();
                    return chain.proceed(request);
                }
            }
        }
        // Reached when no branch matched or a renewal step failed; the caller gets the first
        // response.
        return response;
    }


}
