/*
 * Binds a program-info header card to the views inside its layout, using ButterKnife. The
 * constructor looks up each view by id, stores it in a field of the target card, and wires click
 * and focus events back to target methods. It also loads the card's margins and drawables from the
 * resources of the source view's context. The four view* fields keep the views that carry
 * listeners, so that unbind can detach those listeners after clearing the card's view fields.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class ProgramInfoHeaderCardView_ViewBinding implements Unbinder {
  /**
   * The card being bound. A null value marks this binding as already unbound, and unbind relies on
   * that to reject a second call.
   */
  private ProgramInfoHeaderCardView target;

  /**
   * Kept only so unbind can remove the click listener later. The same view is also stored on the
   * target as mActionButton.
   */
  private View viewActionButton;

  private View viewChannelActionButton;

  private View viewBannerContainer;

  private View viewSeasonContainer;

  /**
   * Every id used below must exist under source. Each lookup fails with its quoted description if
   * an id is missing, and typed lookups also fail if the view is of another class.
   */
  public ProgramInfoHeaderCardView_ViewBinding(final ProgramInfoHeaderCardView target, View source) {
    this.target = target;

    View view;
    target.mBlurBannerImg = Utils.findRequiredViewAsType(source, R.id.banner_blur_image_vew, "field 'mBlurBannerImg'", ImageView.class);
    target.mNonBlurSmallBannerImg = Utils.findRequiredViewAsType(source, R.id.banner_small_image_view, "field 'mNonBlurSmallBannerImg'", ImageView.class);
    target.mChannelLogoImg = Utils.findRequiredViewAsType(source, R.id.channel_logo_image_view, "field 'mChannelLogoImg'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.show_name_text, "field 'mTitleText'", DroozerTextView.class);
    target.mDiscriptionText = Utils.findRequiredViewAsType(source, R.id.sub_title_text_view, "field 'mDiscriptionText'", DroozerTextView.class);
    target.mChannelDiscriptionText = Utils.findRequiredViewAsType(source, R.id.channel_disc_text_view, "field 'mChannelDiscriptionText'", DroozerTextView.class);
    target.mchannelWatchedProgressbar = Utils.findRequiredViewAsType(source, R.id.channel_watched_duration_progress_bar, "field 'mchannelWatchedProgressbar'", ProgressBar.class);
    target.mchannelShowTimingText = Utils.findRequiredViewAsType(source, R.id.channel_show_timings_text_view, "field 'mchannelShowTimingText'", DroozerTextView.class);
    // The view is fetched untyped first and then cast, so that one View instance serves as both
    // the field value and the listener holder.
    view = Utils.findRequiredView(source, R.id.action_button, "field 'mActionButton' and method 'launchPlayer'");
    target.mActionButton = Utils.castView(view, R.id.action_button, "field 'mActionButton'", DroozerButton.class);
    viewActionButton = view;
    // The debouncing listener drops rapid repeat clicks, so one press does not start the player
    // twice. Both action buttons route to launchPlayer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.launchPlayer();
      }
    });
    view = Utils.findRequiredView(source, R.id.channel_action_button, "field 'mChannelActionButton' and method 'launchPlayer'");
    target.mChannelActionButton = Utils.castView(view, R.id.channel_action_button, "field 'mChannelActionButton'", DroozerButton.class);
    viewChannelActionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.launchPlayer();
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_header_container, "field 'mBannerContainer' and method 'setActionButton'");
    target.mBannerContainer = Utils.castView(view, R.id.banner_header_container, "field 'mBannerContainer'", FrameLayout.class);
    viewBannerContainer = view;
    // setActionButton gets true when the banner container gains focus and false when it loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.setActionButton(hasFocus);
      }
    });
    target.mBannerInnerContainer = Utils.findRequiredViewAsType(source, R.id.banner_inner_container, "field 'mBannerInnerContainer'", ConstraintLayout.class);
    target.mChannelIconContainer = Utils.findRequiredViewAsType(source, R.id.channel_icon_container, "field 'mChannelIconContainer'", FrameLayout.class);
    target.mChannelTitle = Utils.findRequiredViewAsType(source, R.id.channel_title_text, "field 'mChannelTitle'", DroozerTextView.class);
    target.mChannelLL = Utils.findRequiredViewAsType(source, R.id.channel_linearLayout, "field 'mChannelLL'", LinearLayout.class);
    target.mNonChannelLL = Utils.findRequiredViewAsType(source, R.id.nonchannel_linearLayout, "field 'mNonChannelLL'", LinearLayout.class);
    target.mSeasonSelector = Utils.findRequiredViewAsType(source, R.id.season_selector, "field 'mSeasonSelector'", DroozerTextView.class);
    // This one view gets two listeners, click and focus, and unbind has to remove both.
    view = Utils.findRequiredView(source, R.id.season_selector_container, "field 'mSeasonContainer', method 'launchSeasonSelector', and method 'setSeasonSelectorActionButton'");
    target.mSeasonContainer = Utils.castView(view, R.id.season_selector_container, "field 'mSeasonContainer'", FrameLayout.class);
    viewSeasonContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.launchSeasonSelector();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.setSeasonSelectorActionButton(hasFocus);
      }
    });
    target.mSeasonArrow = Utils.findRequiredViewAsType(source, R.id.season_arrow, "field 'mSeasonArrow'", ImageView.class);
    target.mAgeRatingDesc = Utils.findRequiredViewAsType(source, R.id.age_rating_desc, "field 'mAgeRatingDesc'", DroozerTextView.class);
    // The values below come from the source view's context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to a whole number of pixels.
    target.mWatchBannerStartMargin = res.getDimensionPixelSize(R.dimen.programinfo_watch_banner_start_margin);
    target.mNonWatchBannerStartMargin = res.getDimensionPixelSize(R.dimen.programinfo_non_watch_banner_start_margin);
    target.mCurevedDrawable = ContextCompat.getDrawable(context, R.drawable.cureved_button_blue);
    target.mSeaseonArrowFocused = ContextCompat.getDrawable(context, R.drawable.season_arrrow_focused);
    target.mSeaseonArrowUnFocused = ContextCompat.getDrawable(context, R.drawable.season_arrrow_unfocused);
    target.mBlueDrawable = ContextCompat.getDrawable(context, R.drawable.btn_selector_blue);
    target.mSeasonUnfocused = ContextCompat.getDrawable(context, R.drawable.season_unfocused);
    target.mSeasonfocused = ContextCompat.getDrawable(context, R.drawable.season_selector_focused);
  }

  @Override
  public void unbind() {
    ProgramInfoHeaderCardView target = this.target;
    // A second unbind on the same binding throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are reset here. The margin and drawable fields set in the constructor keep
    // their values.
    target.mBlurBannerImg = null;
    target.mNonBlurSmallBannerImg = null;
    target.mChannelLogoImg = null;
    target.mTitleText = null;
    target.mDiscriptionText = null;
    target.mChannelDiscriptionText = null;
    target.mchannelWatchedProgressbar = null;
    target.mchannelShowTimingText = null;
    target.mActionButton = null;
    target.mChannelActionButton = null;
    target.mBannerContainer = null;
    target.mBannerInnerContainer = null;
    target.mChannelIconContainer = null;
    target.mChannelTitle = null;
    target.mChannelLL = null;
    target.mNonChannelLL = null;
    target.mSeasonSelector = null;
    target.mSeasonContainer = null;
    target.mSeasonArrow = null;
    target.mAgeRatingDesc = null;

    // Each listener is detached before its holder is dropped, so that a click or focus change
    // after unbind can no longer reach the card.
    viewActionButton.setOnClickListener(null);
    viewActionButton = null;
    viewChannelActionButton.setOnClickListener(null);
    viewChannelActionButton = null;
    viewBannerContainer.setOnFocusChangeListener(null);
    viewBannerContainer = null;
    viewSeasonContainer.setOnClickListener(null);
    viewSeasonContainer.setOnFocusChangeListener(null);
    viewSeasonContainer = null;
  }
}
