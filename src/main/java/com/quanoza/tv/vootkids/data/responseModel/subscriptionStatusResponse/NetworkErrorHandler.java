package com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse;

import com.android.tvlogin.login.base.BaseResponse;
import com.google.gson.Gson;

import retrofit2.HttpException;

/**
 * Reads the error body of a failed HTTP call. Anything that is not an HTTP error with a readable
 * body gives null.
 */
public class NetworkErrorHandler {

    /**
     * The status of the parsed body carries the HTTP code, as app.di.BaseObserver sets it.
     */
    public static BaseResponse getAuthGenericStatus(Throwable throwable) {
        BaseResponse response = parse(throwable, BaseResponse.class);
        if (response != null && response.getStatus() != null) {
            response.getStatus().setHttpErrorCode(((HttpException) throwable).code());
        }
        return response;
    }

    public static ServerError getGenericError(Throwable throwable) {
        return parse(throwable, ServerError.class);
    }

    private static <T> T parse(Throwable throwable, Class<T> type) {
        if (!(throwable instanceof HttpException)) {
            return null;
        }
        retrofit2.Response<?> response = ((HttpException) throwable).response();
        if (response == null || response.errorBody() == null) {
            return null;
        }
        try {
            return new Gson().fromJson(response.errorBody().string(), type);
        } catch (Exception e) {
            return null;
        }
    }
}
