/*
 * Handles the cancellation reply for BillingClient.cancelTransaction, passing the response to the
 * caller's callback with success code 2, the code most billing handlers here use.
 */
package com.billing.core;

import com.billing.core.util.ResultCallback;
import com.billing.core.model.cancel.CancelPurchaseTrxResponse;

import io.reactivex.observers.DisposableSingleObserver;

class BillingClient$7 extends DisposableSingleObserver<CancelPurchaseTrxResponse> {
	ResultCallback callback;

	@Override
	public void onSuccess(CancelPurchaseTrxResponse cancelPurchaseTrxResponse) {
		this.callback.onSuccess(cancelPurchaseTrxResponse, 2);
	}

	@Override
	public void onError(Throwable th) {
	}
}
