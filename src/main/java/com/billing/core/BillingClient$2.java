/*
 * Delivers the subscription plan list to the callback with success code 2. On error it parses the
 * server error and picks failure T01, onFinish for id V500, or a failure carrying the server's id
 * and message.
 */
package com.billing.core;

import android.text.TextUtils;

import com.billing.core.util.ResultCallback;
import com.billing.core.util.ServerErrorParser;
import com.billing.core.model.ServerError;
import com.billing.core.model.subscritpion.Subscriptions;

import io.reactivex.observers.DisposableSingleObserver;

class BillingClient$2 extends DisposableSingleObserver<Subscriptions> {
	ResultCallback callback;

	@Override
	public void onSuccess(Subscriptions subscriptions) {
		this.callback.onSuccess(subscriptions, 2);
	}

	@Override
	public void onError(Throwable th) {
		ServerError parse = ServerErrorParser.parse(th);
		String string = "Something went wrong. Please try again after sometime";
		if (parse == null || parse.getError() == null || TextUtils.isEmpty(parse.getError().getId())) {
			this.callback.onFailure("T01", "Something went wrong. Please try again after sometime");
		} else if ("V500".equals(parse.getError().getId())) {
			this.callback.onFinish();
		} else {
			ResultCallback call = this.callback;
			String id = parse.getError().getId();
			// An empty server message falls back to the default text, so onFailure never receives
			// an empty message.
			if (!TextUtils.isEmpty(parse.getError().getMessage())) {
				string = parse.getError().getMessage();
			}
			call.onFailure(id, string);
		}
	}
}
