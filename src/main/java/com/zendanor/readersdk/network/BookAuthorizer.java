/*
 * Checks a book's access against a remote service through Retrofit. authorizeBook requests a token
 * and content path, writes them into the Book, then reports back. checkContentAccess fetches a
 * content URL only to detect a 403. Both set inProgress before enqueueing and clear it in either
 * callback, so overlapping calls share one flag. The AuthApi is static, so constructing another
 * BookAuthorizer switches every instance to the new base URL and client.
 */
package com.zendanor.readersdk.network;

import android.text.TextUtils;

import com.zendanor.readersdk.model.Book;
import com.zendanor.readersdk.model.api.ReAuthorizationResponse;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BookAuthorizer {

    private static AuthApi api;

    public interface AuthorizationListener {
        void onAuthorizationFailed();
        void onAuthorized(Book book);
        void onAccessDenied();
    }

    private boolean inProgress = false;

    public BookAuthorizer(String baseUrl) {
        // Retrofit rejects a base URL whose path does not end in a slash, so one is appended when
        // missing.
        String finalUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        
        OkHttpClient httpClient = createHttpClient();
        // Raises the per-host concurrent request limit from OkHttp's default of 5 to 24.
        httpClient.dispatcher().setMaxRequestsPerHost(24);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(finalUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

        api = retrofit.create(AuthApi.class);
    }

    private void applyAuthorization(ReAuthorizationResponse response, Book book, AuthorizationListener listener) {
        // Success needs a parsed body, status 200 inside it, and non-null data and contentUrl;
        // anything else reports onAuthorizationFailed.
        if (response != null
                && response.getStatus() == 200
                && response.getData() != null
                && response.getData().getContentUrl() != null) {
            ReAuthorizationResponse.ContentUrl contentUrlData = response.getData().getContentUrl();

            // An empty token or online value leaves the book's existing api key or content path
            // unchanged.
            if (!TextUtils.isEmpty(contentUrlData.getToken())) {
                book.setApiKey(contentUrlData.getToken());
            }
            if (!TextUtils.isEmpty(contentUrlData.getOnline())) {
                // Removes every occurrence of config.xml, so a/b/config.xml becomes a/b/.
                book.setContentPath(contentUrlData.getOnline().replace("config.xml", ""));
            }
            listener.onAuthorized(book);
        } else {
            listener.onAuthorizationFailed();
        }
    }

    private void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    private OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .readTimeout(200, TimeUnit.SECONDS)
                .build();
    }

    public void authorizeBook(Book book, AuthorizationListener listener) {
        setInProgress(true);

        // Uses the book's own endpoint URL, which overrides the base URL, and its current api key
        // as the X-Jwt-Token header.
        api.reauthorize(book.getApiEndPointUrl(), book.getApiKey())
                .enqueue(new Callback<ReAuthorizationResponse>() {
                    @Override
                    public void onResponse(Call<ReAuthorizationResponse> call, Response<ReAuthorizationResponse> response) {
                        setInProgress(false);
                        // Retrofit gives a null body for non-2xx responses, which
                        // applyAuthorization treats as failure.
                        ReAuthorizationResponse result = response.body();
                        applyAuthorization(result, book, listener);
                    }

                    @Override
                    public void onFailure(Call<ReAuthorizationResponse> call, Throwable t) {
                        setInProgress(false);
                        listener.onAuthorizationFailed();
                    }
                });
    }

    public void checkContentAccess(String contentUrl, AuthorizationListener listener) {
        setInProgress(true);

        api.downloadContent(contentUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setInProgress(false);
                // Only a 403 reaches the listener; other status codes and network failures just
                // clear the flag.
                if (response.code() == 403) {
                    listener.onAccessDenied();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setInProgress(false);
            }
        });
    }

    public boolean isInProgress() {
        return inProgress;
    }
}
