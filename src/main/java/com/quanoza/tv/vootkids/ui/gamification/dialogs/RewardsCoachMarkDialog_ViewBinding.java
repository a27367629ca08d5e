/*
 * Binds a RewardsCoachMarkDialog to its layout. The only view bound is the "got it" button: it is
 * stored on the dialog, and its click and focus changes go to onGotItButtonClick and
 * onGotItBtnFocusChange. unbind nulls the field and detaches both listeners, and may run only
 * once.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class RewardsCoachMarkDialog_ViewBinding implements Unbinder {
  private RewardsCoachMarkDialog target;

  private View gotItView;

  public RewardsCoachMarkDialog_ViewBinding(RewardsCoachMarkDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_got_it, "field 'mBtnGotIt', method 'onGotItButtonClick', and method 'onGotItBtnFocusChange'");
    target.mBtnGotIt = view;
    // Keeps its own reference so the listeners can be removed after the dialog's field is cleared.
    gotItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGotItButtonClick();
      }
    });
    // Hands the view and the new focus state to the dialog on every focus gain or loss.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onGotItBtnFocusChange(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    RewardsCoachMarkDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnGotIt = null;

    gotItView.setOnClickListener(null);
    gotItView.setOnFocusChangeListener(null);
    gotItView = null;
  }
}
