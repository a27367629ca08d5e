/*
 * Binds a rewards skill card's skill-name text, level-name text and container with ButterKnife.
 * Focus changes on the container call the card's onFocusChange with the container view. unbind
 * nulls the three fields and detaches the listener.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class RewardsSkillCardView_ViewBinding implements Unbinder {
  private RewardsSkillCardView target;

  /**
   * Holds the container for unbind, so its focus listener can be cleared.
   */
  private View viewContainer;

  public RewardsSkillCardView_ViewBinding(final RewardsSkillCardView target, View source) {
    this.target = target;

    View view;
    target.mTxtSkillName = Utils.findRequiredViewAsType(source, R.id.txt_skill_name, "field 'mTxtSkillName'", TextView.class);
    target.mTxtLevelName = Utils.findRequiredViewAsType(source, R.id.txt_level_name, "field 'mTxtLevelName'", TextView.class);
    // The container may be any ViewGroup, because the cast only requires that type.
    view = Utils.findRequiredView(source, R.id.lyt_rewards_skill, "field 'mContainer' and method 'onFocusChange'");
    target.mContainer = Utils.castView(view, R.id.lyt_rewards_skill, "field 'mContainer'", ViewGroup.class);
    viewContainer = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    RewardsSkillCardView target = this.target;
    // Calling unbind twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtSkillName = null;
    target.mTxtLevelName = null;
    target.mContainer = null;

    // Clearing the listener stops focus events from calling into a card whose fields are now null.
    viewContainer.setOnFocusChangeListener(null);
    viewContainer = null;
  }
}
