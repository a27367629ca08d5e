/*
 * Binds the three DroozerTextView fields of SubscriptionViewHolder to views found by id in the
 * row's root view, and nulls them on unbind. A missing or wrongly typed view fails while the
 * binding is built. Unbind works only once, since it clears target before the fields.
 */
package com.quanoza.tv.vootkids.ui.settings.subscriptionInfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class SubscriptionViewHolder_ViewBinding implements Unbinder {
  private SubscriptionViewHolder target;

  public SubscriptionViewHolder_ViewBinding(SubscriptionViewHolder target, View source) {
    this.target = target;

    // Each lookup runs once, when the binding is constructed, so later reads of these fields need
    // no further view search.
    target.mSubscriptionName = Utils.findRequiredViewAsType(source, R.id.txt_subscription_name, "field 'mSubscriptionName'", DroozerTextView.class);
    target.mTransActionDetail = Utils.findRequiredViewAsType(source, R.id.text_txn, "field 'mTransActionDetail'", DroozerTextView.class);
    target.mTextSubcriptionPeriod = Utils.findRequiredViewAsType(source, R.id.text_expiry_date, "field 'mTextSubcriptionPeriod'", DroozerTextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubscriptionName = null;
    target.mTransActionDetail = null;
    target.mTextSubcriptionPeriod = null;
  }
}
