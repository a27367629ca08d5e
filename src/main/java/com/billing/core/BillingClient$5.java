/*
 * Observer for BillingClient.updateOrderDetailsToServer. The updated order reply reaches onSuccess
 * with code 2, and errors are mapped from the parsed server error.
 */
package com.billing.core;

import android.text.TextUtils;

import com.billing.core.util.ResultCallback;
import com.billing.core.util.ServerErrorParser;
import com.billing.core.model.ServerError;
import com.billing.core.model.createOrder.response.PurchaseOrderResponseModel;

import io.reactivex.observers.DisposableSingleObserver;

class BillingClient$5 extends DisposableSingleObserver<PurchaseOrderResponseModel> {
	ResultCallback callback;

	@Override
	public void onSuccess(PurchaseOrderResponseModel purchaseOrderResponseModel) {
		this.callback.onSuccess(purchaseOrderResponseModel, 2);
	}

	@Override
	public void onError(Throwable th) {
		ServerError parse = ServerErrorParser.parse(th);
		String string = "Something went wrong. Please try again after sometime";
		// The checks run left to right, so getError is only called on a non-null parse result and
		// getId only on a non-null error.
		if (parse == null || parse.getError() == null || TextUtils.isEmpty(parse.getError().getId())) {
			this.callback.onFailure("T01", "Something went wrong. Please try again after sometime");
		} else if ("V500".equals(parse.getError().getId())) {
			this.callback.onFinish();
		} else {
			ResultCallback call = this.callback;
			String id = parse.getError().getId();
			// The message is used only when it is non-empty, so an id with a blank message still
			// reports the default text.
			if (!TextUtils.isEmpty(parse.getError().getMessage())) {
				string = parse.getError().getMessage();
			}
			call.onFailure(id, string);
		}
	}
}
