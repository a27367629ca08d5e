/*
 * Binds the four views of SubscriptionHistoryInfoFragment's layout to its fields and clears them
 * again. The constructor looks up each view by id in the given root and assigns it. Unbind nulls
 * the same fields and works only once per binding, because it forgets the target first.
 */
package com.quanoza.tv.vootkids.ui.settings.subscriptionInfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;

public final class SubscriptionHistoryInfoFragment_ViewBinding implements Unbinder {
  private SubscriptionHistoryInfoFragment target;

  public SubscriptionHistoryInfoFragment_ViewBinding(SubscriptionHistoryInfoFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view has another type. The quoted field name is used only in that message.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_img, "field 'mProgressView'", LottieAnimationView.class);
    target.mRecyclerListView = Utils.findRequiredViewAsType(source, R.id.subscription_list, "field 'mRecyclerListView'", RecyclerView.class);
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_setting_heading, "field 'mTxtHeader'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'mSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionHistoryInfoFragment target = this.target;
    // A second unbind finds target already null and fails here, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.mRecyclerListView = null;
    target.mTxtHeader = null;
    target.mSubTitle = null;
  }
}
