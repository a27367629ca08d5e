/*
 * Delivers a typed result or an AmazonError, tagged with the request code.
 */
package com.amazon.iap.listener;

import com.amazon.iap.model.AmazonError;

public interface AmazonCallback<T> {
    void onSuccess(long requestCode, T t);
    void onFailure(long requestCode, AmazonError error);
}
