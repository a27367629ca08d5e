/*
 * Binds a SkillCoachMarkDialog to its layout. The constructor finds the avatar image and the "got
 * it" button, then routes the button's click and focus events to the dialog's handlers. unbind
 * clears both fields and both listeners, and throws if it is called again.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class SkillCoachMarkDialog_ViewBinding implements Unbinder {
  private SkillCoachMarkDialog target;

  private View gotItView;

  public SkillCoachMarkDialog_ViewBinding(SkillCoachMarkDialog target, View source) {
    this.target = target;

    View view;
    // The avatar is looked up first. If it is missing or is not an ImageView, the exception comes
    // before any listener is attached to the button.
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_got_it, "field 'mBtnGotIt', method 'onGotItButtonClick', and method 'onGotItBtnFocusChange'");
    target.mBtnGotIt = view;
    // Kept for unbind, which detaches the listeners after nulling the dialog's field.
    gotItView = view;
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
  }

  @Override
  public void unbind() {
    SkillCoachMarkDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAvatar = null;
    target.mBtnGotIt = null;

    gotItView.setOnClickListener(null);
    gotItView.setOnFocusChangeListener(null);
    gotItView = null;
  }
}
