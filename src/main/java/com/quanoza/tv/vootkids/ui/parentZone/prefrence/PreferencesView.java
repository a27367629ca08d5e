/*
 * Callbacks the preferences screen gets from the presenter when a profile save succeeds or fails.
 */
package com.quanoza.tv.vootkids.ui.parentZone.prefrence;

import com.android.tvlogin.login.base.BaseResponse;
import com.quanoza.tv.vootkids.base.BaseView;
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile;

public interface PreferencesView extends BaseView {

    void onProfileUpdated(Profile profile);

    void onProfileUpdateFailed(BaseResponse body);
}
