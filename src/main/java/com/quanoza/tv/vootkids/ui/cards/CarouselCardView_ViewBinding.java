/*
 * Assigns the nine views of a carousel card from the card's layout and releases them on unbind.
 * These are two containers, the blurred background, poster, focus background, title, description,
 * crown and media-type icon. No listeners are attached, so the binding holds only the target
 * reference.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class CarouselCardView_ViewBinding implements Unbinder {
  private CarouselCardView target;

  public CarouselCardView_ViewBinding(CarouselCardView target, View source) {
    this.target = target;

    // Each lookup casts to the declared type, so a view of another class under the id fails here
    // rather than later, when the card uses it.
    target.mLytMainContainer = Utils.findRequiredViewAsType(source, R.id.lyt_main_container, "field 'mLytMainContainer'", ViewGroup.class);
    target.mLytInnerContainer = Utils.findRequiredViewAsType(source, R.id.lyt_inner_container, "field 'mLytInnerContainer'", ViewGroup.class);
    target.mImgBlurBackground = Utils.findRequiredViewAsType(source, R.id.img_blur_background, "field 'mImgBlurBackground'", ImageView.class);
    target.mImgPoster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'mImgPoster'", ImageView.class);
    target.mImgFocusBackground = Utils.findRequiredViewAsType(source, R.id.img_focus_background, "field 'mImgFocusBackground'", ImageView.class);
    // The title is bound as a plain TextView while the description uses DroozerTextView; the
    // layout widget must be that class or a subclass of it.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.txt_title_disc, "field 'mTextDesc'", DroozerTextView.class);
    target.mImgCrown = Utils.findRequiredViewAsType(source, R.id.img_crown, "field 'mImgCrown'", ImageView.class);
    target.mImgMediaTypeIcon = Utils.findRequiredViewAsType(source, R.id.img_media_type_icon, "field 'mImgMediaTypeIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so this.target can be nulled before the card's fields are cleared
    // through the copy.
    CarouselCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLytMainContainer = null;
    target.mLytInnerContainer = null;
    target.mImgBlurBackground = null;
    target.mImgPoster = null;
    target.mImgFocusBackground = null;
    target.mTxtTitle = null;
    target.mTextDesc = null;
    target.mImgCrown = null;
    target.mImgMediaTypeIcon = null;
  }
}
