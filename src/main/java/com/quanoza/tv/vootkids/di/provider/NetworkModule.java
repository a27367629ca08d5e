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
import com.quanoza.tv.vootkids.network.ApiHelper;
import com.quanoza.tv.vootkids.network.ApiService;
import com.quanoza.tv.vootkids.network.DateHeaderInterceptor;
import com.quanoza.tv.vootkids.network.SessionRefreshInterceptor;
import com.quanoza.tv.vootkids.network.pinning.CertificatePins;
import com.quanoza.tv.vootkids.session.SessionStore;
import com.quanoza.tv.vootkids.util.ApiRequestBuilder;
import com.quanoza.tv.vootkids.util.AppState;
import com.quanoza.tv.vootkids.util.AppUtils;
import com.quanoza.tv.vootkids.util.CachedValue;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.DebugLog;
import com.quanoza.tv.vootkids.util.UserPrefs;

import g.a0;
import g.c0;
import g.d0;
import g.e0;
import g.x;
import g.y;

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

/**
 * Builds the HTTP client, Retrofit, ApiService and ApiHelper. The token refresh paths in the
 * client's handler call apiHelper, so createApiHelper must have run before any retry is attempted.
 */
public class NetworkModule {
    private Context context;
    private static final Object LOCK = new Object();
    private boolean addHeaders;
    private ApiHelper apiHelper;
    private String responseBody = null;
    private Boolean accessTokenInvalid = false;
    private String TAG = NetworkModule.class.getSimpleName();

    public NetworkModule(Context context, boolean addHeaders) {
        this.context = context;
        this.addHeaders = addHeaders;
    }

    /**
     * Returns the request body as a string. A null body or an IOException gives the empty string.
     */
    public static String bodyToString(final d0 request) {
        try {
            final d0 copy = request;
            final h.f_2 buffer = new h.f_2();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.B0();
        } catch (final IOException e) {
            return "";
        }
    }

    /**
     * Returns the refreshed tokens only when the call succeeds and its status code is
     * "api/success". Without a stored refresh token, no call is made and the result is null.
     */
    private RefreshTokenResponse refreshAccessToken(EventRelay eventRelay) throws IOException {
        if (UserPrefs.getFirebaseRefreshToken(context) == null || UserPrefs.getFirebaseRefreshToken(context).getRefreshToken() == null)
            return null;

        Response<RefreshTokenResponse> refreshTokenResponseResponse = apiHelper.refreshFirebaseToken(UserPrefs.getFirebaseRefreshToken(context).getRefreshToken());
        if (refreshTokenResponseResponse != null && refreshTokenResponseResponse.isSuccessful()) {
            RefreshTokenResponse response = refreshTokenResponseResponse.body();
            if (refreshTokenResponseResponse.body().getStatusResponse() != null && response.getStatusResponse().getCode().equals("api/success")) {
                return response;
            } else {
                // A successful call whose status is not "api/success" is treated as a revoked
                // refresh token.
                EventLogger.instance.logEventFlag(eventRelay, "refresh_token_revoked");
                return null;
            }
        } else if (refreshTokenResponseResponse.code() == 400 || refreshTokenResponseResponse.code() == 429) {
            DebugLog.logDebug(TAG, refreshTokenResponseResponse.errorBody().string());
            EventLogger.instance.logEventFlag(eventRelay, "refresh_token_revoked");
        }
        return null;
    }

