/*
 * Observes the Observable that createOrder returns, so it implements onNext, onError and
 * onComplete instead of the single-result pair. The order reply goes to onSuccess with code 3, and
 * it is the only handler using that code.
 */
package com.billing.core;

import android.text.TextUtils;

import com.billing.core.util.ResultCallback;
import com.billing.core.util.ServerErrorParser;
import com.billing.core.model.ServerError;
import com.billing.core.model.createOrder.response.PurchaseOrderResponseModel;

import io.reactivex.observers.DisposableObserver;

class BillingClient$6 extends DisposableObserver<PurchaseOrderResponseModel> {
	ResultCallback callback;

	@Override
	public void onNext(PurchaseOrderResponseModel purchaseOrderResponseModel) {
		this.callback.onSuccess(purchaseOrderResponseModel, 3);
	}

	@Override
	public void onError(Throwable th) {
		ServerError parse = ServerErrorParser.parse(th);
		String string = "Something went wrong. Please try again after sometime";
		// Error handling matches the Single-based handlers: T01 for an unparsed error or an empty
		// id, onFinish for V500, and otherwise the server's id and message.
		if (parse == null || parse.getError() == null || TextUtils.isEmpty(parse.getError().getId())) {
			this.callback.onFailure("T01", "Something went wrong. Please try again after sometime");
		} else if ("V500".equals(parse.getError().getId())) {
			this.callback.onFinish();
		} else {
			ResultCallback call = this.callback;
			String id = parse.getError().getId();
			if (!TextUtils.isEmpty(parse.getError().getMessage())) {
				string = parse.getError().getMessage();
			}
			call.onFailure(id, string);
		}
	}

	/**
	 * onNext has already reported the result, so completion adds no callback.
	 */
	@Override
	public void onComplete() {
	}
}
