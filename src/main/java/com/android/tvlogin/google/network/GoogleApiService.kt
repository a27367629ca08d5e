/*
 * Declares Retrofit POST calls that send a request object as the body to a URL the caller passes
 * in. The Retrofit instance's converter serializes the body, and each call emits the parsed device
 * code or token response as an Observable.
 */
package com.android.tvlogin.google.network

import com.android.tvlogin.google.model.GoogleDeviceCode
import com.android.tvlogin.google.model.GoogleDeviceCodeRequest
import com.android.tvlogin.google.model.GoogleToken
import com.android.tvlogin.google.model.GoogleTokenRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface GoogleApiService {

    @POST
    fun getDeviceCode(@Url url: String,@Body googleDeviceCodeRequest:GoogleDeviceCodeRequest): Observable<GoogleDeviceCode>

    @POST
    fun getTokens(@Url url: String, @Body googleTokenRequest:GoogleTokenRequest): Observable<GoogleToken>
}
