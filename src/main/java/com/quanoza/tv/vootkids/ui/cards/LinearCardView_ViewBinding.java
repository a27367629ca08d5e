/*
 * Generated Butter Knife binder for LinearCardView: the constructor looks up each required child
 * view by id and assigns it to the card's fields. It also forwards focus changes of the outer
 * container to the card's onFocusChange. unbind() reverses both steps and may run only once per
 * binder.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class LinearCardView_ViewBinding implements Unbinder {
  private LinearCardView target;

  /**
   * Kept only so unbind() can detach the focus listener from the same view it was attached to.
   */
  private View focusListenedView;

  public LinearCardView_ViewBinding(LinearCardView target, View view) {
    this.target = target;

    View view2;
    // Butter Knife throws an IllegalStateException if the id is missing from the layout; the
    // description string becomes part of that message.
    view2 = Utils.findRequiredView(view, R.id.lyt_container, "field 'mLytContainer' and method 'onFocusChange'");
    target.mLytContainer = Utils.castView(view2, R.id.lyt_container, "field 'mLytContainer'", ViewGroup.class);
    focusListenedView = view2;
    // The anonymous listener captures the constructor's target parameter rather than the field, so
    // it keeps calling the card until unbind() removes it.
    view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // The remaining lookups also fail if a view is absent or is not of the requested class, so the
    // layout must contain every one of these ids.
    target.mLytInnerContainer = Utils.findRequiredViewAsType(view, R.id.lyt_inner_container, "field 'mLytInnerContainer'", ViewGroup.class);
    target.mLytImageContainer = Utils.findRequiredViewAsType(view, R.id.lyt_image_container, "field 'mLytImageContainer'", ViewGroup.class);
    target.mImgFocusBackground = Utils.findRequiredViewAsType(view, R.id.img_focus_background, "field 'mImgFocusBackground'", ImageView.class);
    target.mImgBlurBackground = Utils.findRequiredViewAsType(view, R.id.img_blur_background, "field 'mImgBlurBackground'", ImageView.class);
    target.mImgPoster = Utils.findRequiredViewAsType(view, R.id.img_poster, "field 'mImgPoster'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mLytTextContainer = Utils.findRequiredViewAsType(view, R.id.lyt_text_container, "field 'mLytTextContainer'", ViewGroup.class);
    target.mImgMediaTypeIcon = Utils.findRequiredViewAsType(view, R.id.img_media_type_icon, "field 'mImgMediaTypeIcon'", ImageView.class);
    target.mTxtEpisodeTitle = Utils.findRequiredViewAsType(view, R.id.txt_episode_title, "field 'mTxtEpisodeTitle'", TextView.class);
    target.mTxtShowTitle = Utils.findRequiredViewAsType(view, R.id.txt_show_title, "field 'mTxtShowTitle'", TextView.class);
    target.mLytLiveNowbadge = Utils.findRequiredViewAsType(view, R.id.lyt_live_now_badge, "field 'mLytLiveNowbadge'", ViewGroup.class);
    target.mImgCrown = Utils.findRequiredViewAsType(view, R.id.img_crown, "field 'mImgCrown'", ImageView.class);
  }

  @Override
  public void unbind() {
    LinearCardView target = this.target;
    // A second unbind() call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLytContainer = null;
    target.mLytInnerContainer = null;
    target.mLytImageContainer = null;
    target.mImgFocusBackground = null;
    target.mImgBlurBackground = null;
    target.mImgPoster = null;
    target.mProgressBar = null;
    target.mLytTextContainer = null;
    target.mImgMediaTypeIcon = null;
    target.mTxtEpisodeTitle = null;
    target.mTxtShowTitle = null;
    target.mLytLiveNowbadge = null;
    target.mImgCrown = null;

    // Without this, the container would keep a listener that still refers to the card after its
    // fields are cleared.
    focusListenedView.setOnFocusChangeListener(null);
    focusListenedView = null;
  }
}
