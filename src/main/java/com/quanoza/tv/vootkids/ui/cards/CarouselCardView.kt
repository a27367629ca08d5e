/*
 * Renders one home-row item as a carousel card with a poster, an optional blurred background, a
 * media-type icon, a premium crown, a title and a description line, and posts the item on the bus
 * when clicked. setData accepts only a HomeRowItem, stores it and calls populate. Each populate
 * helper reads the stored item's mediaType to choose layout, images or text. placeholderRes is
 * shared state: updatePosterLayout writes it and updatePoster reads it, so populate must run the
 * layout step first. Focus on either the card or its main container drives the same onFocusChange
 * handler that shows or hides the focus background.
 */
package com.quanoza.tv.vootkids.ui.cards

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.events.payload.HomeRowState
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.util.ImageLoader
import com.quanoza.tv.vootkids.util.ProfileLimitUtils
import com.quanoza.tv.vootkids.util.SessionPrefs

/**
 * Custom carousel card.
 */

class CarouselCardView : BaseCard, View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Only updatePosterLayout sets this, for media types outside the four poster types, and
     * nothing here resets it. Once set, it persists for later items bound to the same card.
     */
    private var placeholderRes: Int? = null

    @BindView(R.id.img_poster)
    lateinit var mImgPoster: ImageView

    @BindView(R.id.img_blur_background)
    lateinit var mImgBlurBackground: ImageView

    @BindView(R.id.img_crown)
    lateinit var mImgCrown: ImageView

    @BindView(R.id.img_media_type_icon)
    lateinit var mImgMediaTypeIcon: ImageView

    @BindView(R.id.lyt_inner_container)
    lateinit var mLytInnerContainer: ViewGroup

    @BindView(R.id.lyt_main_container)
    lateinit var mLytMainContainer: ViewGroup

    @BindView(R.id.txt_title_disc)
    lateinit var mTextDesc: DroozerTextView

    @BindView(R.id.img_focus_background)
    lateinit var mImgFocusBackground: ImageView

    @BindView(R.id.txt_title)
    lateinit var mTxtTitle: TextView

    private var item: HomeRowItem? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Inflates card_carousel into this view and binds the fields. Both the card and its main
     * container send clicks to onClick.
     */
    override fun init(context: Context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.card_carousel, this))
        isClickable = true
        mLytMainContainer.setOnClickListener(this)
        this.setOnClickListener(this)
        DroozerApplication.getInstance().getAppComponent().inject(this)
    }

    /**
     * A null item or any other item type is ignored, so the card keeps its previous content.
     */
    override fun setData(item: BaseItem?) {
        if (item is HomeRowItem) {
            this.item = item
            populate()
        }
    }

    private fun populate() {
        updatePosterLayout()
        updateBlurBackground()
        updateMediaTypeIcon()
        updatePoster()
        updateDescription()
        updateCrown()
        // The inner container clips its children to its background outline.
        mLytInnerContainer.clipToOutline = true
        // This listener is attached on bind, so before the first setData only the card's own focus
        // changes drive the highlight.
        mLytMainContainer.onFocusChangeListener = this
        mTxtTitle.text = item?.title ?: ""
    }


    private fun updateCrown() {
        // The crown shows only when isPremium is true and SessionPrefs reports no active
        // subscription. A null isPremium hides it.
        if (item?.isPremium == true && !SessionPrefs.isActiveSubscription) {
            mImgCrown.visibility = View.VISIBLE
        } else {
            mImgCrown.visibility = View.GONE
        }
    }

    private fun updateBlurBackground() {
        // The four poster types get a blurred backdrop from bgImgURL behind the fitted poster.
        // Every other type hides it.
        when (item?.mediaType) {
            ProfileLimitUtils.movieType,
            ProfileLimitUtils.ebookType,
            ProfileLimitUtils.tvSeriesType,
            ProfileLimitUtils.audioType -> {
                mImgBlurBackground.visibility = View.VISIBLE
                val width = context.getResources().getDimension(R.dimen.carousel_width).toInt()
                val height = context.getResources().getDimension(R.dimen.carousel_height).toInt()
                ImageLoader.loadImage(
                    mImgBlurBackground, item?.bgImgURL, R.drawable.bg_placeholder,
                    width = width, height = height
                )
            }

            else -> mImgBlurBackground.visibility = View.GONE
        }
    }

    private fun updatePoster() {
        val width = context.getResources().getDimension(R.dimen.carousel_width).toInt()
        val height = context.getResources().getDimension(R.dimen.carousel_height).toInt()
        ImageLoader.loadImage(
            mImgPoster, item?.imgURL, placeholderRes, width = width, height = height
        )
    }

    private fun updateMediaTypeIcon() {
        val iconRes = when (item?.mediaType) {
            ProfileLimitUtils.ebookType -> R.drawable.read_icon
            ProfileLimitUtils.audioType -> R.drawable.listen_icon
            else -> R.drawable.watch_icon
        }
        mImgMediaTypeIcon.setImageResource(iconRes)
    }

    /**
     * Movie, TV series, audio and ebook posters get a fixed width and FIT_CENTER. All other types
     * stretch across the full width with FIT_XY and set the placeholder that updatePoster uses.
     */
    private fun updatePosterLayout() {
        when (item?.mediaType) {
            ProfileLimitUtils.audioType,
            ProfileLimitUtils.ebookType,
            ProfileLimitUtils.tvSeriesType,
            ProfileLimitUtils.movieType -> {
                mImgPoster.layoutParams.width =
                        context.resources.getDimension(R.dimen.carousel_image_width).toInt()
                mImgPoster.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            else -> {
                mImgPoster.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                mImgPoster.scaleType = ImageView.ScaleType.FIT_XY
                placeholderRes = R.drawable.bg_placeholder
            }
        }
    }

    private fun updateDescription() {
        // An episode shows its own title when isProgramInfo is true, else its series title. Ebook
        // and audio use author, falling back to authorName. Movies use yearofRelease, else
        // releaseYear. TV series and linear items use desc, and any other type clears the text.
        val info = when (item?.mediaType) {
            ProfileLimitUtils.episodeType -> {
                if (item?.isProgramInfo == true) item?.title else item?.refSeriesTitle
            }
            ProfileLimitUtils.ebookType -> {
                item?.author ?: item?.authorName
            }
            ProfileLimitUtils.audioType -> {
                item?.author ?: item?.authorName
            }
            ProfileLimitUtils.ebookType -> {
                item?.desc
            }
            ProfileLimitUtils.tvSeriesType -> {
                item?.desc
            }
            ProfileLimitUtils.movieType -> {
                item?.yearofRelease ?: item?.releaseYear
            }
            ProfileLimitUtils.linearType -> {
                item?.desc
            }
            else -> ""
        }
        // toString lets non-string values such as a release year be shown. A null result becomes
        // an empty string.
        mTextDesc.text = info?.toString() ?: ""
    }

    override fun onFocusChange(view: View?, focused: Boolean) {
        if (focused) {
            mImgFocusBackground.visibility = View.VISIBLE
        } else {
            mImgFocusBackground.visibility = View.GONE
        }
    }

    /**
     * Sends the card's own focus changes to the same handler used for the main container, so focus
     * on either one shows the highlight.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        onFocusChange(null, gainFocus)
    }

    /**
     * Posts the currently bound item, which is null if setData has never received a HomeRowItem.
     */
    override fun onClick(view: View) {
        mRxBus.post(HomeRowState(item))
    }
}
