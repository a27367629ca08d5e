/*
 * Receives the payment modes reply for BillingClient.getPaymentModes and forwards it to the
 * callback with success code 2, or maps the error to onFailure or onFinish.
 */
package com.billing.core;

import android.text.TextUtils;

import com.billing.core.util.ResultCallback;
import com.billing.core.util.ServerErrorParser;
import com.billing.core.model.ServerError;
import com.billing.core.model.subscritpion.PaymentModeResponse;

import io.reactivex.observers.DisposableSingleObserver;

class BillingClient$10 extends DisposableSingleObserver<PaymentModeResponse> {
        ResultCallback callback;

        @Override
        public void onSuccess(PaymentModeResponse paymentModeResponse) {
            this.callback.onSuccess(paymentModeResponse, 2);
        }

        @Override
        public void onError(Throwable th) {
            // A null parse result, a missing error object or an empty id all lead to failure T01
            // with the default text.
            ServerError parse = ServerErrorParser.parse(th);
            String string = "Something went wrong. Please try again after sometime";
            if (parse == null || parse.getError() == null || TextUtils.isEmpty(parse.getError().getId())) {
                this.callback.onFailure("T01", "Something went wrong. Please try again after sometime");
                return;
            } else if ("V500".equals(parse.getError().getId())) {
                this.callback.onFinish();
                return;
            } else {
                ResultCallback resultCallback = this.callback;
                String id = parse.getError().getId();
                // Example: error id E7 with an empty message reports onFailure(E7, default text),
                // and with message Expired it reports onFailure(E7, Expired).
                if (!TextUtils.isEmpty(parse.getError().getMessage())) {
                    string = parse.getError().getMessage();
                }
                resultCallback.onFailure(id, string);
            }
        }
    }
