/*
 * Binds a TrophyInfoDialog to its layout. The constructor looks up the skill name and description
 * texts, the trophy image, the level name text and an info button, and checks each one's type
 * before storing it on the dialog. There are no event listeners. unbind nulls all five fields and
 * allows only one call.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class TrophyInfoDialog_ViewBinding implements Unbinder {
  private TrophyInfoDialog target;

  public TrophyInfoDialog_ViewBinding(TrophyInfoDialog target, View source) {
    this.target = target;

    // If this view is missing or is not a TextView, binding stops here and the remaining fields
    // are left unset.
    target.mTxtSkillName = Utils.findRequiredViewAsType(source, R.id.txt_skill_name, "field 'mTxtSkillName'", TextView.class);
    target.mTxtSkillDescription = Utils.findRequiredViewAsType(source, R.id.txt_skill_description, "field 'mTxtSkillDescription'", TextView.class);
    target.mImgTrophy = Utils.findRequiredViewAsType(source, R.id.img_trophy, "field 'mImgTrophy'", ImageView.class);
    target.mTxtLevelName = Utils.findRequiredViewAsType(source, R.id.txt_level_name, "field 'mTxtLevelName'", TextView.class);
    target.mBtnInfo = Utils.findRequiredViewAsType(source, R.id.btn_info, "field 'mBtnInfo'", Button.class);
  }

  @Override
  public void unbind() {
    TrophyInfoDialog target = this.target;
    // A second unbind throws because the first one has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtSkillName = null;
    target.mTxtSkillDescription = null;
    target.mImgTrophy = null;
    target.mTxtLevelName = null;
    target.mBtnInfo = null;
  }
}
