/*
 * Binds a skill card's containers, title, trophy image, lap-indicator row and buttons to its
 * fields with ButterKnife. The main container and the progress button both forward focus changes
 * to the same onFocusChange method of the card, passing the view that changed. That method
 * therefore has to tell them apart by the view. unbind clears the fields and removes both
 * listeners.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;

public final class SkillCardView_ViewBinding implements Unbinder {
  private SkillCardView target;

  /**
   * Holds the main container, so its focus listener can be removed in unbind.
   */
  private View viewMainContainer;

  /**
   * Holds the progress button for the same reason.
   */
  private View viewProgress;

  public SkillCardView_ViewBinding(final SkillCardView target, View source) {
    this.target = target;

    View view;
    // The main container is cast only to ViewGroup, so any layout type works for this id.
    view = Utils.findRequiredView(source, R.id.lyt_main, "field 'mLytMainContainer' and method 'onFocusChange'");
    target.mLytMainContainer = Utils.castView(view, R.id.lyt_main, "field 'mLytMainContainer'", ViewGroup.class);
    viewMainContainer = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Same handler as the progress button below, told apart by v.
        target.onFocusChange(v, hasFocus);
      }
    });
    target.mLytInnerContainer = Utils.findRequiredViewAsType(source, R.id.lyt_inner_container, "field 'mLytInnerContainer'", ViewGroup.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImgTrophy = Utils.findRequiredViewAsType(source, R.id.img_trophy, "field 'mImgTrophy'", ImageView.class);
    target.mLytLapIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.lyt_lap_indicator_container, "field 'mLytLapIndicatorContainer'", LinearLayout.class);
    target.mLytButtonsContainer = Utils.findRequiredViewAsType(source, R.id.lyt_buttons_container, "field 'mLytButtonsContainer'", ViewGroup.class);
    // The play button gets no listener here, so the card handles its events some other way, if at
    // all.
    target.mBtnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'mBtnPlay'", DroozerButton.class);
    view = Utils.findRequiredView(source, R.id.btn_progress, "field 'mBtnProgress' and method 'onFocusChange'");
    target.mBtnProgress = Utils.castView(view, R.id.btn_progress, "field 'mBtnProgress'", DroozerButton.class);
    viewProgress = view;
    // Routed to the same card method as the main container's focus listener.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    SkillCardView target = this.target;
    // unbind throws if it has already been called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLytMainContainer = null;
    target.mLytInnerContainer = null;
    target.mTxtTitle = null;
    target.mImgTrophy = null;
    target.mLytLapIndicatorContainer = null;
    target.mLytButtonsContainer = null;
    target.mBtnPlay = null;
    target.mBtnProgress = null;

    // Both focus listeners must be detached, or focus on either view would still call the card
    // after unbind.
    viewMainContainer.setOnFocusChangeListener(null);
    viewMainContainer = null;
    viewProgress.setOnFocusChangeListener(null);
    viewProgress = null;
  }
}
