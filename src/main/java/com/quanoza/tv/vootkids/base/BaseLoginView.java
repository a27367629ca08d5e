/*
 * Callbacks that a login screen implements: starting sign-in, showing progress, error and
 * no-internet dialogs, receiving the subscription status result or failure, and moving on to the
 * upsell or next screen.
 */
package com.quanoza.tv.vootkids.base;

import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.SubscriptionState;

public interface BaseLoginView {

    void startSignIn();

    void showProgressDialog(boolean show);

    void onSubscriptionStatusResponse(SubscriptionState subscriptionStatusResponseItem);

    void onSubscriptionStatusFailure(Boolean status);

    void showErrorDialog(String message);

    void showNoInternetDialog();

    void showUpSellScreen();

    void proceedNextScreen();
}
