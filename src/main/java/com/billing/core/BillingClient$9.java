/*
 * Carries the result of BillingClient.getOrderById: the PurchaseOrderResponseModel goes to
 * onSuccess with code 2, and each error is mapped from ServerErrorParser's result.
 */
package com.billing.core;

import android.text.TextUtils;

import com.billing.core.util.ResultCallback;
import com.billing.core.util.ServerErrorParser;
import com.billing.core.model.ServerError;
import com.billing.core.model.createOrder.response.PurchaseOrderResponseModel;

import io.reactivex.observers.DisposableSingleObserver;

class BillingClient$9 extends DisposableSingleObserver<PurchaseOrderResponseModel> {
    ResultCallback callback;

    @Override
    public void onSuccess(PurchaseOrderResponseModel purchaseOrderResponseModel) {
        this.callback.onSuccess(purchaseOrderResponseModel, 2);
    }

    @Override
    public void onError(Throwable th) {
        ServerError parse = ServerErrorParser.parse(th);
        String string = "Something went wrong. Please try again after sometime";
        // First branch: a null parse result, a null error or an empty id all report T01 with the
        // default text.
        if (parse == null || parse.getError() == null || TextUtils.isEmpty(parse.getError().getId())) {
            this.callback.onFailure("T01", "Something went wrong. Please try again after sometime");
        } else if ("V500".equals(parse.getError().getId())) {
            this.callback.onFinish();
        } else {
            ResultCallback call = this.callback;
            String id = parse.getError().getId();
            // Example: id O9 with message Not found gives onFailure(O9, Not found), and id O9 with
            // an empty message gives onFailure(O9, default text).
            if (!TextUtils.isEmpty(parse.getError().getMessage())) {
                string = parse.getError().getMessage();
            }
            call.onFailure(id, string);
        }
    }
}
