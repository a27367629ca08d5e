/*
 * Renders one home-row item as a focusable card. setData stores a HomeRowItem and bindData
 * refreshes the titles, images, progress, live badge, crown and padding from it, switching layout
 * by mediaType. Focus on either the card or its container goes through postFocusState, which
 * toggles the focus background and text, reshapes the clipping outline and recomputes padding. A
 * click posts the stored item on the bus as a HomeRowState. Views are bound by ButterKnife in
 * init, which runs from the constructor, so they are ready before any other call.
 */
package com.quanoza.tv.vootkids.ui.cards

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnFocusChange

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem
import com.quanoza.tv.vootkids.events.payload.HomeRowState
import com.quanoza.tv.vootkids.util.ImageLoader
import com.quanoza.tv.vootkids.util.ProfileLimitUtils
import com.quanoza.tv.vootkids.util.SessionPrefs

import kotlin.math.roundToLong

class LinearCardView(context: Context) : BaseCard(context), View.OnFocusChangeListener, View.OnClickListener {


    @BindView(R.id.lyt_container)
    lateinit var mLytContainer: ViewGroup

    @BindView(R.id.lyt_image_container)
    lateinit var mLytImageContainer: ViewGroup

    @BindView(R.id.lyt_inner_container)
    lateinit var mLytInnerContainer: ViewGroup

    @BindView(R.id.img_poster)
    lateinit var mImgPoster: ImageView

    @BindView(R.id.img_focus_background)
    lateinit var mImgFocusBackground: ImageView

    @BindView(R.id.img_blur_background)
    lateinit var mImgBlurBackground: ImageView

    @BindView(R.id.img_crown)
    lateinit var mImgCrown: ImageView

    @BindView(R.id.img_media_type_icon)
    lateinit var mImgMediaTypeIcon: ImageView

    @BindView(R.id.txt_show_title)
    lateinit var mTxtShowTitle: TextView

