/*
 * Wires a ProfileAgeGroupHelperFragment to three age-group views. Each view is looked up, cast to
 * DroozerAgeGroupCustomView and stored in a fragment field, and it gets a click listener and a
 * focus listener that forward to the fragment's onClick and onFocusChange. The views are also kept
 * in private fields so unbind can detach those listeners after nulling the fragment's fields. The
 * class is not final, and ProfileNameFragmentProfile_ViewBinding extends it.
 */
package com.quanoza.tv.vootkids.ui.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerAgeGroupCustomView;

public class ProfileAgeGroupHelperFragment_ViewBinding implements Unbinder {
  private ProfileAgeGroupHelperFragment target;

  /**
   * Kept only so unbind can remove the listeners from this view; the other two view fields serve
   * the same purpose.
   */
  private View ageGroup2View;

  private View ageGroup5View;

  private View ageGroup8View;

  /**
   * target is final because the anonymous listeners capture this parameter rather than the field,
   * so they keep referring to the fragment even after unbind clears the field.
   */
  public ProfileAgeGroupHelperFragment_ViewBinding(final ProfileAgeGroupHelperFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.age_group_2_4, "field 'mAgeGroup2', method 'onClick', and method 'onFocusChange'");
    target.mAgeGroup2 = Utils.castView(view, R.id.age_group_2_4, "field 'mAgeGroup2'", DroozerAgeGroupCustomView.class);
    ageGroup2View = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable step has
    // run on the main thread, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_group_5_7, "field 'mAgeGroup5', method 'onClick', and method 'onFocusChange'");
    target.mAgeGroup5 = Utils.castView(view, R.id.age_group_5_7, "field 'mAgeGroup5'", DroozerAgeGroupCustomView.class);
    ageGroup5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_group_8, "field 'mAgeGroup8', method 'onClick', and method 'onFocusChange'");
    target.mAgeGroup8 = Utils.castView(view, R.id.age_group_8, "field 'mAgeGroup8'", DroozerAgeGroupCustomView.class);
    ageGroup8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileAgeGroupHelperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgeGroup2 = null;
    target.mAgeGroup5 = null;
    target.mAgeGroup8 = null;

    // Removing the listeners matters because they still hold the fragment through the captured
    // constructor parameter.
    ageGroup2View.setOnClickListener(null);
    ageGroup2View.setOnFocusChangeListener(null);
    ageGroup2View = null;
    ageGroup5View.setOnClickListener(null);
    ageGroup5View.setOnFocusChangeListener(null);
    ageGroup5View = null;
    ageGroup8View.setOnClickListener(null);
    ageGroup8View.setOnFocusChangeListener(null);
    ageGroup8View = null;
  }
}
