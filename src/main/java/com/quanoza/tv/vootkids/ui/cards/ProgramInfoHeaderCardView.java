/*
 * Header card for a program-info screen, built from one HomeRowItem. setData(HomeRowItem) stores
 * the item, and bindData picks the channel section or the title section by comparing the item's
 * media type with the types from ConfigManager. It then loads the banner images, the action-button
 * label and the age rating. Focus on either action button or on the card itself restyles both
 * buttons together. Clicks and the season picker talk through the inherited mRxBus: launchPlayer
 * sends the item or its recent item, and a SeasonSelection event updates the season label. The
 * constructor must bind the views before setData is called.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.base.BaseCard;
import com.quanoza.tv.vootkids.base.BaseItem;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.events.payload.EmptyState;
import com.quanoza.tv.vootkids.events.payload.HomeRowItemEvent;
import com.quanoza.tv.vootkids.events.payload.SeasonSelection;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;
import com.quanoza.tv.vootkids.util.AppHelper;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.DateTimeUtils;
import com.quanoza.tv.vootkids.util.DeviceUtils;
import com.quanoza.tv.vootkids.util.ImageLoader;
import com.quanoza.tv.vootkids.util.config.AppConstants;

import java.util.Objects;

public class ProgramInfoHeaderCardView extends BaseCard implements View.OnFocusChangeListener {

    /**
     * Null until setData(HomeRowItem); most helpers dereference it without a check, so they are
     * only safe to call from bindData.
     */
    private HomeRowItem homeRowItem;

    @BindView(R.id.banner_blur_image_vew)
    protected ImageView mBlurBannerImg;

    @BindView(R.id.banner_small_image_view)
    protected ImageView mNonBlurSmallBannerImg;

    @BindView(R.id.banner_header_container)
    protected FrameLayout mBannerContainer;

    @BindView(R.id.banner_inner_container)
    protected ConstraintLayout mBannerInnerContainer;

    @BindView(R.id.sub_title_text_view)
    protected DroozerTextView mDiscriptionText;

    @BindView(R.id.show_name_text)
    protected DroozerTextView mTitleText;

    @BindView(R.id.age_rating_desc)
    protected DroozerTextView mAgeRatingDesc;

    @BindView(R.id.action_button)
    protected DroozerButton mActionButton;

    @BindView(R.id.channel_linearLayout)
    protected LinearLayout mChannelLL;

    @BindView(R.id.nonchannel_linearLayout)
    protected LinearLayout mNonChannelLL;

    @BindView(R.id.channel_icon_container)
    protected FrameLayout mChannelIconContainer;

    @BindView(R.id.channel_logo_image_view)
    protected ImageView mChannelLogoImg;

    @BindView(R.id.channel_title_text)
    protected DroozerTextView mChannelTitle;

    @BindView(R.id.channel_disc_text_view)
    protected DroozerTextView mChannelDiscriptionText;

    @BindView(R.id.channel_show_timings_text_view)
    protected DroozerTextView mchannelShowTimingText;

    @BindView(R.id.channel_watched_duration_progress_bar)
    protected ProgressBar mchannelWatchedProgressbar;

    @BindView(R.id.channel_action_button)
    protected DroozerButton mChannelActionButton;

    @BindView(R.id.season_selector_container)
    protected FrameLayout mSeasonContainer;

    @BindView(R.id.season_arrow)
    protected ImageView mSeasonArrow;

    @BindView(R.id.season_selector)
    protected DroozerTextView mSeasonSelector;

    @BindDimen(R.dimen.programinfo_watch_banner_start_margin)
    protected int mWatchBannerStartMargin;

    @BindDimen(R.dimen.programinfo_non_watch_banner_start_margin)
    protected int mNonWatchBannerStartMargin;

    /**
     * The curved and blue drawables are shared by the action buttons and the season container for
     * their focused and unfocused states.
     */
    @BindDrawable(R.drawable.btn_selector_blue)
    protected Drawable mBlueDrawable;
    @BindDrawable(R.drawable.cureved_button_blue)
    protected Drawable mCurevedDrawable;
    @BindDrawable(R.drawable.season_selector_focused)
    protected Drawable mSeasonfocused;
    @BindDrawable(R.drawable.season_unfocused)
    protected Drawable mSeasonUnfocused;
    @BindDrawable(R.drawable.season_arrrow_focused)
    protected Drawable mSeaseonArrowFocused;
    @BindDrawable(R.drawable.season_arrrow_unfocused)
    protected Drawable mSeaseonArrowUnFocused;


    public ProgramInfoHeaderCardView(Context context) {

        super(context);
        init(context);
    }

    @Override
    public void setData(BaseItem data) {
    }

    private void updateSeasonSelector(){
        // The selector appears only for TV-series items that have a default season; every other
        // case collapses it with GONE.
        if(!Objects.isNull(homeRowItem) && !Objects.isNull(homeRowItem.getMDefaultSeason()) && isSeasonType()) {
            mSeasonContainer.setVisibility(VISIBLE);

            mSeasonSelector.setText(mSeasonSelector.getContext().getString(R.string.season_btn, homeRowItem.getMDefaultSeason()));
        } else {
            mSeasonContainer.setVisibility(GONE);
        }
    }

    private void showChannelInfo() {
        // Shows the channel section and removes the title section from the layout.
        setSectionVisibility(VISIBLE, GONE);
        updateChannelLogo();
        mChannelTitle.setText(homeRowItem.getTitle());
        mChannelDiscriptionText.setText(homeRowItem.getDesc());
        // getStartDate() is unboxed with longValue(), so channel items need a non-null start date
        // here.
        mchannelShowTimingText.setText(DateTimeUtils.formatTimeRange(homeRowItem.getStartDate().longValue(),
                homeRowItem.getEndDate()));
    }

    private void showTitleInfo() {
        setSectionVisibility(GONE, VISIBLE);
        mTitleText.setText(homeRowItem.getTitle());
        mDiscriptionText.setText(homeRowItem.getDesc());

        updateSeasonSelector();
    }

    private void bindData() {
        registerFocusListeners();

        // isWatchType is true for a zero-valued, null or linear media type; for example, a null
        // media type leads to the channel layout.
        if (isWatchType()) { // Watch is default type
            showChannelInfo();
        } else {
            showTitleInfo();
        }

        // These run after either branch because banner, button text and rating apply to both
        // sections.
        updateBanner();
        updateActionButtonText();
        updateAgeRating();

    }

    private boolean isPlayType() {
        return Objects.equals(ConfigManager.getAudioType(), homeRowItem.getMediaType());
    }

    private boolean isWatchType() {
        return Objects.equals(AppConstants.zeroValue, homeRowItem.getMediaType()) ||
                homeRowItem.getMediaType() == null || isDefaultWatchType();
    }

    private boolean isReadType() {
        return Objects.equals(ConfigManager.getEbookType(), homeRowItem.getMediaType());
    }

    private boolean isDefaultWatchType() {
        return Objects.equals(ConfigManager.getLinearType(), homeRowItem.getMediaType());
    }

    private boolean isLargeBannerType() {
        return Objects.equals(ConfigManager.getMovieType(), homeRowItem.getMediaType());
    }

    private boolean isSeasonType() {
        return Objects.equals(ConfigManager.getTvSeriesType(), homeRowItem.getMediaType());
    }

    /**
     * textColor is a color resource id, resolved here; both buttons are styled together since only
     * one of their sections is visible at a time.
     */
    private void applyButtonStyle(Drawable drawable, int textColor) {
        mActionButton.setBackground(drawable);
        mChannelActionButton.setBackground(drawable);
        mActionButton.setTextColor(getResources().getColor(textColor));
        mChannelActionButton.setTextColor(getResources().getColor(textColor));
    }
    private void applySeasonStyle(Drawable drawable, int textColor, Drawable arrowDrawable) {
        mSeasonContainer.setBackground(drawable);
        mSeasonArrow.setImageDrawable(arrowDrawable);
        mSeasonSelector.setTextColor(getResources().getColor(textColor));
        mSeasonSelector.setTextColor(getResources().getColor(textColor));
    }

    private void updateBanner() {
        // Audio, ebook and movie items show a sharp poster over a FIT_XY-stretched background, so
        // two images are loaded; other types show a single centred banner.
        if (isPlayType() || isReadType() || isLargeBannerType()) {
            final int errorPlaceholder = -1;
            mNonBlurSmallBannerImg.setVisibility(VISIBLE);
            mBlurBannerImg.setScaleType(ImageView.ScaleType.FIT_XY);
            updateBannerWidth();
            ImageLoader.loadImage(mNonBlurSmallBannerImg, homeRowItem.getImgURL(), null, false, true, errorPlaceholder, errorPlaceholder, false);
            ImageLoader.loadImage(mBlurBannerImg, homeRowItem.getBgImgURL(), null, false, true, errorPlaceholder, errorPlaceholder, false);
        } else {
            mNonBlurSmallBannerImg.setVisibility(INVISIBLE);
            final Integer placeholderBanner = null;
            final int errorPlaceholder = -1;
            mBlurBannerImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Falls back to the poster URL when no background URL is set.
            String bannerUrl = homeRowItem.getBgImgURL() ==
                    null ? homeRowItem.getImgURL() : homeRowItem.getBgImgURL();
            ImageLoader.loadImage(mBlurBannerImg, bannerUrl, placeholderBanner, false, true, errorPlaceholder, errorPlaceholder, false);
        }
        // Alpha is reset to 1 for non-movie items because a reused card may keep 0.4 from an
        // earlier movie item.
        if (isLargeBannerType()) {
            mBlurBannerImg.setAlpha(0.4f);
        } else {
            mBlurBannerImg.setAlpha(1f);
        }
    }

    private void updateBannerWidth() {
        // Widths are given in dp and converted to pixels: 422dp for audio and movie, 279dp for
        // ebook. Other types keep their current width.
        if (isPlayType() || isLargeBannerType()) {
            mNonBlurSmallBannerImg
                    .getLayoutParams().width = AppHelper.dpToPx(422, getContext());
        } else if (isReadType()) {
            mNonBlurSmallBannerImg
                    .getLayoutParams().width = AppHelper.dpToPx(279, getContext());
        }
        // Needed because the layout params are changed in place, and the new width only applies
        // after a new layout pass.
        mNonBlurSmallBannerImg.requestLayout();
    }

    private void updateActionButtonText() {
        // Starts at watch; later branches override it in order, so a TV-series item never reaches
        // the read or play checks.
        int textId = R.string.watch;
        if (isSeasonType() || isWatchType()) {
            // Example: a linear item with a non-null recent item gets "resume"; without a recent
            // item it gets "watch".
            textId = (homeRowItem != null && homeRowItem.getMRecentItem()==null) ? R.string.watch : R.string.resume;
        } else if (isReadType()) {
            textId = R.string.read;
        } else if (isPlayType()) {
            textId = R.string.play;
        }
        mActionButton.setText(textId);
    }

    private void updateChannelLogo() {
        // INVISIBLE keeps the icon's space so the channel title stays aligned when no icon URL
        // exists.
        if (homeRowItem.getChannelIcon() == null) {
            mChannelIconContainer.setVisibility(INVISIBLE);
        } else {
            final Integer placeholderBanner = null;
            final int errorPlaceholder = -1;
            mChannelIconContainer.setVisibility(VISIBLE);
            ImageLoader.loadImage(mChannelLogoImg, homeRowItem.getChannelIcon(), placeholderBanner, false, true, errorPlaceholder, errorPlaceholder, false);
        }
    }

    private void registerFocusListeners() {
        // The card listens to both buttons, so focus on either one restyles both through
        // setActionButton.
        mActionButton.setOnFocusChangeListener(this);
        mChannelActionButton.setOnFocusChangeListener(this);
    }

    private void setSectionVisibility(int channelSectionVisibilty, int nonChannelSectionVisibilty) {
        mChannelLL.setVisibility(channelSectionVisibilty);
        mNonChannelLL.setVisibility(nonChannelSectionVisibilty);
    }
    private void updateAgeRating(){
        if(!Objects.isNull(homeRowItem)) {
            // Made visible first because a previous bind may have hidden it; the final else
            // branches hide it again when there is nothing to show.
            mAgeRatingDesc.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(homeRowItem.getMAgeRating()) && !TextUtils.isEmpty(homeRowItem.getMAgeRatingDescription())) {
                String mAgerating = getResources().getString(R.string.age_rating_desc);
                // With rating and description both present, the text reads "<rating> <label>
                // <description>", and the label part is highlighted by
                // AppHelper.highlightSubstring.
                String mAgeRatingTemp = homeRowItem.getMAgeRating() + " " + mAgerating + " " + homeRowItem.getMAgeRatingDescription();
                mAgeRatingDesc.setText(AppHelper.highlightSubstring(mAgeRatingTemp, mAgerating,
                        getResources().getDimensionPixelSize(R.dimen.size_21sp), 18));
            } else if (!TextUtils.isEmpty(homeRowItem.getMAgeRating())) {
                mAgeRatingDesc.setText(homeRowItem.getMAgeRating());
            } else if (!TextUtils.isEmpty(homeRowItem.getMAgeRatingDescription())) {
                mAgeRatingDesc.setText(homeRowItem.getMAgeRatingDescription());
            } else {
                mAgeRatingDesc.setVisibility(GONE);
            }
        } else {
            mAgeRatingDesc.setVisibility(GONE);
        }
    }

    @Override
    protected void init(Context context) {
        // registerEvents is inherited; events it delivers arrive in onEventTrigger below.
        registerEvents();
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.card_program_info_header, this));
        // The card itself refuses focus, so D-pad focus lands on the buttons inside it.
        setFocusable(false);
        setFocusableInTouchMode(false);

        // Injection runs through the application's component, after the views are bound.
        DroozerApplication.getInstance().getAppComponent().inject(this);
        // Sizes the inner banner container to the full screen width in pixels.
        mBannerInnerContainer.getLayoutParams().width = DeviceUtils.getScreenWidth(context);
    }

    @OnClick
    protected void launchPlayer(){
        if(!Objects.isNull(homeRowItem)) {
            // A recent item takes priority, so the player resumes it; if no item is set, nothing
            // is sent.
            if(Objects.isNull(homeRowItem.getMRecentItem())) {
                mRxBus.send(new HomeRowItemEvent(homeRowItem));
            } else {
                mRxBus.send(new HomeRowItemEvent(homeRowItem.getMRecentItem()));
            }
        }
    }
    @OnClick
    protected void launchSeasonSelector(){
        // Sends an EmptyState payload that carries no data; this card updates the season label
        // only when a SeasonSelection arrives in onEventTrigger.
        mRxBus.send(new EmptyState());
    }
    @Override
    public void onEventTrigger(Object data) {
        super.onEventTrigger(data);
        // On a SeasonSelection, focus returns to the season container and the label shows the
        // chosen season through the same season_btn format used at bind time.
        if(data instanceof SeasonSelection){
            mSeasonContainer.requestFocus();
            mSeasonSelector.setText(mSeasonSelector.getContext().getString(R.string.season_btn, ((SeasonSelection) data).getSeasonSelected()));
        }
    }

    @Override
    public void onFocusChange(View view, boolean focused) {

        // Called for either action button, because registerFocusListeners set this card as their
        // listener.
        setActionButton(focused);
    }
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // Focus moving onto or off the card itself also restyles the buttons, keeping them in step
        // with the card's own focus state.
        setActionButton(gainFocus);
    }

    @OnFocusChange
    protected void setActionButton(boolean gainFocus) {
        // Focused buttons use the curved drawable with black text; unfocused ones use the blue
        // selector with white text.
        if(gainFocus) {
            applyButtonStyle(mCurevedDrawable, R.color.black);
        } else {
            applyButtonStyle(mBlueDrawable, R.color.white);
        }
    }
    @OnFocusChange
    protected void setSeasonSelectorActionButton(boolean gainFocus) {
        // The season container uses the same drawables and colors as the action buttons, and only
        // the arrow image differs between states.
        if(gainFocus) {

            applySeasonStyle(mCurevedDrawable, R.color.black, mSeaseonArrowFocused);
        } else {
            applySeasonStyle(mBlueDrawable, R.color.white, mSeaseonArrowUnFocused);
        }
    }
    /**
     * Public entry point; data must be non-null because bindData and most of its helpers
     * dereference homeRowItem directly.
     */
    public void setData(HomeRowItem data) {
        this.homeRowItem = data;
        bindData();
    }
}
