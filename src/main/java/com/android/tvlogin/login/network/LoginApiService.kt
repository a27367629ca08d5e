/*
 * Retrofit interface for the login calls, where each method is a POST whose endpoint comes from
 * its @Url argument and whose request object is sent as the body. Responses come back as RxJava
 * Observables, and Retrofit's Rx calls run only when a caller subscribes. Only OTP, sign-in, URL
 * sign-in and social sign-up take a @HeaderMap; partner sign-in and activation-code requests send
 * just the body.
 */
package com.android.tvlogin.login.network

import com.android.tvlogin.login.model.loginRequest.GetDeviceActivationCodeRequest
import com.android.tvlogin.login.model.loginRequest.LoginRequest
import com.android.tvlogin.login.model.loginRequest.SocialSignInRequest
import com.android.tvlogin.login.model.otp.OtpRequest
import com.android.tvlogin.login.model.otp.OtpResponse
import com.android.tvlogin.login.model.partnerSignRequest.PartnerSignRequest
import com.android.tvlogin.login.model.signInResponse.GetDeviceActivationCodeResponse
import com.android.tvlogin.login.model.signInResponse.SignInResponse

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface LoginApiService {

    @POST
    fun getLoginOtp(@Url url: String?,
                    @Body requestBody: OtpRequest?,
                    @HeaderMap headers: HashMap<String, String>?): Observable<OtpResponse>?


    @POST()
    fun performSignIn(@Url url: String?,
                      @Body requestBody: LoginRequest?,
                      @HeaderMap headers: HashMap<String, String>?): Observable<SignInResponse>?

    @POST()
    fun signInViaUrl(@Url url: String?,
                      @Body body: Map<String, String>,
                      @HeaderMap headers: Map<String, String>): Observable<SignInResponse>?

    @POST
    fun signUpSocialUser(@Url url: String?,
                         @Body socialSignInRequest: SocialSignInRequest?,
                         @HeaderMap headers: HashMap<String, String>?): Observable<SignInResponse>?

    @POST
    fun getPartnerSignIn(@Url url: String?,
                         @Body partnerSignInRequest: PartnerSignRequest?): Observable<SignInResponse>?

    @POST
    fun getDeviceActivationCode(@Url url: String?,
                                @Body getDeviceActivationCodeRequest: GetDeviceActivationCodeRequest?): Observable<GetDeviceActivationCodeResponse>?
}
