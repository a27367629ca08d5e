/*
 * Binds the app update screen's two buttons to the activity. The constructor finds both views,
 * stores the cancel button in the activity's field, and attaches debounced click listeners that
 * call onCancelClick and onUpdateButtonClick. unbind detaches the listeners and clears the
 * references, and it may run only once.
 */
package com.quanoza.tv.vootkids.ui.splashscreen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;

public class AppUpdateActivity_ViewBinding implements Unbinder {
  private AppUpdateActivity target;

  private View cancelButtonView;

  private View updateButtonView;

  public AppUpdateActivity_ViewBinding(final AppUpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string is only used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mCancelButton' and method 'onCancelClick'");
    target.mCancelButton = Utils.castView(view, R.id.btn_cancel, "field 'mCancelButton'", DroozerButton.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    // The update button gets a listener but is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onUpdateButtonClick'");
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AppUpdateActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelButton = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}
