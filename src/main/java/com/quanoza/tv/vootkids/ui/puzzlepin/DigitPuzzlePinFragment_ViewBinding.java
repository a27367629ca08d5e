/*
 * Binds the digit puzzle PIN fragment's views on top of the base parent-PIN binding. The
 * constructor first lets the superclass bind its own views. It then looks up the number-key text,
 * the error text and the erase button in the given root view, and sends erase-button clicks to the
 * fragment. unbind undoes this only once: it clears its own fields and the listener, then hands
 * over to the superclass.
 */
package com.quanoza.tv.vootkids.ui.puzzlepin;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.createParentPin.BaseParentPinFragment_ViewBinding;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class DigitPuzzlePinFragment_ViewBinding extends BaseParentPinFragment_ViewBinding {
  private DigitPuzzlePinFragment target;

  /**
   * Holds the erase button so unbind can detach its click listener after the fragment's field is
   * cleared.
   */
  private View viewBtnErase;

  public DigitPuzzlePinFragment_ViewBinding(final DigitPuzzlePinFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mNumkey = Utils.findRequiredViewAsType(source, R.id.txt_num_key, "field 'mNumkey'", DroozerTextView.class);
    target.mNumErrorTxt = Utils.findRequiredViewAsType(source, R.id.error_pin_text, "field 'mNumErrorTxt'", DroozerTextView.class);
    // The description string only feeds the exception thrown when the id is absent. The view is
    // fetched untyped so the same reference serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_erase, "field 'mImgBtnErase' and method 'onEraseBtnClicked'");
    target.mImgBtnErase = Utils.castView(view, R.id.btn_erase, "field 'mImgBtnErase'", ImageButton.class);
    viewBtnErase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEraseBtnClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DigitPuzzlePinFragment target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumkey = null;
    target.mNumErrorTxt = null;
    target.mImgBtnErase = null;

    viewBtnErase.setOnClickListener(null);
    viewBtnErase = null;

    super.unbind();
  }
}
