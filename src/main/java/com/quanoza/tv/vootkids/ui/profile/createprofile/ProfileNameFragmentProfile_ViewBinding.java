/*
 * Extends the age-group binding for ProfileNameFragmentProfile, which must be a
 * ProfileAgeGroupHelperFragment, and adds a name field, its labels, an error text and a next
 * button. The superclass constructor runs first and installs click and focus listeners on the
 * three age-group views. This constructor then sets new focus listeners on the same views. Because
 * a View holds only one focus listener, setDobHeadingColor replaces the helper's onFocusChange,
 * while the helper's click listener stays. unbind clears this class's fields and listeners before
 * calling super.unbind, which clears the helper's.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerEditText;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;
import com.quanoza.tv.vootkids.ui.profile.ProfileAgeGroupHelperFragment_ViewBinding;

public final class ProfileNameFragmentProfile_ViewBinding extends ProfileAgeGroupHelperFragment_ViewBinding {
  /**
   * This is separate from the superclass's private target field, so each class guards its own
   * unbind against a repeated call.
   */
  private ProfileNameFragmentProfile target;

  private View nameView;

  private View nextButtonView;

  /**
   * The superclass has private fields with the same names; these are distinct fields that refer to
   * the same age-group views, found again by id.
   */
  private View ageGroup2View;

  private View ageGroup8View;

  private View ageGroup5View;

  public ProfileNameFragmentProfile_ViewBinding(final ProfileNameFragmentProfile target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", DroozerTextView.class);
    view = Utils.findRequiredView(source, R.id.name, "field 'mName', method 'setNameHeadingColor', and method 'setBackGroundColor'");
    target.mName = Utils.castView(view, R.id.name, "field 'mName'", DroozerEditText.class);
    nameView = view;
    // One focus listener runs both handlers, name heading colour first and then background colour,
    // because a view keeps only one OnFocusChangeListener.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.setNameHeadingColor(v, hasFocus);
        target.setBackGroundColor(v, hasFocus);
      }
    });
    target.mDobText = Utils.findRequiredViewAsType(source, R.id.dob_text, "field 'mDobText'", DroozerTextView.class);
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorTextView'", DroozerTextView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton', method 'onNextClick', and method 'ZoomEffect'");
    // mNextButton is a plain View field, so no cast is needed here.
    target.mNextButton = view;
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.ZoomEffect(v, hasFocus);
      }
    });
    // Replaces the focus listener that the superclass constructor put on this view; the click
    // listener to onClick is left in place.
    view = Utils.findRequiredView(source, R.id.age_group_2_4, "method 'setDobHeadingColor'");
    ageGroup2View = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.setDobHeadingColor(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_group_8, "method 'setDobHeadingColor'");
    ageGroup8View = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.setDobHeadingColor(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_group_5_7, "method 'setDobHeadingColor'");
    ageGroup5View = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.setDobHeadingColor(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileNameFragmentProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameText = null;
    target.mName = null;
    target.mDobText = null;
    target.mErrorTextView = null;
    target.mNextButton = null;

    nameView.setOnFocusChangeListener(null);
    nameView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView.setOnFocusChangeListener(null);
    nextButtonView = null;
    ageGroup2View.setOnFocusChangeListener(null);
    ageGroup2View = null;
    ageGroup8View.setOnFocusChangeListener(null);
    ageGroup8View = null;
    ageGroup5View.setOnFocusChangeListener(null);
    ageGroup5View = null;

    // Called last, after this class has removed its focus listeners. The superclass then nulls the
    // focus listeners again, removes the click listeners, and clears the age-group fields.
    super.unbind();
  }
}
