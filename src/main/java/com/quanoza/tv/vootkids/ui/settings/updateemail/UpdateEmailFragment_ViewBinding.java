/*
 * Binds UpdateEmailFragment's email field, progress bar, save button and error text. It also
 * routes the email field's focus changes and the save button's clicks and focus changes to the
 * fragment's handler methods. The two views that carry listeners are kept in their own fields, so
 * unbind can detach those listeners after clearing the fragment's fields. Unbind may run at most
 * once.
 */
package com.quanoza.tv.vootkids.ui.settings.updateemail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class UpdateEmailFragment_ViewBinding implements Unbinder {
  private UpdateEmailFragment target;

  private View editEmailView;

  private View saveButtonView;

  public UpdateEmailFragment_ViewBinding(final UpdateEmailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is also needed to attach the listeners.
    view = Utils.findRequiredView(source, R.id.edit_email, "field 'mEditEmail' and method 'onEditEmailFocusChange'");
    target.mEditEmail = Utils.castView(view, R.id.edit_email, "field 'mEditEmail'", EditText.class);
    editEmailView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditEmailFocusChange(p0, p1);
      }
    });
    // mProgressBar is bound as a plain View, so no type check is made on it.
    target.mProgressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave', method 'onSaveBtnClick', and method 'onSaveBtnFocusChange'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    saveButtonView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so fast repeated
    // presses reach onSaveBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveBtnClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onSaveBtnFocusChange(p0, p1);
      }
    });
    target.mTxtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mTxtError'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditEmail = null;
    target.mProgressBar = null;
    target.mBtnSave = null;
    target.mTxtError = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // fragment.
    editEmailView.setOnFocusChangeListener(null);
    editEmailView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView.setOnFocusChangeListener(null);
    saveButtonView = null;
  }
}
