/*
 * Declares Retrofit calls for a device login flow. Each call POSTs form-encoded fields to a URL
 * that the caller passes in, and emits one parsed response through an RxJava Observable.
 */
package com.android.tvlogin.facebook.network

import com.android.tvlogin.facebook.model.FaceBoookDeviceCode
import com.android.tvlogin.facebook.model.FaceBoookLoginStatus
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface FacebookApiService {

    @FormUrlEncoded
    @POST()
    fun getDeviceCode(@Url url:String, @Field("access_token") access_token:String,
                      @Field("scope")scope:String):Observable<FaceBoookDeviceCode>

    @FormUrlEncoded
    @POST()
    fun getLoginStatus(@Url url:String,@Field("access_token") access_token:String,
                       @Field("code") code:String):Observable<FaceBoookLoginStatus>
}
