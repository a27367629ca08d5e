/*
 * Binds the profile-set screen by filling the target's name and age texts, profile image, Lottie
 * progress view and two buttons from the source view. The lets-go button's clicks go to
 * submitProfile and the new-profile button's clicks go to createProfile. Both buttons send focus
 * changes to the same ZoomEffect method, which receives the focused view as its first argument.
 * unbind, allowed once, nulls all six fields and detaches the four listeners.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.setprofile;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class ProfileSetFragment_ViewBinding implements Unbinder {
  private ProfileSetFragment target;

  /**
   * Each button gets its own field because unbind must strip the listeners of both, and the local
   * view variable is reused for the second lookup.
   */
  private View letsGoButtonView;
  private View newProfileButtonView;

  public ProfileSetFragment_ViewBinding(final ProfileSetFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or has another view
    // type, which stops binding midway.
    target.mProfileName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'mProfileName'", DroozerTextView.class);
    target.mAge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", DroozerTextView.class);
    target.mProfileImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImage'", ImageView.class);
    target.mProgressImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mProgressImage'", LottieAnimationView.class);
    // The message text lists every member that depends on this view, so a missing lets_go_button
    // is reported against all three.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.lets_go_button, "field 'mLetsGoButton', method 'submitProfile', and method 'ZoomEffect'");
    target.mLetsGoButton = butterknife.internal.Utils.castView(view, R.id.lets_go_button, "field 'mLetsGoButton'", DroozerButton.class);
    letsGoButtonView = view;
    // Debouncing stops one fast double click from calling submitProfile twice, because the
    // listener ignores clicks until it re-enables on the main thread.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitProfile();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.ZoomEffect(v, hasFocus);
      }
    });
    // The local view now points to the second button. letsGoButtonView already holds the first
    // one, so nothing is lost.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.new_profile_button, "field 'mNewProfileButton', method 'createProfile', and method 'ZoomEffect'");
    target.mNewProfileButton = butterknife.internal.Utils.castView(view, R.id.new_profile_button, "field 'mNewProfileButton'", DroozerButton.class);
    newProfileButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createProfile();
      }
    });
    // This is the same ZoomEffect as for the lets-go button. The handler tells the buttons apart
    // only through the view passed in.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.ZoomEffect(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileSetFragment target = this.target;
    // Throws on a second call because this.target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileName = null;
    target.mAge = null;
    target.mProfileImage = null;
    target.mProgressImage = null;
    target.mLetsGoButton = null;
    target.mNewProfileButton = null;

    // All four listeners capture target, so each must be cleared to release the fragment from both
    // buttons.
    letsGoButtonView.setOnClickListener(null);
    letsGoButtonView.setOnFocusChangeListener(null);
    letsGoButtonView = null;
    newProfileButtonView.setOnClickListener(null);
    newProfileButtonView.setOnFocusChangeListener(null);
    newProfileButtonView = null;
  }
}
