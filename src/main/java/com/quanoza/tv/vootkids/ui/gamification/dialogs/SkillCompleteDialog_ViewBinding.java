/*
 * Binds a SkillCompleteDialog to its layout by looking up the trophy image, the skill-info text,
 * the light-rays image and the title container. Each view is type-checked, and no listeners are
 * set. unbind nulls the four fields and fails if it runs a second time.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class SkillCompleteDialog_ViewBinding implements Unbinder {
  private SkillCompleteDialog target;

  public SkillCompleteDialog_ViewBinding(SkillCompleteDialog target, View source) {
    this.target = target;

    // The lookups run in order, so the first view that is missing or of the wrong type stops the
    // binding with an exception.
    target.mImgTrophy = Utils.findRequiredViewAsType(source, R.id.img_trophy, "field 'mImgTrophy'", ImageView.class);
    target.mTxtSkillInfo = Utils.findRequiredViewAsType(source, R.id.txt_skill_info, "field 'mTxtSkillInfo'", TextView.class);
    target.mImgLightRays = Utils.findRequiredViewAsType(source, R.id.img_light_rays, "field 'mImgLightRays'", ImageView.class);
    target.mLytTitle = Utils.findRequiredViewAsType(source, R.id.lyt_title, "field 'mLytTitle'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SkillCompleteDialog target = this.target;
    // This guard makes a repeated unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTrophy = null;
    target.mTxtSkillInfo = null;
    target.mImgLightRays = null;
    target.mLytTitle = null;
  }
}
