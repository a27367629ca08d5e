/*
 * Retrofit endpoints for BookAuthorizer; each takes an @Url that replaces the base path. One
 * parses JSON into ReAuthorizationResponse and the other returns the raw body.
 */
package com.zendanor.readersdk.network;

import com.zendanor.readersdk.model.api.ReAuthorizationResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface AuthApi {
    @Headers("Content-type: application/json")
    @GET
    Call<ReAuthorizationResponse> reauthorize(@Url String url, @Header("X-Jwt-Token") String token);

    @GET
    Call<ResponseBody> downloadContent(@Url String url);

}
