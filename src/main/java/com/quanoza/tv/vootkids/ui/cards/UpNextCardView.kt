/*
 * Renders a home-row card for a HomeRowItem, with an up-next mode that shows a five-second
 * countdown and a progress bar and then logs an up-next event to the bus unless the user already
 * clicked. setData stores the item and calls bindData, which fills the titles, poster and crown,
 * styles focus and runs a spring entrance. Focus changes from the container listener and from the
 * card's own focus both go through applyFocusState, which posts visibility, outline and padding
 * updates. The countdown and onClick share AppConstants.flagDefault: binding an up-next item sets
 * it to false and a click sets it to true, so the finishing timer logs only if no click came
 * first. Detaching cancels a running timer, and attaching again restarts it for up-next items.
 */
package com.quanoza.tv.vootkids.ui.cards

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnFocusChange
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.util.config.AppConstants
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.util.ImageLoader
import com.quanoza.tv.vootkids.util.ProfileLimitUtils
import com.quanoza.tv.vootkids.util.SessionPrefs

class UpNextCardView(context: Context) : BaseCard(context), View.OnFocusChangeListener, View.OnClickListener {
    private var rowItem: HomeRowItem? = null
    private var placeholderResId: Int? = null
    var itemClicked = false
    var timer: CountDownTimer? = null
    /**
     * Set when detaching cancels a running countdown, so that onAttachedToWindow knows to start it
     * again.
     */
    private var timerStopped = false
    /**
     * Progress bar value; startTimer resets it to 100 and each tick takes 20 off, so it goes 80,
     * 60, 40 and on down.
     */
    var progress: Int? = 100
    /**
     * Starting speed of the entrance spring on translationY, in pixels per second.
     */
    var startVelocity = 2000f

    @BindView(R.id.img_poster)
    lateinit var mImgPoster: ImageView
    @BindView(R.id.img_focus_background)
    lateinit var mImgFocusBackground: ImageView
    @BindView(R.id.txt_episode_title)
    lateinit var mTxtEpisodeTitle: TextView
    @BindView(R.id.txt_show_title)
    lateinit var mTxtShowTitle: TextView
    @BindView(R.id.lyt_text_container)
    lateinit var mLytTextContainer: ViewGroup
    @BindView(R.id.lyt_container)
    lateinit var mLytContainer: ViewGroup
    @BindView(R.id.img_crown)
    lateinit var mImgCrown: ImageView
    @BindView(R.id.lyt_inner_container)
    lateinit var mLytInnerContainer: ViewGroup
    @BindView(R.id.lyt_image_container)
    lateinit var mLytImageContainer: ViewGroup
    @BindView(R.id.timer)
    lateinit var mTimerText: TextView
    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    init {
        init(context)
    }

    private fun applyFocusState(focused: Boolean) {
        // The block runs later on the UI thread, so updatePadding reads hasFocus() as it is then,
        // not the focused argument.
        post {
            if (focused) {
                mImgFocusBackground.visibility = View.VISIBLE
                mLytTextContainer.visibility = View.VISIBLE
                setRoundedRect(focused)
            } else {
                mImgFocusBackground.visibility = View.INVISIBLE
                mLytTextContainer.visibility = View.INVISIBLE
                setRoundedRect(focused)
            }

            updatePadding()
        }
    }

    private fun loadPoster() {
        // The poster is requested at the card's own dimension values.
        val width = context.resources.getDimension(R.dimen.linear_card_width).toInt()
        val height = context.resources.getDimension(R.dimen.linear_card_height).toInt()
        ImageLoader.loadImage(mImgPoster, rowItem?.imgURL, placeholderResId, width = width, height = height)
    }


    private fun updateCrown() {
        // A null rowItem or a non-premium item hides the crown; it shows only for premium items
        // while the session has no active subscription.
        if (rowItem?.isPremium == true && !SessionPrefs.isActiveSubscription) {
            mImgCrown.visibility = View.VISIBLE
        } else {
            mImgCrown.visibility = View.GONE
        }
    }


