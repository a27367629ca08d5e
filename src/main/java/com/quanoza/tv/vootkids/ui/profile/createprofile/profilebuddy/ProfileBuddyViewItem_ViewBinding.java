/*
 * Binds a profile-buddy item by setting the target's buddy image, its background and its root
 * ViewGroup from the source view. Focus changes on the root are forwarded to the target's
 * onFocusChange. unbind, allowed once, nulls those fields and removes the focus listener from the
 * stored root view.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.quanoza.atv.vootkids.R;

public final class ProfileBuddyViewItem_ViewBinding implements Unbinder {
  private ProfileBuddyViewItem target;

  /**
   * Kept so unbind can reach the root view and clear its focus listener.
   */
  private View profileBuddyRootView;

  public ProfileBuddyViewItem_ViewBinding(final ProfileBuddyViewItem target, View source) {
    this.target = target;

    View view;
    target.mBuddyImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buddy_image, "field 'mBuddyImage'", ImageView.class);
    target.mBuddyImageBackGround = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buddy_image_background, "field 'mBuddyImageBackGround'", ImageView.class);
    // One lookup supplies both mRootView and the view that gets the focus listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.profile_buddy_root_view, "field 'mRootView' and method 'onFocusChange'");
    target.mRootView = butterknife.internal.Utils.castView(view, R.id.profile_buddy_root_view, "field 'mRootView'", ViewGroup.class);
    profileBuddyRootView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileBuddyViewItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuddyImage = null;
    target.mBuddyImageBackGround = null;
    target.mRootView = null;

    // Removes the listener, whose captured target would otherwise keep the item reachable from the
    // view.
    profileBuddyRootView.setOnFocusChangeListener(null);
    profileBuddyRootView = null;
  }
}
