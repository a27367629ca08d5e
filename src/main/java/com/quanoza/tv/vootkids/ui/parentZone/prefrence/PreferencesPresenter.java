/*
 * Applies preference edits to a Profile in place and saves it with the update-profile call,
 * reporting progress and results to a PreferencesView. The daily-limit, e-mail frequency and
 * e-mail toggle editors change the nested preferences and then call saveProfile. saveProfile fills
 * an unset age group from the date of birth, places the profile into one shared
 * UpdateProfileRequest and, when online, sends it. The response drives the view's progress,
 * success and failure callbacks.
 */
package com.quanoza.tv.vootkids.ui.parentZone.prefrence;

import android.text.TextUtils;

import com.android.tvlogin.login.base.BaseResponse;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker;
import com.quanoza.tv.vootkids.base.BasePresenter;
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile;
import com.quanoza.tv.vootkids.data.model.request.editprofile.updateprofilerequest.UpdateProfileRequest;
import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade;
import com.quanoza.tv.vootkids.util.AppUtils;
import com.quanoza.tv.vootkids.util.NetworkUtils;
import com.quanoza.tv.vootkids.util.UserPrefs;

import app.di.BaseObserver;

public class PreferencesPresenter implements BasePresenter {
    private final PreferencesView view;
    private final VootApiClient apiClient;
    /**
     * Built once with the user id and child profile id read at construction; each save only
     * replaces the profile inside it.
     */
    private UpdateProfileRequest updateRequest;

    public PreferencesPresenter(PreferencesView view, VootApiClient apiClient) {
        this.view = view;
        this.apiClient = apiClient;
        updateRequest = new UpdateProfileRequest();
        updateRequest.setUId(UserPrefs.getUserId(DroozerApplication.getAppContext()));
        updateRequest.setProfileId(UserPrefs.getChildProfileId(DroozerApplication.getAppContext()));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Example: value 0 sets status false and keeps the old limit, while 30 sets status true and
     * limit 30. Nothing is saved when daily-usage data is missing.
     */
    public void setDailyLimit(Profile profile, float value) {
        if (profile != null && profile.getPreferences() != null && profile.getPreferences().getDailyUsage() != null) {
            // a limit of zero switches the daily limit off
            if (value == 0) {
                profile.getPreferences().getDailyUsage().setStatus(false);
            } else {
                profile.getPreferences().getDailyUsage().setStatus(true);
                profile.getPreferences().getDailyUsage().setLimit(value);
            }
            saveProfile(profile);
        }
    }

    /**
     * Choosing a frequency also turns e-mails on, so a frequency button enables a disabled
     * section.
     */
    public void setEmailFrequency(Profile profile, String frequency) {
        if (profile.getPreferences() != null && profile.getPreferences().getStatsEmail() != null) {
            profile.getPreferences().getStatsEmail().setFrequency(frequency);
            profile.getPreferences().getStatsEmail().setEnabled(true);
            saveProfile(profile);
        }
    }

    public void toggleEmailStatus(Profile profile) {
        if (profile != null
                && profile.getPreferences() != null
                && profile.getPreferences().getStatsEmail() != null) {
            // Flips the current enabled state, for example true becomes false, then saves.
            profile.getPreferences().getStatsEmail().setEnabled(!profile.getPreferences().getStatsEmail().getEnabled());
            saveProfile(profile);
        }
    }

    public void saveProfile(Profile profile) {
        // Only an age group of -1 triggers derivation; a null age group is sent unchanged.
        if (profile != null && profile.getAgeGroupId() != null && profile.getAgeGroupId() == -1) {
            ensureAgeGroup(profile);
        }

        // When offline, no progress is shown, no request is sent and the view is told there is no
        // connection.
        if (NetworkUtils.isOnline()) {
            view.showProgressDialog(true);
            updateRequest.setProfile(profile);
            apiClient.updateProfile(updateRequest, new BaseObserver<Profile>() {
                @Override
                public void onSuccess(Profile profile) {
                    view.showProgressDialog(false);
                    // The view is updated before analytics run. Analytics and the user-info upload
                    // happen only when the returned profile has a daily limit.
                    view.onProfileUpdated(profile);
                    if ((profile != null && profile.getPreferences() != null) &&
                            ((profile.getPreferences().getDailyUsage() != null) && (profile.getPreferences().getDailyUsage().getLimit() != null))) {
                        AnalyticsFacade.INSTANCE.trackPreferencesUpdated(profile.getPreferences().getDailyUsage().getLimit(), profile.getPreferences().getDailyUsage().getStatus());
                        DataMonkTracker.create(apiClient).sendUserInfo(DataMonkTracker.buildUserRequest(profile));
                    }

                }

                @Override
                public void onFailure(BaseResponse body) {
                    view.showProgressDialog(false);
                    view.onProfileUpdateFailed(body);
                }
            });
        } else {
            view.showNoInternetDialog();
        }
    }

    private void ensureAgeGroup(Profile profile) {
        // A null or empty date of birth leaves the age group at -1.
        if (!TextUtils.isEmpty(profile.getDob())) {
            profile.setAgeGroupId(AppUtils.getAgeGroupFromDob(profile.getDob()));
        }
    }
}