    @BindView(R.id.txt_episode_title)
    lateinit var mTxtEpisodeTitle: TextView

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.lyt_text_container)
    lateinit var mLytTextContainer: ViewGroup

    @BindView(R.id.lyt_live_now_badge)
    lateinit var mLytLiveNowbadge: ViewGroup

    var viewCache = mutableMapOf<Int, View>()

    /**
     * Set only by the default branch of updatePosterLayout and never cleared, so it keeps that
     * value for later items bound to the same card.
     */
    private var placeholderRes: Int? = null

    /**
     * The last item accepted by setData; every bind and click step reads it, and it stays null
     * until the first HomeRowItem arrives.
     */
    private var rowItem: HomeRowItem? = null

    init {
        init(context)
    }

    /**
     * Deferred with post so the visibility and outline changes run after the current focus
     * dispatch, when hasFocus() already reports the new state that updatePadding reads.
     */
    private fun postFocusState(hasFocus: Boolean) {
        post {
            if (hasFocus) {
                mImgFocusBackground.setVisibility(VISIBLE)
                mLytTextContainer.setVisibility(VISIBLE)
                setRoundedRect(hasFocus)

            } else {
                mImgFocusBackground.setVisibility(INVISIBLE)
                mLytTextContainer.setVisibility(INVISIBLE)
                setRoundedRect(hasFocus)

            }
            updatePadding()
        }
    }

    /**
     * Only audio, ebook and movie items get the blurred backdrop behind their narrower poster;
     * other types hide it with GONE so it takes no space.
     */
    private fun bindBlurBackground() {
        if (rowItem?.mediaType == ProfileLimitUtils.audioType || rowItem?.mediaType == ProfileLimitUtils.ebookType || rowItem?.mediaType == ProfileLimitUtils.movieType) {
            mImgBlurBackground.visibility = View.VISIBLE

            val imageWidth = context.resources.getDimension(R.dimen.linear_card_width).toInt()
            val imageHeight = context.resources.getDimension(R.dimen.linear_card_height).toInt()


            ImageLoader.loadImage(
                mImgBlurBackground,
                rowItem?.bgImgURL, R.drawable.bg_placeholder,
                width = imageWidth,
                height = imageHeight
            )
        } else {
            mImgBlurBackground.visibility = View.GONE
        }
    }

    /**
     * Linear items show the channel logo at its own width and height, replacing the square size
     * set by setMediaTypeIcon when the card is reused.
     */
    private fun bindChannelIcon() {
        val iconSize = context.resources.getDimension(R.dimen.linear_card_channel_icon_width).toInt()
        val iconHeight = context.resources.getDimension(R.dimen.linear_card_channel_icon_height).toInt()

        mImgMediaTypeIcon.layoutParams.width = iconSize
        mImgMediaTypeIcon.layoutParams.height = iconHeight

        ImageLoader.loadImage(
            mImgMediaTypeIcon,
            rowItem?.channelImgURL,
            width = iconSize, height = iconHeight
        )

    }


    /**
     * A fixed 45dp square icon, set every time so a card reused after a channel logo drops the
     * logo's size.
     */
    private fun setMediaTypeIcon(res: Int) {
        val iconSize = context.resources.getDimension(R.dimen.size_45dp).toInt()
        mImgMediaTypeIcon.layoutParams.width = iconSize
        mImgMediaTypeIcon.layoutParams.height = iconSize
        mImgMediaTypeIcon.setImageResource(res)
    }


    /**
     * Uses placeholderRes, so updatePosterLayout must run first; bindData keeps that order.
     */
    private fun bindPoster() {
        val imageWidth = context.resources.getDimension(R.dimen.linear_card_width).toInt()
        val imageHeight = context.resources.getDimension(R.dimen.linear_card_height).toInt()

        ImageLoader.loadImage(
            mImgPoster,
            rowItem?.imgURL, placeholderRes,
            width = imageWidth, height = imageHeight
        )
    }

    private fun updateCrown() {
        // The crown shows only for a premium item while the session has no active subscription;
        // with no item it is hidden.
        rowItem?.let { rowItem ->
            if (rowItem.isPremium && !SessionPrefs.isActiveSubscription) {
                mImgCrown.visibility = VISIBLE
            } else {
                mImgCrown.visibility = GONE
            }

        } ?: run {
            mImgCrown.visibility = GONE
        }
    }


    /**
     * Every visual property is reset on each bind because cards are reused for different items.
     * The outline starts in its unfocused shape, and clipToOutline applies it to the image
     * container.
     */
    private fun bindData() {
        updateEpisodeTitle()
        updateShowTitle()
        updatePosterLayout()
        bindBlurBackground()
        updateMediaIcon()
        updateProgress()
        bindPoster()
        setRoundedRect(false)
        updateLiveBadge()
        updatePadding()
        updateCrown()
        mLytImageContainer.clipToOutline = true

    }

    private fun updateMediaIcon() {
        when (rowItem?.mediaType) {
            ProfileLimitUtils.ebookType -> {
                setMediaTypeIcon(R.drawable.read_icon_linear)
            }

            ProfileLimitUtils.audioType -> {
                setMediaTypeIcon(R.drawable.listen_icon_linear)
            }

            ProfileLimitUtils.linearType -> {
                bindChannelIcon()
            }

            else -> {
                setMediaTypeIcon(R.drawable.watch_icon_linear)

            }
        }
    }

    /**
     * Focused cards drop the top padding so the card shifts up. Unfocused cards keep a 30dp top
     * gap, except program-info or player items, which stay at 0 in both states.
     */
    private fun updatePadding() {
        val paddingLeftRight = context.resources.getDimension(R.dimen.section_item_horizontal_spacing).toInt()
        val paddingTopBottom: Int = if (rowItem?.isProgramInfo == true || rowItem?.isPlayer == true) {
            0
        } else {
            context.resources.getDimension(R.dimen.size_30dp).toInt()
        }

        if (hasFocus()) {
            mLytContainer.setPadding(paddingLeftRight, 0, paddingLeftRight, 0)
        } else {
            mLytContainer.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, 0)
        }
    }

    /**
     * Audio, ebook and movie posters get a fixed narrower width and FIT_CENTER so the whole image
     * shows. All other types stretch across the container with FIT_XY.
     */
    private fun updatePosterLayout() {
        when (rowItem?.mediaType) {
            ProfileLimitUtils.audioType -> {
                mImgPoster.layoutParams.width =
                    context.resources.getDimension(R.dimen.linear_card_image_width_audio).toInt()
                mImgPoster.scaleType = ImageView.ScaleType.FIT_CENTER
            }

            ProfileLimitUtils.ebookType -> {
                mImgPoster.layoutParams.width =
                    context.resources.getDimension(R.dimen.linear_card_image_width_ebook).toInt()
                mImgPoster.scaleType = ImageView.ScaleType.FIT_CENTER
            }

            ProfileLimitUtils.movieType -> {
                mImgPoster.layoutParams.width =
                    context.resources.getDimension(R.dimen.linear_card_image_width_movie).toInt()
                mImgPoster.scaleType = ImageView.ScaleType.FIT_CENTER
            }

            else -> {
                mImgPoster.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                mImgPoster.scaleType = ImageView.ScaleType.FIT_XY
                placeholderRes = R.drawable.bg_placeholder
            }
        }
    }

    /**
     * The bar is shown only when some time was watched and a duration exists. For a video, 30
     * watched with a duration of 120000 gives 30000 / 120000 × 100 = 25.
     */
    private fun updateProgress() {
        if (rowItem?.watchedDuration != null && rowItem?.watchedDuration!! > 0 && rowItem?.duration != null) {

            // e-books report progress in the same unit as duration, other media in seconds
            val progress = if (rowItem?.mediaType == ProfileLimitUtils.ebookType)
                (((rowItem?.watchedDuration!!.toDouble()) / rowItem?.duration!!) * 100).roundToLong()
            else
                ((((rowItem?.watchedDuration!! * 1000).toDouble()) / rowItem?.duration!!) * 100).roundToLong()

            // A tiny nonzero share such as 0.2 rounds to 0, so it is raised to 1 to keep a visible
            // sliver on the bar.
            val progressInt = progress.toInt()
            mProgressBar.progress = if (progressInt == 0) 1 else progressInt
            mProgressBar.visibility = VISIBLE
        } else {
            mProgressBar.visibility = GONE
        }

    }

    private fun updateShowTitle() {
        // The subtitle depends on media type: series name for episodes (own title in program
        // info), author for audio and ebooks, description for series and linear, release year for
        // movies, and otherwise empty.
        val showLabel = if (rowItem?.mediaType == ProfileLimitUtils.episodeType) {
            if (rowItem?.isProgramInfo == true) {
                rowItem?.title
            } else {
                rowItem?.refSeriesTitle
            }
        } else if (rowItem?.mediaType == ProfileLimitUtils.audioType) {
            rowItem?.author ?: rowItem?.authorName
        } else if (rowItem?.mediaType == ProfileLimitUtils.ebookType) {
            rowItem?.author ?: rowItem?.authorName
        } else if (rowItem?.mediaType == ProfileLimitUtils.ebookType) {
            rowItem?.desc
        } else if (rowItem?.mediaType == ProfileLimitUtils.tvSeriesType) {
            rowItem?.desc
        } else if (rowItem?.mediaType == ProfileLimitUtils.movieType) {
            rowItem?.yearofRelease ?: rowItem?.releaseYear
        } else if (rowItem?.mediaType == ProfileLimitUtils.linearType) {
            rowItem?.desc
        } else {
            ""
        }

        // Converted with toString so a value of any field type becomes text; null becomes an empty
        // label.
        mTxtShowTitle.text = showLabel?.toString().orEmpty()
    }

    /**
     * For an episode, season 2, episode 5 and title Pilot outside program info build season
     * prefix, 2, a space, episode prefix, 5, then " - Pilot". Other types show their plain title.
     */
    private fun updateEpisodeTitle() {
        if (rowItem?.mediaType == ProfileLimitUtils.episodeType) {
            val labelBuilder = StringBuilder()
            labelBuilder.append("")
            if (!TextUtils.isEmpty(rowItem?.season)) {
                labelBuilder.append(context.getString(R.string.season_prefix))
                labelBuilder.append(rowItem?.season)
                labelBuilder.append(" ")
            }
            if (!TextUtils.isEmpty(rowItem?.episodeNo)) {
                labelBuilder.append(context.getString(R.string.episode_prefix))
                labelBuilder.append(rowItem?.episodeNo)
            }
            // A null isProgramInfo also fails this check, so the title is appended only when the
            // flag is explicitly false.
            if (rowItem?.isProgramInfo == false && !TextUtils.isEmpty(rowItem?.title)) {
                labelBuilder.append(" - ")
                labelBuilder.append(rowItem?.title)
            }

            mTxtEpisodeTitle.text = labelBuilder.toString()
        } else {
            mTxtEpisodeTitle.text = rowItem?.title.orEmpty()
        }
    }

    private fun updateLiveBadge() {
        if (rowItem?.mediaType == ProfileLimitUtils.linearType) {
            mLytLiveNowbadge.visibility = VISIBLE
        } else {
            mLytLiveNowbadge.visibility = GONE
        }
    }

    private fun setRoundedRect(isVisible: Boolean) {
        val curveRadius = context.resources.getDimension(R.dimen.size_5dp)

        mLytImageContainer.outlineProvider = RoundedOutlineProvider(isVisible, curveRadius)
    }

    /**
     * When focused, the outline extends radius pixels below the view, so with clipping only the
     * top corners look rounded. With height 200 and radius 5, the rect ends at 205.
     */
    class RoundedOutlineProvider(val focused: Boolean, val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (focused) {
                outline?.setRoundRect(0, 0, view!!.width, (view.height + radius).toInt(), radius)
            } else {
                outline?.setRoundRect(0, 0, view!!.width, view.height, radius)
            }
        }
    }

    /**
     * Binding must follow inflation so the annotated fields resolve against the inflated layout.
     * Both the card and its container listen for clicks, so either one triggers onClick.
     */
    override fun init(context: Context) {
        val v = LayoutInflater.from(getContext()).inflate(R.layout.card_linear, this)
        ButterKnife.bind(this, v)
        this.isClickable = true
        mLytContainer.setOnClickListener(this)
        setOnClickListener(this)
        DroozerApplication.instance.appComponent.inject(this)
    }

    /**
     * Posts whatever item is stored, which is null if setData has not yet accepted one.
     */
    override fun onClick(view: View) {
        mRxBus.post(HomeRowState(rowItem))


    }

    @OnFocusChange(R.id.lyt_container)
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        postFocusState(hasFocus)
    }


    /**
     * Routes the card's own focus changes through the same path as the container's listener; the
     * null view is not read there.
     */
    override fun onFocusChanged(hasFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect)
        onFocusChange(null, hasFocus)
    }

    /**
     * Null input or any non-HomeRowItem is ignored, leaving the previous item and its display
     * unchanged.
     */
    override fun setData(data: BaseItem?) {
        if (data == null || data !is HomeRowItem) {
            return
        }
        rowItem = data
        bindData()
    }


}