    private fun bindData() {
        updateEpisodeTitle()
        updateShowTitle()
        setupPosterImage()
        loadPoster()
        updateCrown()

        // Makes the image container clip to the outline that setRoundedRect installs.
        mLytImageContainer.clipToOutline = true

        mLytContainer.onFocusChangeListener = this

        if(rowItem?.upNextItem == true) {
            mTimerText.visibility=View.VISIBLE
            mProgressBar.visibility=View.VISIBLE
            // Up-next cards use the focused styling whether or not they hold focus.
            applyFocusState(true)
            setRoundedRect(true)
            // Resetting the shared flag lets this countdown's onFinish log the event, unless a
            // click sets it back to true first.
            AppConstants.flagDefault = false
            startTimer()
        }else{
            mTimerText.visibility=View.GONE
            mProgressBar.visibility=View.GONE
            applyFocusState(false)
            setRoundedRect(false)
        }

        // Spring the card in with the configured start velocity
        val anim = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, 0f)
        anim.spring.setStiffness(200f)
        // A damping ratio of 0.2 is under-damped, so the card overshoots zero and bounces before
        // it settles.
        anim.spring.setDampingRatio(0.2f)
        anim.setStartVelocity(startVelocity).start()
    }

    private fun updatePadding() {
        val padding =
            context.resources.getDimension(R.dimen.section_item_horizontal_spacing).toInt()
        // Program-info and player items get 0 here; all other items get the 30dp dimension.
        val paddingBottom =
            if (rowItem?.isProgramInfo == true || rowItem?.isPlayer == true) 0 else
                context.resources.getDimension(R.dimen.size_30dp).toInt()
        if (hasFocus()) {
            mLytContainer.setPadding(padding, 0, padding, 0)
        } else {
            // setPadding takes left, top, right, bottom, so an unfocused card gets paddingBottom
            // as its top padding, and a focused card gets none.
            mLytContainer.setPadding(padding, paddingBottom, padding, 0)
        }
    }

    private fun setupPosterImage() {
        mImgPoster.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        mImgPoster.scaleType = ImageView.ScaleType.FIT_XY
        placeholderResId = R.drawable.bg_placeholder
    }

    private fun updateShowTitle() {
        val title = rowItem?.run {
            when (mediaType) {
                // Episodes show their own title on program-info screens and the series title
                // elsewhere. Audio and ebooks show author, or authorName when author is null, and
                // movies show yearofRelease, or releaseYear when it is null.
                ProfileLimitUtils.episodeType -> if (isProgramInfo) this.title else refSeriesTitle
                ProfileLimitUtils.audioType -> author ?: authorName
                ProfileLimitUtils.ebookType -> author ?: authorName
                ProfileLimitUtils.ebookType ->desc
                ProfileLimitUtils.tvSeriesType -> desc
                ProfileLimitUtils.movieType-> yearofRelease ?: releaseYear
                ProfileLimitUtils.linearType-> desc
                else -> ""
            }
        }
        // A null rowItem, or a branch value that is null, gives empty text.
        mTxtShowTitle.text = title?.toString() ?: ""
    }

    private fun updateEpisodeTitle() {
        // Example: season "2", episode "5", title "Pilot", not program info gives season prefix +
        // "2 " + episode prefix + "5 - Pilot".
        if (rowItem?.mediaType == ProfileLimitUtils.episodeType) {
            val sb = StringBuilder("")
            if (!TextUtils.isEmpty(rowItem?.season)) {
                sb.append(context.getString(R.string.season_prefix))
                sb.append(rowItem?.season).append(" ")
            }
            if (!TextUtils.isEmpty(rowItem?.episodeNo)) {
                sb.append(context.getString(R.string.episode_prefix))
                sb.append(rowItem?.episodeNo)
            }
            // A null rowItem fails this check because null == false is false.
            if (rowItem?.isProgramInfo == false) {
                if (!TextUtils.isEmpty(rowItem?.title)) {
                    sb.append(" - ").append(rowItem?.title)
                }
            }
            mTxtEpisodeTitle.text = sb.toString()
        } else {
            val title = rowItem?.title ?: ""

            mTxtEpisodeTitle.text = title
        }
    }

    private fun setRoundedRect(extendHeight: Boolean) {
        // The corner radius comes from the 5dp dimension.
        val outlineProvider =
            RoundedRectOutlineProvider(extendHeight, context.resources.getDimension(R.dimen.size_5dp))
        mLytImageContainer.outlineProvider = outlineProvider
    }

    override fun init(context: Context) {
        // Inflates into this card as parent; binding has to come before the listener setup because
        // mLytContainer is lateinit.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.upnext_card, this)
        ButterKnife.bind(this, view)
        isClickable = true
        mLytContainer.setOnClickListener(this)
        setOnClickListener(this)
        DroozerApplication.instance.appComponent.inject(this)

    }

    // Counts down five seconds, then plays the up-next item unless it was already picked
    fun startTimer()
    {
        // Cancelling first stops two countdowns from writing to the same text and progress bar.
        timer?.cancel()
        timerStopped = false
        progress = 100
        timer = object : CountDownTimer(5000,1000)
        {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the seconds, so 4999 ms remaining shows "4s".
                mTimerText.text= " Starting in "+millisUntilFinished/1000+"s"
                progress = progress?.minus(20)
                mProgressBar.progress=progress!!
            }

            override fun onFinish() {
                // Clearing the timer here means a later detach sees no running countdown and does
                // not mark it for restart.
                timer = null
                if(!AppConstants.flagDefault)
                {
                    EventLogger.logEventWithValue(mRxBus, "event_up_next_card", rowItem)
                }

            }
        }
        timer?.start()
    }

    override fun onDetachedFromWindow() {
        if (timer != null) {
            timer?.cancel()
            timer = null
            timerStopped = true
        }
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts only if a countdown was cut off by detaching and the item is still up-next; the
        // restart begins again from five seconds and 100.
        if (timerStopped && rowItem?.upNextItem == true) {
            startTimer()
        }
        timerStopped = false
    }

    override fun onClick(v: View?) {
        itemClicked=true
        // Setting the flag makes the countdown's onFinish skip its log, so a click leads to a
        // single event, though the timer keeps ticking.
        AppConstants.flagDefault=true
        EventLogger.logEventWithValue(mRxBus, "event_up_next_card", rowItem)
    }

    @OnFocusChange(R.id.lyt_container)
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        applyFocusState(hasFocus)

    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Sends the card's own focus changes to the same handler as the container's listener.
        onFocusChange(null, gainFocus)

    }

    override fun setData(item: BaseItem?) {
        // Items of any other type are ignored, and the previous binding stays.
        if (item is HomeRowItem) {
            rowItem = item
            bindData()
        }
    }

    // Rounds the corners; when extended, the bottom edge is pushed below the view so only the top corners show rounded
    class RoundedRectOutlineProvider(private val extendHeight: Boolean, private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (extendHeight) {
                // Example: height 100 and radius 5 give an outline 105 tall, so the bottom corners
                // fall below the view; a null view throws because of the !! operator.
                outline?.setRoundRect(0, 0, view!!.width, (view.height + radius).toInt(), radius)
            } else {
                outline?.setRoundRect(0, 0, view!!.width, view.height, radius)
            }
        }
    }

}
