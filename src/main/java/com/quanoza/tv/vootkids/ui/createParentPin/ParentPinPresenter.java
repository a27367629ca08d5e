package com.quanoza.tv.vootkids.ui.createParentPin;

import android.text.TextUtils;

import app.di.BaseObserver;

import com.android.tvlogin.login.base.BaseResponse;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.base.BasePresenter;
import com.quanoza.tv.vootkids.data.model.request.CreateParentPinRequest;
import com.quanoza.tv.vootkids.data.responseModel.signInResponse.SignInResponse;
import com.quanoza.tv.vootkids.util.NetworkUtils;
import com.quanoza.tv.vootkids.util.UserPrefs;
import com.quanoza.tv.vootkids.network.VootApiClient;

/**
 * Initialize the presenter class containing methods for handling interaction with views
 * and interacts with VootKids backend
 *
 * @see BasePresenter
 * @see VootApiClient
 * @see ParentPinView
 */
public class ParentPinPresenter implements BasePresenter {
    private ParentPinView view;
    private VootApiClient apiClient;

    /**
     * Paramterized constructor
     *
     * @param parentPinView sends current interface
     * @param vootApiClient api client used for the create pin call
     */
    public ParentPinPresenter(ParentPinView parentPinView, VootApiClient vootApiClient) {
        this.view = parentPinView;
        this.apiClient = vootApiClient;
    }

    /**
     * Method to call create pin service.
     *
     * @param createParentPinRequest sends Object for creating pin
     */
    public void createParentPin(CreateParentPinRequest createParentPinRequest) {
        // The connectivity check runs before the progress dialog, so no dialog is shown when the
        // request is never sent.
        if (NetworkUtils.isOnline()) {
            view.showProgressDialog(true);
            apiClient.createParentPin(createParentPinRequest, new BaseObserver<SignInResponse>() {
                @Override
                public void onSuccess(SignInResponse signInResponse) {
                    view.showProgressDialog(false);
                    // The parent-pin-required flag is cleared on every success, even when the
                    // response body is null.
                    UserPrefs.saveParentPinRequired(DroozerApplication.getAppContext(), false);
                    // On a null response the dialog is hidden and the flag cleared, but the view
                    // gets no success callback.
                    if (signInResponse != null) {
                        view.showSignInSuccess(signInResponse);
                    }
                }

                @Override
                public void onFailure(BaseResponse data) {
                    view.showProgressDialog(false);
                    // A failure marks the parent pin as still required.
                    UserPrefs.saveParentPinRequired(DroozerApplication.getAppContext(), true);
                    // An error is shown only when a status with a non-empty message exists;
                    // otherwise the failure only hides the dialog.
                    if (data != null && data.getStatus() != null) {
                        if (!TextUtils.isEmpty(data.getStatus().getMessage())) {
                            view.showCreatePinError(data.getStatus().getMessage());
                        }
                    }
                }
            });
        } else {
            view.showNoInternetDialog();
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }
}
