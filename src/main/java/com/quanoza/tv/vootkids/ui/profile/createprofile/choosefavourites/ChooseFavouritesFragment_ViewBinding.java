/*
 * Wires the choose-favourites screen by filling the target's selected-count text, complete button,
 * page title and Lottie progress view from the source view. Clicks on the complete button go to
 * onCompleteClick and its focus changes go to ZoomEffect. Fields are usable only after the
 * constructor returns. unbind, allowed once, nulls them and detaches both listeners from the
 * stored button.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.choosefavourites;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class ChooseFavouritesFragment_ViewBinding implements Unbinder {
  private ChooseFavouritesFragment target;

  /**
   * Only the complete button gets listeners, so it is the only view that needs to be kept for
   * unbind.
   */
  private View completeButtonView;

  public ChooseFavouritesFragment_ViewBinding(final ChooseFavouritesFragment target, View source) {
    this.target = target;

    View view;
    target.mSelectedItemCountText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.no_items_selected_text, "field 'mSelectedItemCountText'", DroozerTextView.class);
    // A single lookup serves the field, the click handler and the focus handler, as the message
    // text lists.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.complete_button, "field 'mCompleteButton', method 'onCompleteClick', and method 'ZoomEffect'");
    target.mCompleteButton = butterknife.internal.Utils.castView(view, R.id.complete_button, "field 'mCompleteButton'", DroozerButton.class);
    completeButtonView = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself on the
    // main thread, so onCompleteClick is not run twice by one quick double press.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompleteClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.ZoomEffect(v, hasFocus);
      }
    });
    // These lookups come after the button wiring, but a missing id here still throws, because
    // every lookup is required.
    target.mPageTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.new_profile_text, "field 'mPageTitle'", DroozerTextView.class);
    target.mProgressImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mProgressImage'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    ChooseFavouritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectedItemCountText = null;
    target.mCompleteButton = null;
    target.mPageTitle = null;
    target.mProgressImage = null;

    // Clearing both listeners releases the references they hold to the fragment.
    completeButtonView.setOnClickListener(null);
    completeButtonView.setOnFocusChangeListener(null);
    completeButtonView = null;
  }
}
