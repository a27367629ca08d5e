/*
 * Binds a StickerRevealDialog to its layout. The constructor stores eleven views on the dialog:
 * the previous and current sticker images, their info buttons, two link views, the title
 * container, a scroll view and two Lottie star-burst animations. No listeners are attached, so
 * unbind only nulls these eleven fields.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;

public final class StickerRevealDialog_ViewBinding implements Unbinder {
  private StickerRevealDialog target;

  public StickerRevealDialog_ViewBinding(StickerRevealDialog target, View source) {
    this.target = target;

    target.mImgPrevsSticker = Utils.findRequiredViewAsType(source, R.id.img_prvs_sticker, "field 'mImgPrevsSticker'", ImageView.class);
    // The current sticker has separate unlocked and locked image views, and both must exist in the
    // layout.
    target.mImgCurrentStickerUnlocked = Utils.findRequiredViewAsType(source, R.id.img_current_sticker_unlocked, "field 'mImgCurrentStickerUnlocked'", ImageView.class);
    target.mImgCurrentStickerLocked = Utils.findRequiredViewAsType(source, R.id.img_current_sticker_locked, "field 'mImgCurrentStickerLocked'", ImageView.class);
    target.mBtnPrevsStickerInfo = Utils.findRequiredViewAsType(source, R.id.btn_prvs_sticker_info, "field 'mBtnPrevsStickerInfo'", Button.class);
    target.mBtnCurrentStickerInfo = Utils.findRequiredViewAsType(source, R.id.btn_current_sticker_info, "field 'mBtnCurrentStickerInfo'", Button.class);
    // This lookup has no type check, so the link view is bound as a plain View.
    target.mViewLink = Utils.findRequiredView(source, R.id.view_link, "field 'mViewLink'");
    target.mViewLinkSelected = Utils.findRequiredView(source, R.id.view_link_selected, "field 'mViewLinkSelected'");
    target.mLytTitle = Utils.findRequiredViewAsType(source, R.id.lyt_title, "field 'mLytTitle'", ViewGroup.class);
    // The scroll view is found without a type check, unlike the image and button lookups above.
    target.mScrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    // Throws unless both star-burst views are LottieAnimationView instances.
    target.mLottieStarBurstLeft = Utils.findRequiredViewAsType(source, R.id.lottie_star_burst_left, "field 'mLottieStarBurstLeft'", LottieAnimationView.class);
    target.mLottieStarBurstRight = Utils.findRequiredViewAsType(source, R.id.lottie_star_burst_right, "field 'mLottieStarBurstRight'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    StickerRevealDialog target = this.target;
    // Once cleared, the binding cannot be reused; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPrevsSticker = null;
    target.mImgCurrentStickerUnlocked = null;
    target.mImgCurrentStickerLocked = null;
    target.mBtnPrevsStickerInfo = null;
    target.mBtnCurrentStickerInfo = null;
    target.mViewLink = null;
    target.mViewLinkSelected = null;
    target.mLytTitle = null;
    target.mScrollView = null;
    target.mLottieStarBurstLeft = null;
    target.mLottieStarBurstRight = null;
  }
}
