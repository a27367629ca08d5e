/*
 * Binds four views from a card item into a GameCoachCardViewHolder and clears them on unbind in
 * the same order.
 */
package com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quanoza.atv.vootkids.R;

public final class GameCoachCardViewHolder_ViewBinding implements Unbinder {
  private GameCoachCardViewHolder target;

  public GameCoachCardViewHolder_ViewBinding(GameCoachCardViewHolder target, View source) {
    this.target = target;

    // The field is typed RoundedImageView, so the view with this id must be that class or a
    // subclass, or the type check throws.
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.img_option, "field 'roundedImageView'", RoundedImageView.class);
    // imageFocus holds the inner container FrameLayout, not an image view.
    target.imageFocus = Utils.findRequiredViewAsType(source, R.id.lyt_inner_container_game, "field 'imageFocus'", FrameLayout.class);
    target.mAnimationContainer = Utils.findRequiredViewAsType(source, R.id.animaion_container, "field 'mAnimationContainer'", FrameLayout.class);
    // This binds the id imgGreenTick, the same id the bottom select-and-match holder binds, so
    // both item layouts use that id name.
    target.mTickMark = Utils.findRequiredViewAsType(source, R.id.imgGreenTick, "field 'mTickMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameCoachCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundedImageView = null;
    target.imageFocus = null;
    target.mAnimationContainer = null;
    target.mTickMark = null;
  }
}
