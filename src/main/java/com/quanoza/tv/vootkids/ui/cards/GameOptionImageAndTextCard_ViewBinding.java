/*
 * Looks up a game option card's main and inner containers, option name text and option image in
 * the source view, and stores them on the card; unbind sets them back to null. No listeners are
 * attached, and unbinding twice throws because the first call clears the target reference.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class GameOptionImageAndTextCard_ViewBinding implements Unbinder {
  private GameOptionImageAndTextCard target;

  public GameOptionImageAndTextCard_ViewBinding(GameOptionImageAndTextCard target, View source) {
    this.target = target;

    target.mLytMainContainer = Utils.findRequiredViewAsType(source, R.id.lyt_main_container, "field 'mLytMainContainer'", ViewGroup.class);
    target.mLytInnerContainer = Utils.findRequiredViewAsType(source, R.id.lyt_inner_container, "field 'mLytInnerContainer'", ViewGroup.class);
    target.mTxtOptionName = Utils.findRequiredViewAsType(source, R.id.txt_option_name, "field 'mTxtOptionName'", TextView.class);
    target.mImgOption = Utils.findRequiredViewAsType(source, R.id.img_option, "field 'mImgOption'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameOptionImageAndTextCard target = this.target;
    // This guard keeps a repeated unbind from passing unnoticed on a card that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLytMainContainer = null;
    target.mLytInnerContainer = null;
    target.mTxtOptionName = null;
    target.mImgOption = null;
  }
}
