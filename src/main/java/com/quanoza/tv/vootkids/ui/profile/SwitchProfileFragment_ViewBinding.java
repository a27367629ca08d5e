/*
 * Binds a SwitchProfileFragment to its button container, its progress animation and two focusable
 * actions. The edit-profile and parent-zone views are not stored on the fragment. Instead, each
 * gets a click listener that opens the matching page and a focus listener that routes to the
 * fragment's ZoomEffect. The views are held privately so unbind can detach these listeners once
 * the fragment fields are cleared.
 */
package com.quanoza.tv.vootkids.ui.profile;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;

public final class SwitchProfileFragment_ViewBinding implements Unbinder {
  private SwitchProfileFragment target;

  private View editProfileView;

  private View parentZoneView;

  public SwitchProfileFragment_ViewBinding(final SwitchProfileFragment target, View source) {
    this.target = target;

    View view;
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'mButtonContainer'", ViewGroup.class);
    target.mProgressImage = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mProgressImage'", LottieAnimationView.class);
    // The untyped findRequiredView is enough here because only the listeners need this view; no
    // fragment field receives it.
    view = Utils.findRequiredView(source, R.id.edit_profile, "method 'loadEditProfilePage' and method 'ZoomEffect'");
    editProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadEditProfilePage();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Both views share ZoomEffect, and the view passed in tells the fragment which one changed
        // focus.
        target.ZoomEffect(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent_zone, "method 'loadParentZonePage' and method 'ZoomEffect'");
    parentZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadParentZonePage();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.ZoomEffect(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonContainer = null;
    target.mProgressImage = null;

    // Detaching matters because the listeners still reference the fragment through the captured
    // constructor parameter.
    editProfileView.setOnClickListener(null);
    editProfileView.setOnFocusChangeListener(null);
    editProfileView = null;
    parentZoneView.setOnClickListener(null);
    parentZoneView.setOnFocusChangeListener(null);
    parentZoneView = null;
  }
}
