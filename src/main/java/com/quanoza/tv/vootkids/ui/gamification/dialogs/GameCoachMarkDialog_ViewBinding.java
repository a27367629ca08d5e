/*
 * Binds a GameCoachMarkDialog to its inflated layout with Butter Knife. The constructor looks up
 * the "got it" button and the options container, stores them in the dialog's fields, and forwards
 * the button's click and focus events to the dialog's handler methods. unbind undoes all of this
 * and works once only: a second call throws, because the first call has already nulled the target.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class GameCoachMarkDialog_ViewBinding implements Unbinder {
  private GameCoachMarkDialog target;

  private View gotItView;

  public GameCoachMarkDialog_ViewBinding(GameCoachMarkDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_got_it, "field 'mBtnGotIt', method 'onGotItButtonClick', and method 'onGotItBtnFocusChange'");
    target.mBtnGotIt = view;
    // Held here as well because unbind nulls the dialog's field first and still needs this
    // reference to detach both listeners.
    gotItView = view;
    // Rapid repeat clicks are debounced, so a burst of presses does not run onGotItButtonClick
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGotItButtonClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onGotItBtnFocusChange(v, hasFocus);
      }
    });
    target.mLytOptionsContainer = Utils.findRequiredViewAsType(source, R.id.lyt_options_container, "field 'mLytOptionsContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    GameCoachMarkDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnGotIt = null;
    target.mLytOptionsContainer = null;

    gotItView.setOnClickListener(null);
    gotItView.setOnFocusChangeListener(null);
    gotItView = null;
  }
}
