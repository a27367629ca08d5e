/*
 * Binds five views of a bottom-row select-and-match item into a GameSelectMatchBottomViewHolder: a
 * main container, separate unresolved and resolved images, a green tick and a clicked-border
 * image. Unbind clears all five.
 */
package com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch.GameSelectMatchBottom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class GameSelectMatchBottomViewHolder_ViewBinding implements Unbinder {
  private GameSelectMatchBottomViewHolder target;

  public GameSelectMatchBottomViewHolder_ViewBinding(GameSelectMatchBottomViewHolder target,
      View source) {
    this.target = target;

    target.mainContanierLyt = Utils.findRequiredViewAsType(source, R.id.fl_bottom_main_container, "field 'mainContanierLyt'", FrameLayout.class);
    // The unresolved and resolved states each get their own image view. This binding only stores
    // both and sets no visibility on either.
    target.unResolvedImgView = Utils.findRequiredViewAsType(source, R.id.img_unresolved, "field 'unResolvedImgView'", ImageView.class);
    target.resolvedImgView = Utils.findRequiredViewAsType(source, R.id.img_resolved, "field 'resolvedImgView'", ImageView.class);
    target.greenTickImgView = Utils.findRequiredViewAsType(source, R.id.imgGreenTick, "field 'greenTickImgView'", ImageView.class);
    target.clickedBorderImg = Utils.findRequiredViewAsType(source, R.id.clicked_border_img, "field 'clickedBorderImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameSelectMatchBottomViewHolder target = this.target;
    // A second unbind throws here, before any field is touched, so the holder's fields are cleared
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContanierLyt = null;
    target.unResolvedImgView = null;
    target.resolvedImgView = null;
    target.greenTickImgView = null;
    target.clickedBorderImg = null;
  }
}
