/*
 * Wires the yes and no buttons and the title text of an exit-confirmation dialog. It stores the
 * views in the dialog's fields and routes each button's clicks and focus changes to the dialog's
 * handler methods. The listeners are set in the constructor, and the button views are kept in
 * fields so unbind can remove the listeners later, leaving the views with no reference back to the
 * dialog.
 */
package com.quanoza.tv.vootkids.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class ExitConfirmationDialog_ViewBinding implements Unbinder {
  private ExitConfirmationDialog target;

  /**
   * Kept only so unbind can remove the two listeners attached to the yes button.
   */
  private View yesButtonView;

  private View noButtonView;

  public ExitConfirmationDialog_ViewBinding(ExitConfirmationDialog target, View source) {
    this.target = target;

    // Looked up as a plain View first, because the same view serves the field and two listeners.
    // If btn_yes is missing, the error message names all three bindings.
    View yesButtonView = Utils.findRequiredView(source, R.id.btn_yes, "field 'mBtnYes', method 'onYesButtonClick', and method 'onYesBtnFocusChange'");
    target.mBtnYes = Utils.castView(yesButtonView, R.id.btn_yes, "field 'mBtnYes'", DroozerButton.class);
    this.yesButtonView = yesButtonView;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double press does not
    // reach onYesButtonClick twice.
    yesButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onYesButtonClick();
      }
    });
    yesButtonView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        target.onYesBtnFocusChange(view, hasFocus);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleText'", DroozerTextView.class);
    View noButtonView = Utils.findRequiredView(source, R.id.btn_no, "field 'mBtnNo', method 'onNoButtonClick', and method 'onNoBtnFocusChange'");
    target.mBtnNo = Utils.castView(noButtonView, R.id.btn_no, "field 'mBtnNo'", DroozerButton.class);
    this.noButtonView = noButtonView;
    noButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNoButtonClick();
      }
    });
    noButtonView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        target.onNoBtnFocusChange(view, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    ExitConfirmationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnYes = null;
    target.mTitleText = null;
    target.mBtnNo = null;

    // Listeners are removed through the stored views, not through the dialog's now-cleared fields.
    yesButtonView.setOnClickListener(null);
    yesButtonView.setOnFocusChangeListener(null);
    yesButtonView = null;
    noButtonView.setOnClickListener(null);
    noButtonView.setOnFocusChangeListener(null);
    noButtonView = null;
  }
}
