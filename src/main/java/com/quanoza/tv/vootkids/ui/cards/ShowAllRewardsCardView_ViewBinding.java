/*
 * Binds a show-all-rewards card's inner container, trophy image and rewards text with ButterKnife.
 * It forwards focus changes of the outer container to the card's onFocusChange. unbind clears the
 * three fields and that single listener.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class ShowAllRewardsCardView_ViewBinding implements Unbinder {
  private ShowAllRewardsCardView target;

  /**
   * The outer container is held here only for unbind, since the card has no field for it.
   */
  private View viewContainer;

  public ShowAllRewardsCardView_ViewBinding(final ShowAllRewardsCardView target, View source) {
    this.target = target;

    View view;
    target.mInnerContainer = Utils.findRequiredViewAsType(source, R.id.lyt_inner_container, "field 'mInnerContainer'", ViewGroup.class);
    target.mImgTrophy = Utils.findRequiredViewAsType(source, R.id.img_trophy, "field 'mImgTrophy'", ImageView.class);
    target.mTxtRewards = Utils.findRequiredViewAsType(source, R.id.txt_rewards, "field 'mTxtRewards'", TextView.class);
    // If lyt_container is absent, the lookup fails with the method name as its description.
    view = Utils.findRequiredView(source, R.id.lyt_container, "method 'onFocusChange'");
    viewContainer = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The card receives the outer container and the new focus state.
        target.onFocusChange(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    ShowAllRewardsCardView target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInnerContainer = null;
    target.mImgTrophy = null;
    target.mTxtRewards = null;

    viewContainer.setOnFocusChangeListener(null);
    viewContainer = null;
  }
}
