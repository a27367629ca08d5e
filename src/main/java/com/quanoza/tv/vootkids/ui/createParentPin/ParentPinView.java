package com.quanoza.tv.vootkids.ui.createParentPin;

import com.quanoza.tv.vootkids.base.BaseView;
import com.quanoza.tv.vootkids.data.responseModel.signInResponse.SignInResponse;

/**
 * View callbacks for the create pin API calls.
 * @see CreateParentPinFragment
 * @see BaseView
 * @see ParentPinPresenter
 */
public interface ParentPinView extends BaseView {

    /**
     *  Called when the create pin API succeeds
     * @param signInResponse response of the create pin call
     */
    void showSignInSuccess(SignInResponse signInResponse);

    /**
     * Show the error message after got error while calling create pin API
     * @param message error message
     */
    void showCreatePinError(String message);
}
