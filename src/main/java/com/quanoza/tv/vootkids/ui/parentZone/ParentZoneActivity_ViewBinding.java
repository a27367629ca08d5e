/*
 * Wires ParentZoneActivity's annotated fields to views in its layout and hooks the six rows'
 * clicks to their load methods. ButterKnife.bind in the activity's onCreate constructs it with the
 * activity and a root view. Each row is found once, cast to ConstraintLayout, stored in the target
 * and kept here, so unbind can detach its click listener. unbind nulls each bound field and may
 * run only once.
 */
package com.quanoza.tv.vootkids.ui.parentZone;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class ParentZoneActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target means the bindings are already released.
     */
    private ParentZoneActivity target;

    /**
     * Each row view is held here only so unbind can remove the click listener set on it.
     */
    private View viewRowTimeSpent;

    private View viewRowProfile;

    private View viewRowActivities;

    private View viewRowRewards;

    private View viewRowRecentActivity;

    private View viewRowPreferences;

    public ParentZoneActivity_ViewBinding(ParentZoneActivity target, View source) {
        this.target = target;

        View view;
        // The description strings name the field and method in the error thrown when a required id
        // is missing from the layout.
        target.mProfileNameTv = Utils.findRequiredViewAsType(source, R.id.txt_profile, "field 'mProfileNameTv'", DroozerTextView.class);
        view = Utils.findRequiredView(source, R.id.row_time_spent, "field 'mtimeSpentBtn' and method 'loadTimeSpentFragment'");
        // castView fails unless the view is a ConstraintLayout, the type applyRowStyle in the
        // activity casts each row to.
        target.mtimeSpentBtn = Utils.castView(view, R.id.row_time_spent, "field 'mtimeSpentBtn'", ConstraintLayout.class);
        viewRowTimeSpent = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a fast double press opens one fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadTimeSpentFragment();
            }
        });
        // The button container and spinner get fields only; no listeners are set on them here.
        target.mParentZoneButonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'mParentZoneButonContainer'", LinearLayout.class);
        target.mProgressImage = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mProgressImage'", LottieAnimationView.class);
        target.mPrarentZoneMainLayout = Utils.findRequiredViewAsType(source, R.id.parent_zone_mainLayout, "field 'mPrarentZoneMainLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.row_profile, "field 'rowProfileConstLyt' and method 'loadProfileListFragment'");
        target.rowProfileConstLyt = Utils.castView(view, R.id.row_profile, "field 'rowProfileConstLyt'", ConstraintLayout.class);
        viewRowProfile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadProfileListFragment();
            }
        });
        view = Utils.findRequiredView(source, R.id.row_activities, "field 'rowActivitiesConstLyt' and method 'loadActivitiesFragment'");
        target.rowActivitiesConstLyt = Utils.castView(view, R.id.row_activities, "field 'rowActivitiesConstLyt'", ConstraintLayout.class);
        viewRowActivities = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadActivitiesFragment();
            }
        });
        view = Utils.findRequiredView(source, R.id.row_Rewards, "field 'rowRewardsConstLyt' and method 'loadRewardsFragment'");
        target.rowRewardsConstLyt = Utils.castView(view, R.id.row_Rewards, "field 'rowRewardsConstLyt'", ConstraintLayout.class);
        viewRowRewards = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadRewardsFragment();
            }
        });
        view = Utils.findRequiredView(source, R.id.row_recent_activity, "field 'rowRecentActivityConstLyt' and method 'loadRecentActivityFragment'");
        target.rowRecentActivityConstLyt = Utils.castView(view, R.id.row_recent_activity, "field 'rowRecentActivityConstLyt'", ConstraintLayout.class);
        viewRowRecentActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadRecentActivityFragment();
            }
        });
        view = Utils.findRequiredView(source, R.id.row_Preferences, "field 'rowPrefConstLyt' and method 'loadPreferencesFragment'");
        target.rowPrefConstLyt = Utils.castView(view, R.id.row_Preferences, "field 'rowPrefConstLyt'", ConstraintLayout.class);
        viewRowPreferences = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadPreferencesFragment();
            }
        });
        // Holds the same six row views bound above, in the order preferences, profile, activities,
        // recent activity, rewards, time spent; each lookup is required, so the null filtering
        // removes nothing.
        target.mBtnViews = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.row_Preferences, "field 'mBtnViews'"),
                Utils.findRequiredView(source, R.id.row_profile, "field 'mBtnViews'"),
                Utils.findRequiredView(source, R.id.row_activities, "field 'mBtnViews'"),
                Utils.findRequiredView(source, R.id.row_recent_activity, "field 'mBtnViews'"),
                Utils.findRequiredView(source, R.id.row_Rewards, "field 'mBtnViews'"),
                Utils.findRequiredView(source, R.id.row_time_spent, "field 'mBtnViews'"));
    }

    @Override
    public void unbind() {
        ParentZoneActivity target = this.target;
        // A second call throws because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProfileNameTv = null;
        target.mtimeSpentBtn = null;
        target.mParentZoneButonContainer = null;
        target.mProgressImage = null;
        target.mPrarentZoneMainLayout = null;
        target.rowProfileConstLyt = null;
        target.rowActivitiesConstLyt = null;
        target.rowRewardsConstLyt = null;
        target.rowRecentActivityConstLyt = null;
        target.rowPrefConstLyt = null;
        target.mBtnViews = null;

        // Removing the listeners drops their hold on the activity, which each anonymous class
        // reaches through the captured target.
        viewRowTimeSpent.setOnClickListener(null);
        viewRowTimeSpent = null;
        viewRowProfile.setOnClickListener(null);
        viewRowProfile = null;
        viewRowActivities.setOnClickListener(null);
        viewRowActivities = null;
        viewRowRewards.setOnClickListener(null);
        viewRowRewards = null;
        viewRowRecentActivity.setOnClickListener(null);
        viewRowRecentActivity = null;
        viewRowPreferences.setOnClickListener(null);
        viewRowPreferences = null;
    }
}
