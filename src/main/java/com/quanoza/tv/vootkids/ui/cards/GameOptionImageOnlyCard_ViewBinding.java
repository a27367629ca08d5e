/*
 * Fills the card's main container, inner container and option image, and clears these three fields
 * on unbind. It has the same shape as the image-and-text option binding, minus the name text.
 * Running unbind twice throws.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class GameOptionImageOnlyCard_ViewBinding implements Unbinder {
  private GameOptionImageOnlyCard target;

  public GameOptionImageOnlyCard_ViewBinding(GameOptionImageOnlyCard target, View source) {
    this.target = target;

    target.mLytMainContainer = Utils.findRequiredViewAsType(source, R.id.lyt_main_container, "field 'mLytMainContainer'", ViewGroup.class);
    target.mLytInnerContainer = Utils.findRequiredViewAsType(source, R.id.lyt_inner_container, "field 'mLytInnerContainer'", ViewGroup.class);
    // img_option must be an ImageView or a subclass of it, or the type-checked lookup fails.
    target.mImgOption = Utils.findRequiredViewAsType(source, R.id.img_option, "field 'mImgOption'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameOptionImageOnlyCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLytMainContainer = null;
    target.mLytInnerContainer = null;
    target.mImgOption = null;
  }
}
