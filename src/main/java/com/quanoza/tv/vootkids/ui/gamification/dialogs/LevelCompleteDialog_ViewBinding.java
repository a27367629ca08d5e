/*
 * Binds a LevelCompleteDialog to its layout by looking up the trophy image, the level-info button
 * and the title container. Each lookup is checked against its type, and no listeners are attached.
 * unbind only nulls the three fields.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class LevelCompleteDialog_ViewBinding implements Unbinder {
  private LevelCompleteDialog target;

  public LevelCompleteDialog_ViewBinding(LevelCompleteDialog target, View source) {
    this.target = target;

    // Any missing or wrongly typed view throws here, so the dialog never gets a half-bound state.
    target.mImgTrophy = Utils.findRequiredViewAsType(source, R.id.img_trophy, "field 'mImgTrophy'", ImageView.class);
    target.mBtnLevelInfo = Utils.findRequiredViewAsType(source, R.id.btn_level_info, "field 'mBtnLevelInfo'", Button.class);
    target.mLytTitle = Utils.findRequiredViewAsType(source, R.id.lyt_title, "field 'mLytTitle'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LevelCompleteDialog target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTrophy = null;
    target.mBtnLevelInfo = null;
    target.mLytTitle = null;
  }
}
