/*
 * Binds three views of a top-row select-and-match item into a GameSelectMatchTopViewHolder: the
 * inner container, the option image and a border image. Unbind clears all three.
 */
package com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch.GameSelectAndMatchTop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class GameSelectMatchTopViewHolder_ViewBinding implements Unbinder {
  private GameSelectMatchTopViewHolder target;

  public GameSelectMatchTopViewHolder_ViewBinding(GameSelectMatchTopViewHolder target,
      View source) {
    this.target = target;

    // The container comes from lyt_inner_container_game, the same id the coach card binds to its
    // imageFocus field.
    target.mainContanierLyt = Utils.findRequiredViewAsType(source, R.id.lyt_inner_container_game, "field 'mainContanierLyt'", FrameLayout.class);
    // The coach-card holder binds this same img_option id as RoundedImageView, but this field only
    // requires an ImageView.
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.img_option, "field 'roundedImageView'", ImageView.class);
    target.borderImg = Utils.findRequiredViewAsType(source, R.id.clicked_border, "field 'borderImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameSelectMatchTopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContanierLyt = null;
    target.roundedImageView = null;
    target.borderImg = null;
  }
}
