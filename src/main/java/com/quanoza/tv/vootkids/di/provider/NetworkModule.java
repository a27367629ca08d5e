/*
 * Builds the HTTP stack in a chain. createHttpClient makes an OkHttpClient whose last interceptor
 * adds platform headers, retries failed calls after refreshing tokens, records the server date and
 * measures download speed. createRetrofit wraps that client, createApiService turns the result
 * into ApiService, and createApiHelper wraps the service in the VootApiClient that this module
 * keeps. The refresh paths call back through that kept client, so createApiHelper must run before
 * any request needs a refresh, and those refresh calls pass through the same interceptor.
 * Refreshes in every instance serialize on the static LOCK.
 */
package com.quanoza.tv.vootkids.di.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.android.tvlogin.jio.model.JioUserResponse;
import com.android.tvlogin.jio.model.PartnerConstants;
import com.android.tvlogin.jio.model.PartnerUtils;
import com.android.tvlogin.login.base.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.analytics.MixpanelTracker;
import com.quanoza.tv.vootkids.data.model.response.FireStore.AuthToken;
import com.quanoza.tv.vootkids.data.model.response.FireStore.RefreshTokenResponse;
import com.quanoza.tv.vootkids.events.EventLogger;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.network.ApiService;
import com.quanoza.tv.vootkids.network.DateHeaderInterceptor;
import com.quanoza.tv.vootkids.network.SessionRefreshInterceptor;
import com.quanoza.tv.vootkids.network.pinning.CertificatePins;
import com.quanoza.tv.vootkids.session.SessionStore;
import com.quanoza.tv.vootkids.util.NetworkUtils;
import com.quanoza.tv.vootkids.util.AppState;
import com.quanoza.tv.vootkids.util.AppUtils;
import com.quanoza.tv.vootkids.util.CachedValue;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.DebugLog;
import com.quanoza.tv.vootkids.util.UserPrefs;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {
    private Context context;
    /**
     * Because this is static, token refreshes from every instance and every thread run one at a
     * time.
     */
    private static final Object LOCK = new Object();
    /**
     * When true, createHttpClient applies the certificate pins built by defaultHeaders.
     */
    private boolean addHeaders;
    /**
     * Set only by createApiHelper; the interceptor uses it for the refresh-token and SSO-token
     * calls.
     */
    private VootApiClient apiHelper;
    private String responseBody = null;
    private Boolean accessTokenInvalid = false;
    private String TAG = NetworkModule.class.getSimpleName();

    public NetworkModule(Context context, boolean addHeaders) {
        this.context = context;
        this.addHeaders = addHeaders;
    }

    /**
     * Copies a request body into an okio buffer and reads it back as UTF-8. A null body, or an
     * IOException while writing, gives an empty string.
     */
    public static String bodyToString(final RequestBody request) {
        try {
            final okio.Buffer buffer = new okio.Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "";
        }
    }

    /**
     * Synchronously asks the API for a new access token, using the refresh token stored in
     * UserPrefs.
     */
    private RefreshTokenResponse refreshAccessToken(EventRelay eventRelay) throws IOException {
        // Without a stored token or refresh token there is nothing to send, so the result is null.
        if (UserPrefs.getFirebaseRefreshToken(context) == null || UserPrefs.getFirebaseRefreshToken(context).getRefreshToken() == null)
            return null;

        Response<RefreshTokenResponse> refreshTokenResponseResponse = apiHelper.refreshFirebaseToken(UserPrefs.getFirebaseRefreshToken(context).getRefreshToken());
        if (refreshTokenResponseResponse != null && refreshTokenResponseResponse.isSuccessful()) {
            RefreshTokenResponse response = refreshTokenResponseResponse.body();
            // Only a successful HTTP call whose status code equals "api/success" returns the body.
            // Any other status logs the refresh_token_revoked event and returns null.
            if (refreshTokenResponseResponse.body().getStatusResponse() != null && response.getStatusResponse().getCode().equals("api/success")) {
                return response;
            } else {
                EventLogger.INSTANCE.logEventFlag(eventRelay, "refresh_token_revoked");
                return null;
            }
        } else if (refreshTokenResponseResponse.code() == 400 || refreshTokenResponseResponse.code() == 429) {
            DebugLog.logDebug(TAG, refreshTokenResponseResponse.errorBody().string());
            EventLogger.INSTANCE.logEventFlag(eventRelay, "refresh_token_revoked");
        }
        return null;
    }

    /**
     * Writes the new access and refresh tokens into the stored AuthToken and saves it, but only
     * when the response carries both tokens and a token is already stored. Otherwise the stored
     * token comes back untouched, possibly null. Callers that only check for a non-null access
     * token therefore retry with the previous token when the refresh returned null.
     */
    private AuthToken updateStoredToken(RefreshTokenResponse response) {
        AuthToken authToken = UserPrefs.getFirebaseRefreshToken(context);
        if (response != null && response.getAccessToken() != null && response.getRefresh_token() != null) {
            if (authToken != null) {
                authToken.setAccessToken(response.getAccessToken());
                authToken.setRefreshToken(response.getRefresh_token());
                UserPrefs.saveAuthToken(context, authToken);
            }
        }
        return authToken;
    }

    /**
     * Builds an SSLContext around the platform's default X509 trust manager and installs it on the
     * builder; it is called only for test builds. If no X509 manager is found the builder is left
     * unchanged, and any exception is logged and swallowed.
     */
    private void trustAllCertificates(OkHttpClient.Builder builder) {
        try {
            // Use the platform's default trust manager to validate certificate chains
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the system's default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager == null) {
                return;
            }

            // Install the default trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());

            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);

        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Builds Retrofit on the given client and Gson, with RxJava2 call adapters. Because
     * callFactory is set after client, Retrofit uses the anonymous factory below, which still
     * delegates to the same client.
     */
    Retrofit createRetrofit(Gson gson, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl("https://api.app.example")
                .client(client)
                .callFactory(new okhttp3.Call.Factory() {
                    @Override
                    public okhttp3.Call newCall(final Request request) {
                        // Each request is tagged with a one-slot array. The slot is filled with
                        // the Call once that Call exists, so code holding the request can reach
                        // its Call.
                        final Request tempRequest = request.newBuilder().tag(new Object[]{null}).build();
                        final okhttp3.Call call = client.newCall(tempRequest);
                        ((Object[]) tempRequest.tag())[0] = call;
                        return call;
                    }
                })
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }

    /**
     * Builds an OkHttp CertificatePinner rather than headers. Every pin listed for every host in
     * CertificatePins is added, so a host with two pins accepts a chain that matches either one.
     */
    public okhttp3.CertificatePinner defaultHeaders() {
        okhttp3.CertificatePinner.Builder builder = new okhttp3.CertificatePinner.Builder();
        CertificatePins certificatePins = CertificatePins.getInstance();
        for (String hostName : certificatePins.getPins().keySet()) {
            for (String pins : certificatePins.getPinsForHost(hostName)) {
                builder.add(hostName, pins);
            }
        }
        return builder.build();
    }

    @SuppressLint("TrulyRandom")
    OkHttpClient createHttpClient(EventRelay eventRelay) {

        okhttp3.Cache cache = new okhttp3.Cache(context.getCacheDir(), 100 * 1024 * 1024);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // OkHttp runs interceptors in the order they are added. The anonymous interceptor
        // therefore sees requests after these two, and its proceed calls lead on toward the
        // network.
        client.addInterceptor(new DateHeaderInterceptor());
        client.addInterceptor(new SessionRefreshInterceptor());
        TimeUnit timeUnit = TimeUnit.SECONDS;
        client.readTimeout(30, timeUnit);
        client.connectTimeout(30, timeUnit);
        client.addInterceptor(new Interceptor() {

            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                String responseBody = null;
                Boolean accessTokenInvalid = false;
                // Every request gets the OS header. The domain checks below test whether the
                // configured domain string contains the request host as a substring, so a
                // configured value that includes the host text matches.
                Request.Builder requestBuilder = originalRequest.newBuilder().addHeader("OS", "Android");

                // The extra headers are added only once the app config has loaded.
                if (ConfigManager.getAppConfig() != null) {
                    if (!TextUtils.isEmpty(ConfigManager.getAuthDomain()) && !TextUtils.isEmpty(originalRequest.url().host()) && ConfigManager.getAuthDomain().contains(originalRequest.url().host())) {
                        requestBuilder = requestBuilder
                                .addHeader("appVersion", "1.14.4")
                                .addHeader("platform", "android")
                                .addHeader("deviceType", "tv");
                    } else if (!TextUtils.isEmpty(ConfigManager.getGamificationApiDomain()) && originalRequest.url() != null && !TextUtils.isEmpty(originalRequest.url().host()) && ConfigManager.getGamificationApiDomain().contains(originalRequest.url().host()) && UserPrefs.getGamificationToken(DroozerApplication.getAppContext()) != null && !originalRequest.url().toString().contains("/gameHistory/rewardDetails") && !originalRequest.url().toString().contains("/gameHistory/rewards")) {
                        requestBuilder = requestBuilder.addHeader("Authorization", UserPrefs.getGamificationToken(DroozerApplication.getAppContext()));
                    }
                }
                Request request = requestBuilder.build();

                /*
                 * If a Firestore user request fails with 401 or 403, refresh the access token
                 * and, if one is obtained, retry the same request.
                 */
                okhttp3.Response response = chain.proceed(request);
                // Calling getUserDocUrl with an empty string gives the common prefix of
                // user-document URLs. The retry needs a stored refresh token, and it replaces
                // Authorization with a Bearer header.
                if (request.url().toString().contains(NetworkUtils.getUserDocUrl("")) && (response.code() == 401 || response.code() == 403)) {
                    if (UserPrefs.getFirebaseRefreshToken(context) != null && UserPrefs.getFirebaseRefreshToken(context).getRefreshToken() != null) {
                        // Holding LOCK makes concurrent 401s refresh one after another instead of
                        // in parallel.
                        synchronized (LOCK) {
                            Request.Builder refreshRequest = request.newBuilder();
                            refreshRequest.removeHeader("Authorization");
                            RefreshTokenResponse refreshResponse = refreshAccessToken(eventRelay);
                            AuthToken authToken = updateStoredToken(refreshResponse);
                            if (authToken != null && authToken.getAccessToken() != null) {
                                refreshRequest.addHeader("Authorization", "Bearer " + authToken.getAccessToken());
                                // The first response is closed before proceed is called again, as
                                // OkHttp requires when an interceptor proceeds twice.
                                response.close();
                                return chain.proceed(refreshRequest.build());
                            }
                        }
                    }
                }

                /*
                 * If a partner subscription request fails, refresh the access token or the
                 * SSO token and retry the request.
                 */
                if (PartnerUtils.Companion.isJioTV("androidTv") && (request.url().toString().contains(PartnerConstants.PATH_PARTNER_SUBSCRIPTION) || request.url().toString().contains(NetworkUtils.getPsBaseUrl())) && ((response != null && (response.code() == 401 || response.code() == 400)) || response.code() == 500)) {
                    try {
                        if (response.body() != null) {
                            // peekBody reads up to 2024 bytes without consuming the body, so the
                            // original response stays readable if no retry happens.
                            String responseString = response.peekBody(2024).string();
                            Request.Builder refreshRequest = request.newBuilder();
                            synchronized (LOCK) {
                                // A body containing "V500" triggers an access-token refresh, sent
                                // back in the accesstoken header. A body containing "437" triggers
                                // an SSO-token refresh instead.
                                if (responseString.contains("V500")) {
                                    RefreshTokenResponse refreshResponse = refreshAccessToken(eventRelay);
                                    AuthToken authToken = updateStoredToken(refreshResponse);
                                    if (authToken.getAccessToken() != null) {
                                        refreshRequest.removeHeader("accesstoken");
                                        refreshRequest.addHeader("accesstoken", authToken.getAccessToken());
                                        response.close();
                                        return chain.proceed(refreshRequest.build());
                                    }
                                } else if (responseString.contains(Integer.toString(437))) {
                                    //update sso token
                                    JioUserResponse userResponse = apiHelper.refreshSsoToken();
                                    if (userResponse != null) {
                                        SessionStore.setSsoToken(DroozerApplication.getAppContext(), userResponse.getSsoToken());
                                        // The SSO retry rewrites the JSON body, replaces
                                        // data.token with the new SSO token and re-posts with the
                                        // original content type. An empty body skips the retry. A
                                        // body without a data object also skips it, because the
                                        // exception is caught and the code falls through to the
                                        // later checks.
                                        String requestBody = bodyToString(request.body());
                                        if (!TextUtils.isEmpty(requestBody)) {
                                            JSONObject bodyString = new JSONObject(requestBody);
                                            bodyString.getJSONObject("data").remove("token");
                                            bodyString.getJSONObject("data").put("token", SessionStore.getSsoToken(DroozerApplication.getAppContext()));
                                            refreshRequest.post(RequestBody.create(request.body().contentType(), bodyString.toString()));
                                            response.close();
                                            return chain.proceed(refreshRequest.build());
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                // Hosts listed in CachedValue get one retry on a 401, carrying a freshly refreshed
                // accesstoken header.
                if (CachedValue.getValue() != null && request.url() != null && request.url().host() != null && CachedValue.getValue().contains(request.url().host())) {
                    if (response.code() == 401) {
                        try {
                            synchronized (LOCK) {
                                Request.Builder refreshRequest = request.newBuilder();
                                refreshRequest.removeHeader("accesstoken");
                                RefreshTokenResponse refreshResponse = refreshAccessToken(eventRelay);
                                AuthToken authToken = updateStoredToken(refreshResponse);
                                if (authToken != null && authToken.getAccessToken() != null) {
                                    refreshRequest.addHeader("accesstoken", authToken.getAccessToken());
                                    response.close();
                                    return chain.proceed(refreshRequest.build());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // For a 401 from the auth domain, the body is consumed here. accessTokenInvalid is
                // therefore set so that the final rebuild reuses responseBody instead of reading
                // the body again. Only an "access-token/invalid" status code leads to a refresh
                // and a retry.
                if (!(TextUtils.isEmpty(ConfigManager.getAuthDomain())) && request.url() != null && request.url().host() != null && !TextUtils.isEmpty(request.url().host()) && ConfigManager.getAuthDomain().contains(request.url().host()) && response.code() == 401) {
                    try {
                        responseBody = response.body().string();
                        accessTokenInvalid = true;

                        Gson gson = new Gson();
                        BaseResponse authResponse = gson.fromJson(responseBody, BaseResponse.class);
                        if (authResponse != null && authResponse.getStatus() != null && !TextUtils.isEmpty(authResponse.getStatus().getCode()) && authResponse.getStatus().getCode().equals("access-token/invalid")) {
                            synchronized (LOCK) {
                                Request.Builder refreshRequest = request.newBuilder();
                                refreshRequest.removeHeader("accesstoken");
                                RefreshTokenResponse refreshResponse = refreshAccessToken(eventRelay);
                                AuthToken authToken = updateStoredToken(refreshResponse);
                                if (authToken != null && authToken.getAccessToken() != null) {
                                    refreshRequest.addHeader("accesstoken", authToken.getAccessToken());
                                    return chain.proceed(refreshRequest.build());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    accessTokenInvalid = false;
                }

                // On the SMS host, a 400 whose first 2024 bytes contain "V500" gets an
                // access-token refresh and one retry.
                if (!(TextUtils.isEmpty(ConfigManager.getSmsUrl())) && request.url() != null && request.url().host() != null && !TextUtils.isEmpty(request.url().host()) && ConfigManager.getSmsUrl().contains(request.url().host())) {
                    if (response.code() == 400) {
                        try {
                            if (response.body() != null && response.peekBody(2024).string().contains("V500")) {
                                synchronized (LOCK) {
                                    Request.Builder refreshRequest = request.newBuilder();
                                    RefreshTokenResponse refreshResponse = refreshAccessToken(eventRelay);
                                    AuthToken authToken = updateStoredToken(refreshResponse);
                                    if (authToken != null && authToken.getAccessToken() != null) {
                                        refreshRequest.removeHeader("accesstoken");
                                        refreshRequest.addHeader("accesstoken", authToken.getAccessToken());
                                        response.close();
                                        return chain.proceed(refreshRequest.build());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The Date header of every response that reaches this point is saved as the server
                // date; a missing header passes null.
                String date = response.headers().get("Date");
                UserPrefs.saveServerDate(DroozerApplication.getAppContext(), date);

                final String responseTypeString;
                MediaType mediaType = response.body().contentType();
                // The body of a 401 from the auth domain was already read above, so reuse it
                if (accessTokenInvalid)
                    responseTypeString = responseBody;
                else
                    responseTypeString = response.body().string();
                // The size is the character count of the decoded body, and the time is the gap
                // between sending and receiving, in seconds. Example: 51200 characters in 0.5 s
                // give 50 / 0.5 = 100, which is stored as network speed 100 and registered as a
                // Mixpanel super property. The int cast drops any fraction, and an empty body or
                // zero time skips the update.
                final double responseBytes = responseTypeString.length();
                final double responseTime = (response.receivedResponseAtMillis() - response.sentRequestAtMillis()) / 1000.0;

                if (responseBytes > 0 && responseTime > 0) {
                    final double responseRate = (responseBytes / 1024D) / responseTime;
                    final Integer networkSpeed = (int) responseRate;
                    AppState.setNetworkSpeed(networkSpeed);
                    MixpanelTracker.INSTANCE.registerSuperProperty("Network Speed",
                            String.valueOf(networkSpeed));
                }
                // string() consumes the body, so the response is rebuilt around the buffered text
                // to keep it readable for Retrofit.
                return response
                        .newBuilder()
                        .body(okhttp3.ResponseBody.create(mediaType, responseTypeString))
                        .build();
            }
        });

        // Test builds get the SSL factory built on the default trust manager.
        if (AppUtils.isTestBuild()) {
            trustAllCertificates(client);
        }

        if (addHeaders) {
            client.certificatePinner(defaultHeaders());
        }

        return client.build();
    }

    Gson createGson() {
        return new GsonBuilder().create();
    }

    /**
     * Retrofit generates the ApiService implementation from its annotated interface.
     */
    public ApiService createApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    /**
     * Stores the client in apiHelper as well as returning it. The interceptor's refresh calls
     * depend on this having run, and a later call replaces the stored client.
     */
    VootApiClient createApiHelper(ApiService apiService) {
        apiHelper =  new VootApiClient(apiService);
        return apiHelper;
    }
}
