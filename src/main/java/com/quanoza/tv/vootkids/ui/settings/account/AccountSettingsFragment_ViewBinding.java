/*
 * Binds the account settings rows and labels onto the account settings fragment. Four rows (email,
 * phone number, parent PIN reset and subscription info) get debounced click listeners, each
 * passing the clicked view to its own fragment method. The email and phone texts, the phone arrow
 * image and the phone label are plain required lookups. The constructor runs its lookups in a
 * fixed order and stops at the first missing or mistyped view. unbind clears all eight fields and
 * the four listeners, and only once.
 */
package com.quanoza.tv.vootkids.ui.settings.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class AccountSettingsFragment_ViewBinding implements Unbinder {
  private AccountSettingsFragment target;

  /**
   * Kept for each clickable row so unbind can detach its click listener; the plain text and image
   * views need no such field.
   */
  private View viewRowEmail;

  private View viewRowPhoneNumber;

  private View viewRowResetParentPin;

  private View viewRowSubscriptionInfo;

  public AccountSettingsFragment_ViewBinding(final AccountSettingsFragment target, View source) {
    this.target = target;

    View view;
    // The view is found untyped, then cast to ViewGroup for the field. The same reference gets the
    // listener, so the field and the listener refer to one row.
    view = Utils.findRequiredView(source, R.id.row_email, "field 'mLytRowEmail' and method 'onEmailClick'");
    target.mLytRowEmail = Utils.castView(view, R.id.row_email, "field 'mLytRowEmail'", ViewGroup.class);
    viewRowEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each handler here receives the clicked row view, whereas the settings list calls its
        // handlers with no arguments.
        target.onEmailClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_phone_number, "field 'mLytMobile' and method 'onUpdateMobileClick'");
    target.mLytMobile = Utils.castView(view, R.id.row_phone_number, "field 'mLytMobile'", ViewGroup.class);
    viewRowPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateMobileClick(v);
      }
    });
    // These three are display-only views with no listener, so findRequiredViewAsType fetches and
    // casts each in one step.
    target.mTxtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'mTxtEmail'", TextView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone_number, "field 'mTxtPhone'", TextView.class);
    target.mPhoneLinkArrow = Utils.findRequiredViewAsType(source, R.id.mobile_link_arrow, "field 'mPhoneLinkArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.row_reset_parent_pin, "field 'mResetPinButton' and method 'onResetParentPinClick'");
    target.mResetPinButton = Utils.castView(view, R.id.row_reset_parent_pin, "field 'mResetPinButton'", ViewGroup.class);
    viewRowResetParentPin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetParentPinClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_subscription_info, "field 'mLytRowSubscriptionInfo' and method 'onRowSubscriptionClick'");
    target.mLytRowSubscriptionInfo = Utils.castView(view, R.id.row_subscription_info, "field 'mLytRowSubscriptionInfo'", ViewGroup.class);
    viewRowSubscriptionInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRowSubscriptionClick(v);
      }
    });
    // The label is typed as DroozerTextView; if the layout holds a different view type under this
    // id, the cast fails at construction.
    target.mPhoneNumberLabel = Utils.findRequiredViewAsType(source, R.id.txt__phone_number_label, "field 'mPhoneNumberLabel'", DroozerTextView.class);
  }

  @Override
  public void unbind() {
    AccountSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLytRowEmail = null;
    target.mLytMobile = null;
    target.mTxtEmail = null;
    target.mTxtPhone = null;
    target.mPhoneLinkArrow = null;
    target.mResetPinButton = null;
    target.mLytRowSubscriptionInfo = null;
    target.mPhoneNumberLabel = null;

    // Only the four clickable rows had listeners, so only they are detached before their
    // references are dropped.
    viewRowEmail.setOnClickListener(null);
    viewRowEmail = null;
    viewRowPhoneNumber.setOnClickListener(null);
    viewRowPhoneNumber = null;
    viewRowResetParentPin.setOnClickListener(null);
    viewRowResetParentPin = null;
    viewRowSubscriptionInfo.setOnClickListener(null);
    viewRowSubscriptionInfo = null;
  }
}
