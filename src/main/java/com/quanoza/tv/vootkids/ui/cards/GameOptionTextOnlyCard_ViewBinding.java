/*
 * Binds only the main container and option name text of a text-only game option card, and nulls
 * both on unbind; a second unbind throws.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class GameOptionTextOnlyCard_ViewBinding implements Unbinder {
  private GameOptionTextOnlyCard target;

  public GameOptionTextOnlyCard_ViewBinding(GameOptionTextOnlyCard target, View source) {
    this.target = target;

    target.mLytMainContainer = Utils.findRequiredViewAsType(source, R.id.lyt_main_container, "field 'mLytMainContainer'", ViewGroup.class);
    // No inner container is looked up here, so the text-only layout need not define one.
    target.mTxtOptionName = Utils.findRequiredViewAsType(source, R.id.txt_option_name, "field 'mTxtOptionName'", TextView.class);
  }

  @Override
  public void unbind() {
    GameOptionTextOnlyCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLytMainContainer = null;
    target.mTxtOptionName = null;
  }
}
