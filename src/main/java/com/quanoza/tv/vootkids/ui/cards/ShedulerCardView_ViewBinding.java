/*
 * Binds the schedule card's texts, images and focus marker to its fields with ButterKnife. It also
 * forwards focus changes of the view with id container to the card's setViewVisibility, which
 * shows or hides the marker. unbind nulls those fields and removes that focus listener.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class ShedulerCardView_ViewBinding implements Unbinder {
  private ShedulerCardView target;

  /**
   * The container is not stored on the card. This reference exists only so unbind can remove the
   * focus listener.
   */
  private View viewContainer;

  public ShedulerCardView_ViewBinding(final ShedulerCardView target, View source) {
    this.target = target;

    View view;
    target.mShowTimings = Utils.findRequiredViewAsType(source, R.id.show_timings_text, "field 'mShowTimings'", DroozerTextView.class);
    target.mEpisodeTitle = Utils.findRequiredViewAsType(source, R.id.episode_title, "field 'mEpisodeTitle'", DroozerTextView.class);
    target.mShowtitle = Utils.findRequiredViewAsType(source, R.id.show_title, "field 'mShowtitle'", DroozerTextView.class);
    target.mClockIcon = Utils.findRequiredViewAsType(source, R.id.clock_image, "field 'mClockIcon'", ImageView.class);
    target.mShowImg = Utils.findRequiredViewAsType(source, R.id.show_image, "field 'mShowImg'", ImageView.class);
    // The marker is kept untyped, since only its visibility is changed.
    target.mFocuseView = Utils.findRequiredView(source, R.id.focuse_view, "field 'mFocuseView'");
    // The quoted description names only the method, because this view is used as a focus source
    // and not as a field.
    view = Utils.findRequiredView(source, R.id.container, "method 'setViewVisibility'");
    viewContainer = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // setViewVisibility is protected, and this binding can call it because it is in the same
        // package.
        target.setViewVisibility(hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    ShedulerCardView target = this.target;
    // unbind throws if it has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowTimings = null;
    target.mEpisodeTitle = null;
    target.mShowtitle = null;
    target.mClockIcon = null;
    target.mShowImg = null;
    target.mFocuseView = null;

    viewContainer.setOnFocusChangeListener(null);
    viewContainer = null;
  }
}
