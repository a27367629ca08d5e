/*
 * Passes each result or error of an RxJava stream to onSuccess or onFailure. For an HTTP error,
 * the body is parsed with Gson into the type the subclass gives for T, and the HTTP code is copied
 * into the parsed status.
 */
package com.quanoza.tv.vootkids.network;

import com.android.tvlogin.login.base.BaseStatusResponse;
import com.google.gson.Gson;
import com.quanoza.tv.vootkids.base.BaseResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Observer that VootApiClient hands results to. A reply whose status code is api/failed and every
 * stream error reach onFailure; an HTTP error body is parsed into the callback's own type, as
 * app.di.BaseObserver does, and anything unreadable is reported as onFailure(null).
 */
public abstract class ResponseCallback<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(T response);

    @Override
    public void onNext(T result) {
        // statusCode() returns null for results of other types or without a status, and those go
        // to onSuccess.
        if ("api/failed".equals(statusCode(result))) {
            onFailure(result);
            return;
        }
        onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        // Timeouts, IO failures and other non-HTTP errors have no body to parse.
        if (!(e instanceof HttpException)) {
            onFailure(null);
            return;
        }
        HttpException httpException = (HttpException) e;
        try {
            // errorBody().string() reads the body stream, which can only be read once.
            String errorBody = httpException.response() == null || httpException.response().errorBody() == null
                    ? null : httpException.response().errorBody().string();
            Type type = responseType();
            // If the body or the type is missing, onFailure gets null.
            T response = errorBody == null || type == null ? null : new Gson().<T>fromJson(errorBody, type);
            BaseStatusResponse status = status(response);
            if (status != null) {
                // The HTTP code is stored on the parsed status, so onFailure can tell a 401 from a
                // 500.
                status.setHttpErrorCode(httpException.code());
            }
            onFailure(response);
        } catch (Exception ex) {
            onFailure(null);
        }
    }

    /**
     * Does nothing, because each result is already handled in onNext.
     */
    @Override
    public void onComplete() {

    }

    /**
     * Finds T only when the direct subclass fixes it, as in new ResponseCallback<HomeResponse>()
     * {}. If the subclass stays generic, the type argument is a TypeVariable, the method returns
     * null, and error bodies go unparsed.
     */
    private Type responseType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            return arg instanceof Class || arg instanceof ParameterizedType ? arg : null;
        }
        return null;
    }

    /**
     * Checks both the app's BaseResponse and the tvlogin module's BaseResponse, since each has its
     * own getStatus().
     */
    private static BaseStatusResponse status(Object result) {
        if (result instanceof BaseResponse) {
            return ((BaseResponse) result).getStatus();
        }
        if (result instanceof com.android.tvlogin.login.base.BaseResponse) {
            return ((com.android.tvlogin.login.base.BaseResponse) result).getStatus();
        }
        return null;
    }

    private static String statusCode(Object result) {
        BaseStatusResponse status = status(result);
        return status == null ? null : status.getCode();
    }
}
