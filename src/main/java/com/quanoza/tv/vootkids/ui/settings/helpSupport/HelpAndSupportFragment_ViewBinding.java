/*
 * Wires HelpAndSupportFragment's app version text view and the click listeners of its four entry
 * layouts, and undoes both on unbind. Each entry view is kept in a field so unbind can detach its
 * listener. The debouncing listener ignores repeat clicks in quick succession, so a fast double
 * press calls the handler once. Lookups throw if an id is missing from the layout.
 */
package com.quanoza.tv.vootkids.ui.settings.helpSupport;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class HelpAndSupportFragment_ViewBinding implements Unbinder {
  private HelpAndSupportFragment target;

  private View faqView;

  private View termsConditionView;

  private View privacyPolicyView;

  private View contentComplaintsView;

  public HelpAndSupportFragment_ViewBinding(final HelpAndSupportFragment target, View source) {
    this.target = target;

    View view;
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.app_version_tv, "field 'mAppVersion'", DroozerTextView.class);
    // faq_lyt maps to onClickFav, which records entry 1. Below, terms_condition_lyt maps to 2,
    // privacy_policy_lty to 3 and content_complaints_lyt to 4, the same pairs that
    // getSelectedTabView uses.
    view = Utils.findRequiredView(source, R.id.faq_lyt, "method 'onClickFav'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFav();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_condition_lyt, "method 'onClickTermsConditon'");
    termsConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTermsConditon();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_lty, "method 'onClickPribacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPribacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.content_complaints_lyt, "method 'onContentComplaintsClick'");
    contentComplaintsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentComplaintsClick();
      }
    });
  }

  @Override
  public void unbind() {
    HelpAndSupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above instead of clearing
    // the fields a second time.
    this.target = null;

    target.mAppVersion = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners, which capture target.
    faqView.setOnClickListener(null);
    faqView = null;
    termsConditionView.setOnClickListener(null);
    termsConditionView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    contentComplaintsView.setOnClickListener(null);
    contentComplaintsView = null;
  }
}
