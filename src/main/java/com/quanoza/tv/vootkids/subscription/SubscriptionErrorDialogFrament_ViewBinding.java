/*
 * Connects the dialog's back button to the target's
 * checkSubscriptionStatusAgain$app_androidTvProductionRelease and disconnects it again. The
 * constructor looks the button up in the source view, keeps it in a field and sets a debounced
 * click listener. unbind clears the target and removes that listener.
 */
package com.quanoza.tv.vootkids.subscription;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class SubscriptionErrorDialogFrament_ViewBinding implements Unbinder {
  private SubscriptionErrorDialogFrament target;

  private View backButtonView;

  public SubscriptionErrorDialogFrament_ViewBinding(final SubscriptionErrorDialogFrament target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.subscription_error_back_btn, "method 'checkSubscriptionStatusAgain$app_androidTvProductionRelease'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkSubscriptionStatusAgain$app_androidTvProductionRelease();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so a binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
