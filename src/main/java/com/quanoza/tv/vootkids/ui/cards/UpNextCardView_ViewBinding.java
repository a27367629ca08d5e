/*
 * Binds the views of an UpNextCardView layout into the card's fields, sends focus changes on the
 * outer container back to the card, and clears all of it again on unbind. The constructor looks up
 * each view under the given root by its resource id and casts it to the field's type. A missing or
 * wrongly typed view fails at construction, with the quoted field description in the message.
 * unbind() is meant to run once, after construction; it nulls each field set here and removes the
 * focus listener from the one view that received it.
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

public final class UpNextCardView_ViewBinding implements Unbinder {
  /**
   * The card the fields were written into. unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private UpNextCardView cardView;

  /**
   * Kept only so unbind() can remove the focus listener from the same container view.
   */
  private View containerView;

  public UpNextCardView_ViewBinding(final UpNextCardView target, View view) {
    cardView = target;

    // The container is first looked up untyped because the same view is used for both the typed
    // field and the focus listener.
    View container = Utils.findRequiredView(view, R.id.lyt_container, "field 'mLytContainer' and method 'onFocusChange'");
    target.mLytContainer = Utils.castView(container, R.id.lyt_container, "field 'mLytContainer'", ViewGroup.class);
    containerView = container;
    // The anonymous listener holds a reference to the target card until unbind() removes it.
    container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Each of these lookups throws if its view is missing or has another type, so a layout change
    // must keep these ids and types.
    target.mLytInnerContainer = Utils.findRequiredViewAsType(view, R.id.lyt_inner_container, "field 'mLytInnerContainer'", ViewGroup.class);
    target.mLytImageContainer = Utils.findRequiredViewAsType(view, R.id.lyt_image_container, "field 'mLytImageContainer'", ViewGroup.class);
    target.mImgFocusBackground = Utils.findRequiredViewAsType(view, R.id.img_focus_background, "field 'mImgFocusBackground'", ImageView.class);
    target.mImgPoster = Utils.findRequiredViewAsType(view, R.id.img_poster, "field 'mImgPoster'", ImageView.class);
    target.mLytTextContainer = Utils.findRequiredViewAsType(view, R.id.lyt_text_container, "field 'mLytTextContainer'", ViewGroup.class);
    target.mTxtEpisodeTitle = Utils.findRequiredViewAsType(view, R.id.txt_episode_title, "field 'mTxtEpisodeTitle'", TextView.class);
    target.mTxtShowTitle = Utils.findRequiredViewAsType(view, R.id.txt_show_title, "field 'mTxtShowTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTimerText = Utils.findRequiredViewAsType(view, R.id.timer, "field 'mTimerText'", TextView.class);
    target.mImgCrown = Utils.findRequiredViewAsType(view, R.id.img_crown, "field 'mImgCrown'", ImageView.class);
  }

  @Override
  public void unbind() {
    UpNextCardView cardView = this.cardView;
    // A repeated unbind() finds the card already null and throws, instead of clearing the fields a
    // second time.
    if (cardView == null) throw new IllegalStateException("Bindings already cleared.");
    this.cardView = null;

    cardView.mLytContainer = null;
    cardView.mLytInnerContainer = null;
    cardView.mLytImageContainer = null;
    cardView.mImgFocusBackground = null;
    cardView.mImgPoster = null;
    cardView.mLytTextContainer = null;
    cardView.mTxtEpisodeTitle = null;
    cardView.mTxtShowTitle = null;
    cardView.mProgressBar = null;
    cardView.mTimerText = null;
    cardView.mImgCrown = null;

    // Removing the listener drops the anonymous class's reference to the card, so the container no
    // longer forwards focus to it.
    containerView.setOnFocusChangeListener(null);
    containerView = null;
  }
}
