/*
 * Binds a rewards card's container, focus markers and reward image to fields of the card with
 * ButterKnife. Focus changes on the container are forwarded to the card's onFocusChange along with
 * the view that changed. unbind clears the fields and detaches that single listener.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class RewardsCardView_ViewBinding implements Unbinder {
  private RewardsCardView target;

  /**
   * Holds the container so that unbind can remove its focus listener.
   */
  private View viewContainer;

  public RewardsCardView_ViewBinding(final RewardsCardView target, View source) {
    this.target = target;

    View view;
    // The container is both stored as mContainer and used as the focus source. A missing id fails
    // with the quoted description.
    view = Utils.findRequiredView(source, R.id.rewards_card_container, "field 'mContainer' and method 'onFocusChange'");
    target.mContainer = Utils.castView(view, R.id.rewards_card_container, "field 'mContainer'", FrameLayout.class);
    viewContainer = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The view is passed along with the flag, so the card's handler can tell which view
        // changed focus.
        target.onFocusChange(v, hasFocus);
      }
    });
    // These three markers are kept as plain Views with no cast, so any view type works for these
    // ids.
    target.mFocusImage = Utils.findRequiredView(source, R.id.focus_circle, "field 'mFocusImage'");
    target.mRewardImage = Utils.findRequiredViewAsType(source, R.id.reward_img, "field 'mRewardImage'", ImageView.class);
    target.mLytCirleImage = Utils.findRequiredViewAsType(source, R.id.lyt_circle, "field 'mLytCirleImage'", ViewGroup.class);
    target.mOuterCircle = Utils.findRequiredView(source, R.id.outer_circle, "field 'mOuterCircle'");
    target.mFocusImageCompleted = Utils.findRequiredView(source, R.id.focus_circle_completed, "field 'mFocusImageCompleted'");
  }

  @Override
  public void unbind() {
    RewardsCardView target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mFocusImage = null;
    target.mRewardImage = null;
    target.mLytCirleImage = null;
    target.mOuterCircle = null;
    target.mFocusImageCompleted = null;

    viewContainer.setOnFocusChangeListener(null);
    viewContainer = null;
  }
}
