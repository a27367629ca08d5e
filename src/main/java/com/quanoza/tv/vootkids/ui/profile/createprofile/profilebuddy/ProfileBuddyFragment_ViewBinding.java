/*
 * Binds the profile-buddy screen by filling the target's recycler view, page title and subtitle
 * texts, and next button from the source view. Clicks on the button go to onNextClick and its
 * focus changes go to ZoomEffect. The target's fields are set only once the constructor has
 * returned, and a missing or mistyped view throws there. unbind, callable once, nulls the fields
 * and removes both button listeners.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class ProfileBuddyFragment_ViewBinding implements Unbinder {
  private ProfileBuddyFragment target;

  /**
   * The next button is the only view that has listeners, so it is the only one kept for unbind.
   */
  private View nextButtonView;

  public ProfileBuddyFragment_ViewBinding(final ProfileBuddyFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no profile_buddy_recycler_view or if it is
    // not a RecyclerView.
    target.mBuddyRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.profile_buddy_recycler_view, "field 'mBuddyRecyclerView'", RecyclerView.class);
    target.mPageTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.new_profile_text, "field 'mPageTitle'", DroozerTextView.class);
    target.mPageSubTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.create_your_buddy_text, "field 'mPageSubTitle'", DroozerTextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.next_button, "field 'mButton', method 'onNextClick', and method 'ZoomEffect'");
    target.mButton = butterknife.internal.Utils.castView(view, R.id.next_button, "field 'mButton'", DroozerButton.class);
    nextButtonView = view;
    // Debounced, so a burst of clicks triggers onNextClick once before the listener re-enables on
    // the main thread.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.ZoomEffect(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileBuddyFragment target = this.target;
    // A second unbind finds target null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuddyRecyclerView = null;
    target.mPageTitle = null;
    target.mPageSubTitle = null;
    target.mButton = null;

    // The listeners hold the fragment through the captured target, so they are removed as well as
    // the fields being nulled.
    nextButtonView.setOnClickListener(null);
    nextButtonView.setOnFocusChangeListener(null);
    nextButtonView = null;
  }
}
