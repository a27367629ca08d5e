/*
 * Declares the callbacks through which the sign-in screen receives results. They cover config and
 * partner config, activation-code delivery and failure, email and QR sign-in success, request
 * errors, and subscription status or its retry. SignInActivity implements it and leaves several
 * config callbacks empty.
 */
package com.quanoza.tv.vootkids.ui.signin;

import com.android.tvlogin.login.base.BaseResponse;
import com.android.tvlogin.login.model.signInResponse.GetDeviceActivationCodeResponse;
import com.android.tvlogin.login.model.signInResponse.SignInResponse;
import com.quanoza.tv.vootkids.base.BaseView;
import com.quanoza.tv.vootkids.data.model.response.FireStore.AuthToken;
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.SubscriptionState;

/**
 * Callbacks that SignInActivity implements for the config, sign-in, activation-code and
 * subscription-status flows.
 */
public interface SignInView extends BaseView {
    void onQrLoginSuccess(SignInResponse signInResponse, AuthToken authToken);

    void retrySubscriptionCheck();

    void onPartnerConfigFailed();

    void onConfigFailed();

    void onConfigLoaded();

    void onActivationFailure(BaseResponse baseResponse);

    void showErrorMessage(String msg);

    /**
     * In SignInActivity this shows the code and restarts the poll and expiry tasks.
     */
    void onActivationCodeReceived(GetDeviceActivationCodeResponse activationCodeResponse);

    void onPartnerConfigLoaded();

    void onRequestFailure(BaseResponse baseResponse);

    void onLoginSuccess(SignInResponse signInResponse, AuthToken authToken);

    /**
     * The Boolean marks a connection error; SignInActivity retries in that case and otherwise
     * shows an error dialog.
     */
    void onSubscriptionStatusFailure(Boolean aBoolean);

    void onSubscriptionStatusResponse(SubscriptionState subscriptionState);
}
