/*
 * Result callback: success with a value and response code, failure with error strings, and finish.
 */
package com.billing.core.util;

public interface ResultCallback<T> {
    void onSuccess(T result,int responseCode);

    void onFailure(String errorCode, String errorMessage);

    void onFinish();

}
