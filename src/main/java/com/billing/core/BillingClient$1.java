/*
 * Turns the entitlement request's outcome into ResultCallback calls: success passes the
 * Entitlement with code 1, and errors go through ServerErrorParser.
 */
package com.billing.core;

import android.text.TextUtils;

import com.billing.core.util.ResultCallback;
import com.billing.core.util.ServerErrorParser;
import com.billing.core.model.ServerError;
import com.billing.core.model.entitlement.Entitlement;

import io.reactivex.observers.DisposableSingleObserver;

class BillingClient$1 extends DisposableSingleObserver<Entitlement> {
	ResultCallback callback;

	@Override
	public void onSuccess(Entitlement entitlement) {
		this.callback.onSuccess(entitlement, 1);
	}

	@Override
	public void onError(Throwable th) {
		ServerError parse = ServerErrorParser.parse(th);
		String string = "Something went wrong. Please try again after sometime";
		// With no parsed error or no error id, the callback gets failure T01 with the default
		// text. Id V500 calls onFinish and no failure. Any other id is reported with the server
		// message, or with the default text when that message is empty.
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
}
