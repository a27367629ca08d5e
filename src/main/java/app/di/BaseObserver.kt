/*
 * Sends RxJava results to onSuccess or onFailure. onNext treats a BaseResponse whose status code
 * is "api/failed" as a failure. onError parses an HTTP error body as a BaseResponse and sends a
 * 417 or a "ks/invalid" status to the overridable onTokenExpiry hook, which by default also calls
 * onFailure.
 */
package app.di

import com.android.tvlogin.login.base.BaseResponse
import com.google.gson.Gson
import io.reactivex.observers.DisposableObserver
import retrofit2.HttpException

abstract class BaseObserver<T> : DisposableObserver<T>() {

    abstract fun onSuccess(data: T)
    abstract fun onFailure(response: BaseResponse?)

    override fun onError(e: Throwable) {
        this.onHttpError(e)
    }

    override fun onComplete() {

    }

    fun onHttpError(throwable: Throwable){
        if(throwable is HttpException){
            try {
                val errorBody:String ? = throwable.response()?.errorBody()?.let { it.string() }
                if(errorBody!=null){
                    var response:BaseResponse ? = Gson().fromJson(errorBody,BaseResponse::class.java)
                    response?.status?.setHttpErrorCode(throwable.code())
                    var statuscode:String? = response?.status?.code
                    // The nullable equals returns false when statuscode is null, so in that case
                    // only the HTTP code 417 can trigger expiry.
                    if(throwable.code() == 417 || statuscode.equals("ks/invalid",ignoreCase = true)){
                        onTokenExpiry(response)
                        return
                    }
                    onFailure(response)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onFailure(null)
            }
        }else{
            // Errors other than HTTP errors, such as IO exceptions, have no body to parse, so the
            // failure is reported with null.
            onFailure(null)
        }
    }

    open fun onTokenExpiry(response: BaseResponse?) {
        onFailure(response)
    }

    override fun onNext(result: T & Any) {
        if(result is BaseResponse && result.status != null && result.status.code == "api/failed"){
            onFailure(result)
            return
        }
        onSuccess(result)
    }
}
