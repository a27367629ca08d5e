/*
 * Binds a buddy colour swatch by giving the target its container, background and colour image
 * views from the source view. Debounced clicks on the container call onClick, and its focus
 * changes call onFocusChange$app_androidTvProductionRelease. The constructor must finish before
 * the holder uses the fields. unbind, allowed once, nulls the fields and strips both listeners so
 * the container no longer refers to the holder.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.quanoza.atv.vootkids.R;

public final class ProfileBuddyColorViewHolder_ViewBinding implements Unbinder {
  private ProfileBuddyColorViewHolder target;

  /**
   * Holds the container that carries the listeners, so unbind can detach them later.
   */
  private View buddyColorContainerView;

  public ProfileBuddyColorViewHolder_ViewBinding(final ProfileBuddyColorViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The container is found as a View and then cast to ViewGroup. Either step throws
    // IllegalStateException if the id is missing or the view has the wrong type.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.buddy_color_container, "field 'mContainer', method 'onClick', and method 'onFocusChange$app_androidTvProductionRelease'");
    target.mContainer = butterknife.internal.Utils.castView(view, R.id.buddy_color_container, "field 'mContainer'", ViewGroup.class);
    buddyColorContainerView = view;
    // Debouncing suppresses repeat clicks until the listener re-enables itself on the main thread.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange$app_androidTvProductionRelease(v, hasFocus);
      }
    });
    target.mBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buddy_color_background, "field 'mBackground'", ImageView.class);
    target.mImageColor = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buddy_color_image, "field 'mImageColor'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileBuddyColorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mBackground = null;
    target.mImageColor = null;

    // Both listeners capture target, so clearing them is what frees the holder from the view.
    buddyColorContainerView.setOnClickListener(null);
    buddyColorContainerView.setOnFocusChangeListener(null);
    buddyColorContainerView = null;
  }
}
