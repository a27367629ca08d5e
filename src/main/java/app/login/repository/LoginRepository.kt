/*
 * Wraps each LoginApiService call in the same Rx pipeline: the request runs on the IO scheduler,
 * the result is delivered on the Android main thread, and the caller's BaseObserver turns it into
 * success or failure. apiService is set only by inject, so call inject with the component before
 * any request method.
 */
package app.login.repository

import app.di.BaseObserver
import app.di.LoginComponent
import com.android.tvlogin.login.model.loginRequest.GetDeviceActivationCodeRequest
import com.android.tvlogin.login.model.loginRequest.LoginRequest
import com.android.tvlogin.login.model.partnerSignRequest.PartnerSignRequest
import com.android.tvlogin.login.model.signInResponse.GetDeviceActivationCodeResponse
import com.android.tvlogin.login.model.signInResponse.SignInResponse
import com.android.tvlogin.login.network.LoginApiService
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LoginRepository {

    @Inject
    lateinit var apiService: LoginApiService

    /**
     * Delegates to the component, which assigns apiService; a request made before this call throws
     * UninitializedPropertyAccessException.
     */
    fun inject(loginAppComponent: LoginComponent) = loginAppComponent.injectRepository(this)

    /**
     * Results are observed on the main looper, so the observer callbacks may update the UI.
     */
    private fun getMainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    /** Returns the IO scheduler on which application's background operations should be performed. */
    private fun getIoScheduler(): Scheduler = Schedulers.io()

    fun partnerSignIn(url: String, request: PartnerSignRequest, callback: BaseObserver<SignInResponse>) {
        // The !! throws NullPointerException at once if the service returns null, before the
        // observer is ever subscribed.
        apiService.getPartnerSignIn(url, request)!!
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe(callback)
    }

    fun requestActivationCode(
        url: String,
        getDeviceActivationCodeRequest: GetDeviceActivationCodeRequest,
        callBack: BaseObserver<GetDeviceActivationCodeResponse>
    ) {
        apiService.getDeviceActivationCode(url, getDeviceActivationCodeRequest)!!
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe(callBack)
    }

    fun signIn(url: String, loginRequest: LoginRequest, deviceType: HashMap<String, String>, callBack: BaseObserver<SignInResponse>) {
        apiService.performSignIn(url, loginRequest, deviceType)!!
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe(callBack)
    }


    /**
     * subscribe with an Observer returns nothing, so the caller cancels a request by disposing its
     * BaseObserver, which is a DisposableObserver.
     */
    fun signInWithUrl(url: String, deviceActivationCode: Map<String, String>, headers: Map<String, String>, callBack: BaseObserver<SignInResponse>) {
        apiService.signInViaUrl(url, deviceActivationCode, headers)!!
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe(callBack)
    }


}
