/*
 * Binds four views of one recycler item into a GameProgressRecyclerViewHolder: the info button,
 * the icon, and the top and bottom link images. Unbind nulls them again.
 */
package com.quanoza.tv.vootkids.ui.gamification.progress;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class GameProgressRecyclerViewHolder_ViewBinding implements Unbinder {
  private GameProgressRecyclerViewHolder target;

  public GameProgressRecyclerViewHolder_ViewBinding(GameProgressRecyclerViewHolder target,
      View source) {
    this.target = target;

    target.mBtnInfo = Utils.findRequiredViewAsType(source, R.id.btn_info, "field 'mBtnInfo'", Button.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mImgTopLink = Utils.findRequiredViewAsType(source, R.id.img_top_link, "field 'mImgTopLink'", ImageView.class);
    target.mImgBottomLink = Utils.findRequiredViewAsType(source, R.id.img_bottom_link, "field 'mImgBottomLink'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameProgressRecyclerViewHolder target = this.target;
    // Reading and clearing the stored target first makes a second unbind throw, instead of running
    // again on a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnInfo = null;
    target.mImgIcon = null;
    target.mImgTopLink = null;
    target.mImgBottomLink = null;
  }
}
