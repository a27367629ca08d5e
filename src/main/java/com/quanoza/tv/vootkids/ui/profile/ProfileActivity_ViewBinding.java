/*
 * Binds ProfileActivity's mContainer field to the view group with id profile_container inside the
 * given root view, and clears it again on unbind; a missing view makes the lookup throw, and a
 * second unbind throws IllegalStateException.
 */
package com.quanoza.tv.vootkids.ui.profile;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.profile_container, "field 'mContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