    /**
     * Both stored tokens are overwritten only when the response carries both and a token is
     * already stored. Otherwise the stored token is returned unchanged, or null if none is stored,
     * so callers may retry with the old access token.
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
     * Only called for test builds. Uses the first X509 trust manager from the platform's default
     * factory. If there is none, or any step throws, the builder is left as it was.
     */
    private void trustAllCertificates(a0.a builder) {
        try {
            // Use the platform's default trust manager to validate certificate chains
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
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

            builder.T(sslContext.getSocketFactory(), trustManager);

        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    Retrofit createRetrofit(Gson gson, a0 client) {
        return new Retrofit.Builder()
                .baseUrl("https://api.app.example")
                .client(client)
                .callFactory(new g.e_2.a() {
                    @Override
                    public g.e_2 b(final c0 request) {
                        final c0 tempRequest = request.i().j(new Object[]{null}).b();
                        final g.e_2 call = client.b(tempRequest);
                        ((Object[]) tempRequest.j())[0] = call;
                        return call;
                    }
                })
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }

    /**
     * Adds one entry per host and pin pair from CertificatePins, so a host with three pins gets
     * three entries. Only used when addHeaders is true.
     */
    public g.g_2 defaultHeaders() {
        g.g_2.a builder = new g.g_2.a();
        CertificatePins certificatePins = CertificatePins.getInstance();
        for (String hostName : certificatePins.getPins().keySet()) {
            for (String pins : certificatePins.getPinsForHost(hostName)) {
                builder.a(hostName, pins);
            }
        }
        return builder.b();
    }

    @SuppressLint("TrulyRandom")
    a0 createHttpClient(EventRelay eventRelay) {

        g.c_2 cache = new g.c_2(context.getCacheDir(), 100 * 1024 * 1024);
        a0.a client = new a0.a();
        client.a(new DateHeaderInterceptor());
        client.a(new SessionRefreshInterceptor());
        TimeUnit timeUnit = TimeUnit.SECONDS;
        client.R(30, timeUnit);
        client.e(30, timeUnit);
        // Every response passes through here. Headers are added first, then each retry branch
        // below is tried in turn. A retry returns at once and skips the date save and the speed
        // figure at the end.
        client.a(new g.x() {

            @Override
            public e0 a(x.a chain) throws IOException {
                c0 originalRequest = chain.request();
                // "OS: Android" goes on every request, whatever its host.
                c0.a requestBuilder = originalRequest.i().a("OS", "Android");

                // Host rules apply only once the app config is loaded. A request matches a domain
                // when the configured domain string contains the request host.
                if (ConfigManager.getAppConfig() != null) {
                    if (!TextUtils.isEmpty(ConfigManager.getAuthDomain()) && !TextUtils.isEmpty(originalRequest.l().h()) && ConfigManager.getAuthDomain().contains(originalRequest.l().h())) {
                        requestBuilder = requestBuilder
                                .a("appVersion", "1.14.4")
                                .a("platform", "android")
                                .a("deviceType", "tv");
                    } else if (!TextUtils.isEmpty(ConfigManager.getGamificationApiDomain()) && originalRequest.l() != null && !TextUtils.isEmpty(originalRequest.l().h()) && ConfigManager.getGamificationApiDomain().contains(originalRequest.l().h()) && UserPrefs.getGamificationToken(DroozerApplication.getAppContext()) != null && !originalRequest.l().toString().contains("/gameHistory/rewardDetails") && !originalRequest.l().toString().contains("/gameHistory/rewards")) {
                        // The gamification token is attached only when one is stored and the URL
                        // is not one of the two gameHistory reward paths.
                        requestBuilder = requestBuilder.a("Authorization", UserPrefs.getGamificationToken(DroozerApplication.getAppContext()));
                    }
                }
                c0 request = requestBuilder.b();

                /*
                 * If a Firestore user request fails with 401 or 403, refresh the access token
                 * and, if one is obtained, retry the same request.
                 */
                e0 response = chain.a(request);
                if (request.l().toString().contains("https://firestore.googleapis.com/v1/projects/YOUR_PROJECT_ID/databases/(default)/documents/users/") && (response.D() == 401 || response.D() == 403)) {
                    if (UserPrefs.getFirebaseRefreshToken(context) != null && UserPrefs.getFirebaseRefreshToken(context).getRefreshToken() != null) {
                        // LOCK serializes refreshes across concurrent requests, so only one of
                        // these refresh calls runs at a time.
                        synchronized (LOCK) {
                            c0.a refreshRequest = request.i();
                            refreshRequest.h("Authorization");
                            RefreshTokenResponse refreshResponse = refreshAccessToken(eventRelay);
                            AuthToken authToken = updateStoredToken(refreshResponse);
                            if (authToken != null && authToken.getAccessToken() != null) {
                                refreshRequest.a("Authorization", "Bearer " + authToken.getAccessToken());
                                // The failed response is closed before the retry replaces it.
                                response.close();
                                return chain.a(refreshRequest.b());
                            }
                        }
                    }
                }

                /*
                 * If a partner subscription request fails, refresh the access token or the
                 * SSO token and retry the request.
                 */
                if (PartnerUtils.Companion.isJioTV("androidTv") && (request.l().toString().contains(PartnerConstants.PATH_PARTNER_SUBSCRIPTION) || request.l().toString().contains(ApiRequestBuilder.getSubscriptionUrl())) && ((response != null && (response.D() == 401 || response.D() == 400)) || response.D() == 500)) {
                    try {
                        if (response.a() != null) {
                            String responseString = response.w0(2024).string();
                            c0.a refreshRequest = request.i();
                            synchronized (LOCK) {
                                // "V500" in the error body refreshes the access token; "437"
                                // refreshes the SSO token. Any exception in this block is
                                // swallowed, and the original response continues to the checks
                                // below.
                                if (responseString.contains("V500")) {
                                    RefreshTokenResponse refreshResponse = refreshAccessToken(eventRelay);
                                    AuthToken authToken = updateStoredToken(refreshResponse);
                                    if (authToken.getAccessToken() != null) {
                                        refreshRequest.h("accesstoken");
                                        refreshRequest.a("accesstoken", authToken.getAccessToken());
                                        return chain.a(refreshRequest.b());
                                    }
                                } else if (responseString.contains(Integer.toString(437))) {
                                    //update sso token
                                    JioUserResponse userResponse = apiHelper.refreshSsoToken();
                                    if (userResponse != null) {
                                        SessionStore.setSsoToken(DroozerApplication.getAppContext(), userResponse.getSsoToken());
                                        // The retry happens only for a non-empty body. It must be
                                        // JSON with a "data" object whose "token" is replaced by
                                        // the new SSO token; otherwise the exception ends this
                                        // branch.
                                        String requestBody = bodyToString(request.a());
                                        if (!TextUtils.isEmpty(requestBody)) {
                                            JSONObject bodyString = new JSONObject(requestBody);
                                            bodyString.getJSONObject("data").remove("token");
                                            bodyString.getJSONObject("data").put("token", SessionStore.getSsoToken(DroozerApplication.getAppContext()));
                                            refreshRequest.g(d0.create(request.a().contentType(), bodyString.toString()));
                                            return chain.a(refreshRequest.b());
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                // Requests to hosts listed in CachedValue are retried once on a 401, with a
                // refreshed "accesstoken" header.
                if (CachedValue.getValue() != null && request.l() != null && request.l().h() != null && CachedValue.getValue().contains(request.l().h())) {
                    if (response.D() == 401) {
                        try {
                            synchronized (LOCK) {
                                c0.a refreshRequest = request.i();
                                refreshRequest.h("accesstoken");
                                RefreshTokenResponse refreshResponse = refreshAccessToken(eventRelay);
                                AuthToken authToken = updateStoredToken(refreshResponse);
                                if (authToken != null && authToken.getAccessToken() != null) {
                                    refreshRequest.a("accesstoken", authToken.getAccessToken());
                                    return chain.a(refreshRequest.b());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (!(TextUtils.isEmpty(ConfigManager.getAuthDomain())) && request.l() != null && request.l().h() != null && !TextUtils.isEmpty(request.l().h()) && ConfigManager.getAuthDomain().contains(request.l().h()) && response.D() == 401) {
                    try {
                        // The body can be read only once, so it is kept in responseBody.
                        // accessTokenInvalid tells the end of the method to reuse it rather than
                        // read again.
                        responseBody = response.a().string();
                        accessTokenInvalid = true;

                        Gson gson = new Gson();
                        BaseResponse authResponse = gson.fromJson(responseBody, BaseResponse.class);
                        // Only the "access-token/invalid" status triggers a refresh. Other 401
                        // bodies fall through unchanged.
                        if (authResponse != null && authResponse.getStatus() != null && !TextUtils.isEmpty(authResponse.getStatus().getCode()) && authResponse.getStatus().getCode().equals("access-token/invalid")) {
                            synchronized (LOCK) {
                                c0.a refreshRequest = request.i();
                                refreshRequest.h("accesstoken");
                                RefreshTokenResponse refreshResponse = refreshAccessToken(eventRelay);
                                AuthToken authToken = updateStoredToken(refreshResponse);
                                if (authToken != null && authToken.getAccessToken() != null) {
                                    refreshRequest.a("accesstoken", authToken.getAccessToken());
                                    return chain.a(refreshRequest.b());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reset for every response outside this branch, so a body kept from an earlier
                    // call is not returned.
                    accessTokenInvalid = false;
                }

                if (!(TextUtils.isEmpty(ConfigManager.getSmsUrl())) && request.l() != null && request.l().h() != null && !TextUtils.isEmpty(request.l().h()) && ConfigManager.getSmsUrl().contains(request.l().h())) {
                    if (response.D() == 400) {
                        try {
                            // A 400 from the SMS host is retried only when its body contains
                            // "V500".
                            if (response.a() != null && response.w0(2024).string().contains("V500")) {
                                c0.a refreshRequest = request.i();
                                RefreshTokenResponse refreshResponse = refreshAccessToken(eventRelay);
                                AuthToken authToken = updateStoredToken(refreshResponse);
                                if (authToken != null && authToken.getAccessToken() != null) {
                                    refreshRequest.h("accesstoken");
                                    refreshRequest.a("accesstoken", authToken.getAccessToken());
                                    return chain.a(refreshRequest.b());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Saves the server Date header for every response that reaches this point, that
                // is, every response that was not retried.
                String date = response.g0().a("Date");
                UserPrefs.saveServerDate(DroozerApplication.getAppContext(), date);

                final String responseTypeString;
                y mediaType = response.a().contentType();
                // The body of a 401 from the auth domain was already read above, so reuse it
                if (accessTokenInvalid)
                    responseTypeString = responseBody;
                else
                    responseTypeString = response.a().string();
                // This is the body's character count, not its byte count.
                final double responseBytes = responseTypeString.length();
                // The timestamp difference is divided by 1000, so a difference of 500 becomes 0.5.
                final double responseTime = (response.z0() - response.B0()) / 1000.0;

                if (responseBytes > 0 && responseTime > 0) {
                    // Example: a 51,200-character body over 0.5 seconds gives 50 / 0.5 = 100. The
                    // int cast drops any fraction. Empty bodies or non-positive times skip this
                    // step.
                    final double responseRate = (responseBytes / 1024D) / responseTime;
                    final Integer playbackSpeed = (int) responseRate;
                    AppState.setPlaybackSpeed(playbackSpeed);
                    MixpanelTracker.instance.registerSuperProperty("Network Speed",
                            String.valueOf(playbackSpeed));
                }
                // The body was consumed above, so the response is rebuilt with a new body made
                // from the same string and media type.
                return response
                        .v0()
                        .b(g.f0.create(mediaType, responseTypeString))
                        .c();
            }
        });

        if (AppUtils.isTestBuild()) {
            trustAllCertificates(client);
        }

        if (addHeaders) {
            client.d(defaultHeaders());
        }

        return client.b();
    }

    Gson createGson() {
        return new GsonBuilder().create();
    }

    public ApiService createApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    ApiHelper createApiHelper(ApiService apiService) {
        // The field is overwritten on each call, so the refresh paths always use the most recently
        // created ApiHelper.
        apiHelper =  new ApiHelper(apiService);
        return apiHelper;
    }
}
