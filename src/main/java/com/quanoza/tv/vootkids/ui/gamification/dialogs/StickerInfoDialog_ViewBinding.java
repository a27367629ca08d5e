/*
 * Binds a StickerInfoDialog to its layout. The constructor fills five fields on the dialog: the
 * skill name, sticker image, sticker name and description texts, and an info button. Every lookup
 * checks the view's type, and no listeners are registered. unbind clears the same five fields.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class StickerInfoDialog_ViewBinding implements Unbinder {
  private StickerInfoDialog target;

  public StickerInfoDialog_ViewBinding(StickerInfoDialog target, View source) {
    this.target = target;

    // Throws if txt_skill_name is absent or is not a TextView.
    target.mTxtSkillName = Utils.findRequiredViewAsType(source, R.id.txt_skill_name, "field 'mTxtSkillName'", TextView.class);
    target.mImgSticker = Utils.findRequiredViewAsType(source, R.id.img_sticker, "field 'mImgSticker'", ImageView.class);
    target.mTxtStickerName = Utils.findRequiredViewAsType(source, R.id.txt_sticker_name, "field 'mTxtStickerName'", TextView.class);
    target.mTxtStickerDescription = Utils.findRequiredViewAsType(source, R.id.txt_sticker_description, "field 'mTxtStickerDescription'", TextView.class);
    target.mBtnInfo = Utils.findRequiredViewAsType(source, R.id.btn_info, "field 'mBtnInfo'", Button.class);
  }

  @Override
  public void unbind() {
    StickerInfoDialog target = this.target;
    // Guards against a second unbind, which would otherwise run on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtSkillName = null;
    target.mImgSticker = null;
    target.mTxtStickerName = null;
    target.mTxtStickerDescription = null;
    target.mBtnInfo = null;
  }
}
