/*
 * Shows a full-screen reveal of a newly earned sticker, built from a list of laps passed in as
 * arguments. Index 0 is the current lap and index 1 the previous one. onCreateView binds the
 * views, reads the arguments, builds the display and then records progress. With one lap, only the
 * current sticker flips from its locked to its unlocked image. With more laps, the previous
 * sticker is shown, a link bar grows towards the current one, the bar's end triggers the flip and
 * the scroll view slides right at the same time; the bgColor argument tints the title, buttons,
 * sticker strokes and link.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.events.common.AnalyticsSource
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.ImageLoader
import com.quanoza.tv.vootkids.util.SessionPrefs

class StickerRevealDialog: BaseFullScreenDialogFragment() {
    @BindView(R.id.img_current_sticker_locked)
    lateinit var mImgCurrentStickerLocked: ImageView
    @BindView(R.id.img_current_sticker_unlocked)
    lateinit var mImgCurrentStickerUnlocked: ImageView
    @BindView(R.id.img_prvs_sticker)
    lateinit var mImgPrevsSticker:ImageView
    @BindView(R.id.btn_current_sticker_info)
    lateinit var mBtnCurrentStickerInfo: Button
    @BindView(R.id.btn_prvs_sticker_info)
    lateinit var mBtnPrevsStickerInfo: Button
    @BindView(R.id.lyt_title)
    lateinit var mLytTitle: ViewGroup
    @BindView(R.id.view_link)
    lateinit var mViewLink: View
    @BindView(R.id.view_link_selected)
    lateinit var mViewLinkSelected: View
    @BindView(R.id.scroll_view)
    lateinit var mScrollView: View
    @BindView(R.id.lottie_star_burst_left)
    lateinit var mLottieStarBurstLeft: LottieAnimationView
    @BindView(R.id.lottie_star_burst_right)
    lateinit var mLottieStarBurstRight: LottieAnimationView
    //region private variable
    private var laps: ArrayList<Lap>? = null
    /**
     * Colour string given to Color.parseColor; when it is null or empty, tintTitle,
     * applyStickerColors and applyLinkColor all skip tinting, and an unparsable value is caught
     * and logged in each of them.
     */
    private var bgColor: String? = null
    /**
     * Shared by the link width animation and the multi-sticker scroll, so both run over the same
     * span.
     */
    private val animDuration = 1000L
    private val startDelay = 1000L
    //endregion
    //region companion object
    companion object {
        /**
         * readArguments reads these same two keys back; a null list leaves laps null, so
         * showStickers and trackProgress then do nothing.
         */
        fun newInstance(laps: ArrayList<Lap>?, bgColor: String?): StickerRevealDialog {
            val dialog = StickerRevealDialog()
            val args = Bundle()
            args.putSerializable("extra_lap_list", laps)
            args.putString("extra_bg_color", bgColor)
            dialog.arguments = args
            return dialog
        }
    }
    //endregion
    //region lifecycle methods
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Returning true consumes the key event after dismissing, so it is not handed on to
        // anything else.
        dialog.setOnKeyListener { _, _, _ ->
            // Any key closes the dialog
            dismiss()
            true
        }
        return dialog
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_sticker_reveal, container, false)
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        ButterKnife.bind(this, view)
        // Must run before bindViews and trackProgress, because both read laps and bgColor, which
        // only this call fills.
        readArguments()
        bindViews()
        trackProgress()
        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun getTheme(): Int {
        return R.style.FadeAndZoomInFullScreenDialog
    }
    //endregion
    //region private methods
    private fun bindViews() {
        showStickers()
        tintTitle()
    }
    private fun showStickers() {
        // Every UI step repeats this activity check, because several of them run later from posts,
        // handlers or animator callbacks.
        if (activity != null && !activity!!.isFinishing) {
            if (laps != null && laps!!.size > 0) {
                // A single lap has no previous sticker, so the link, the previous-sticker views
                // and the sideways scroll are not used.
                if (laps!!.size == 1) {
                    showSingleSticker()
                } else {
                    // bindPrevsSticker reads laps[1], which is only safe because this branch needs
                    // at least two laps.
                    bindPrevsSticker()
                    applyCameraDistance()
                    bindCurrentSticker()
                    bindUnlockedCurrentSticker()
                    applyLinkColor()
                    animateLinkWidth()
                    // Uses the same duration and delay as animateLinkWidth, so the scroll and the
                    // growing link move together.
                    scheduleScroll(animDuration, startDelay)
                }
            }
        }
    }
    private fun trackProgress() {
        try {
            if (activity != null && laps != null && !laps!!.isEmpty()) {
                // Only the current lap's sticker name and description are reported.
                val currentLap = laps!![0]
                val stickerName = if (currentLap.sticker?.stickerName != null)
                    currentLap.sticker!!.stickerName!! else ""
                val stickerDesc = if (currentLap.sticker?.stickerDescription != null)
                    currentLap.sticker!!.stickerDescription!! else ""

                // countCompletedLaps returns a String, which is turned into a Long and added to
                // the stored count. For example, two laps with status 30 and a stored value of 3
                // give "5", which is saved and also sent to analytics. Any exception here,
                // including a failed number conversion, lands in the empty catch, so neither the
                // save nor the tracking happens.
                val totalCompletedLaps = (countCompletedLaps(laps).toLong() + SessionPrefs.getStickersAchieved(DroozerApplication.getContext()).toLong()).toString()
                SessionPrefs.saveStickersAchieved(DroozerApplication.getContext(),totalCompletedLaps)

                // The literal 30 matches the status value that countCompletedLaps treats as
                // completed.
                AnalyticsFacade.trackStickerScreenLoaded(true, stickerName, stickerDesc, 30,
                    "", totalCompletedLaps, AnalyticsSource.getCurrentSource())
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Counts the laps whose status is 30 and returns the count as text; a null or empty list gives
     * "0".
     */
    private fun countCompletedLaps(laps: ArrayList<Lap>?): String {
        var completedCount = 0
        if (laps != null && !laps.isEmpty()) {
            for (lap in laps) {
                if (lap.status == 30) {
                    completedCount++
                }
            }
            return completedCount.toString()
        }
        return "0"
    }
    private fun showSingleSticker() {
        if (activity != null && !activity!!.isFinishing) {
            // Zero duration and zero delay, so the scroll jumps straight to the end once layout
            // has run.
            scheduleScroll(0, 0)
            hideViews()
            applyCameraDistance()
            bindCurrentSticker()
            bindUnlockedCurrentSticker()
            // The resource delay sets when the flip starts, and the half flip length is passed on
            // as the extra wait before the star bursts. For example, if both values were 500, the
            // flip would start at 500 ms and the bursts at 1000 ms.
            val startDelayPage = context?.resources?.getInteger(R.integer.single_sticker_anim_delay)?.toLong() ?: 0L
            val duration = context?.resources?.getInteger(R.integer.flip_anim_length_half)?.toLong() ?: 0L
            playFlipAnimation(startDelayPage, duration)
        }
    }

    private fun hideViews() {
        if (activity != null && !activity!!.isFinishing) {
            mViewLink.visibility = View.INVISIBLE
            mViewLinkSelected.visibility = View.INVISIBLE
            mImgPrevsSticker.visibility = View.INVISIBLE
            mBtnPrevsStickerInfo.visibility = View.INVISIBLE
        }
    }
    private fun applyCameraDistance() {
        val distance = 8000
        // cameraDistance is in pixels, so the value is scaled by screen density; a density of 2
        // gives 16000. The large distance keeps the rotated images from looking distorted during
        // the flip.
        val scale = resources.displayMetrics.density * distance
        mImgCurrentStickerLocked.cameraDistance = scale
        mImgCurrentStickerUnlocked.cameraDistance = scale
    }
    private fun scheduleScroll(duration: Long, startDelay: Long) {
        if (activity != null && !activity!!.isFinishing) {
            // Posting waits until the view has been laid out, so mScrollView.right holds a
            // measured value when the animator is built.
            mScrollView.post {
                // Animates scrollX towards the view's right edge coordinate, with a decelerating
                // finish.
                val animation = ObjectAnimator.ofInt(mScrollView, "scrollX", mScrollView.right)
                animation.setDuration(duration)
                animation.startDelay = startDelay
                animation.interpolator = DecelerateInterpolator()
                animation.start()
            }
        }
    }
    private fun bindCurrentSticker() {
        if (activity != null && !activity!!.isFinishing) {
            // Assumes laps is non-null and non-empty; both callers only get here after checking
            // that.
            val currentLap = laps!![0]
            val currentStickerName = if (currentLap.sticker?.stickerName != null) currentLap.sticker!!.stickerName!! else ""
            mBtnCurrentStickerInfo.text = currentStickerName
            loadSticker(currentLap.sticker?.lockedUrl, mImgCurrentStickerLocked)
        }
    }
    private fun bindUnlockedCurrentSticker() {
        if (activity != null && !activity!!.isFinishing) {
            val currentLap = laps!![0]
            loadSticker(currentLap.sticker?.unlockedUrl, mImgCurrentStickerUnlocked)
            // The red background is set before applyStickerColors, because that method mutates
            // this background and casts it to a GradientDrawable to change its stroke.
            mImgCurrentStickerUnlocked.setBackgroundResource(R.drawable.sticker_bg_red)
            applyStickerColors(mImgCurrentStickerUnlocked, mBtnCurrentStickerInfo)
        }
    }
    private fun applyStickerColors(view: ImageView,button: Button) {
        val bgColor = this.bgColor
        if (activity != null && !activity!!.isFinishing && !TextUtils.isEmpty(bgColor)) {
            try {
                val unwrappedDrawable = button.background
                // mutate gives this view its own drawable state, so the colour filter does not
                // spread to other views that use the same drawable resource.
                val wrappedDrawable = unwrappedDrawable.mutate()
                wrappedDrawable.setColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.SRC_ATOP)
                // If the sticker background is not a GradientDrawable, the cast throws and is
                // logged; the button tint above has already been applied by then.
                val strokeBg = view.background.mutate() as GradientDrawable
                strokeBg.setStroke(resources.getDimension(R.dimen.size_5dp).toInt(), Color.parseColor(bgColor))
            } catch (e: Exception) {
                DebugLog.logException(e)
            }
        }
    }
    private fun bindPrevsSticker() {
        if (activity != null && !activity!!.isFinishing) {
            val prevsLap = laps!![1]
            val previousStickerName = if (prevsLap.sticker?.stickerName != null) prevsLap.sticker!!.stickerName!! else ""
            mBtnPrevsStickerInfo.text = previousStickerName
            // The previous sticker is shown straight away with its unlocked image and never flips.
            loadSticker(prevsLap.sticker?.unlockedUrl, mImgPrevsSticker)
            applyStickerColors(mImgPrevsSticker, mBtnPrevsStickerInfo)
        }
    }
    private fun readArguments() {
        val args = arguments
        if (args != null) {
            // The cast is unchecked; a missing key gives null, which leaves the dialog empty.
            laps = args.getSerializable("extra_lap_list") as ArrayList<Lap>?
            bgColor = args.getString("extra_bg_color")
        }
    }
    private fun tintTitle() {
        val bgColor = this.bgColor
        if (activity != null && !activity!!.isFinishing && !TextUtils.isEmpty(bgColor)) {
            try {
                val unwrappedDrawable = mLytTitle.background
                val wrappedDrawable = unwrappedDrawable.mutate()
                wrappedDrawable.setColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.SRC_ATOP)
            } catch (e: Exception) {
                DebugLog.logException(e)
            }
        }
    }
    private fun applyLinkColor() {
        val bgColor = this.bgColor
        if (activity != null && !activity!!.isFinishing && !TextUtils.isEmpty(bgColor)) {
            try {
                mViewLinkSelected.setBackgroundColor(Color.parseColor(bgColor))
            } catch (e: Exception) {
                DebugLog.logException(e)
            }
        }
    }
    private fun animateLinkWidth() {
        if (activity != null && !activity!!.isFinishing) {
            // Falls back to 0 when there is no context, in which case the link animates from 0 to
            // 0 and still ends, which triggers the flip.
            val initialWidth = context?.resources?.getDimension(R.dimen.reveal_link_initial_width)?.toInt() ?: 0
            val finalWidth = context?.resources?.getDimension(R.dimen.reveal_link_width)?.toInt() ?: 0
            val linkAnim = ValueAnimator.ofInt(initialWidth, finalWidth)
            linkAnim.addUpdateListener { animator ->
                if (activity != null && !activity!!.isFinishing) {
                    val `val` = animator.animatedValue as Int
                    var layoutParams = mViewLinkSelected.layoutParams
                    // Writing the params back asks for a new layout, which makes each new width
                    // show on screen.
                    layoutParams.width = `val`
                    mViewLinkSelected.layoutParams = layoutParams
                }
            }
            linkAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // AnimatorListenerAdapter also receives onAnimationEnd after a cancel, so the
                    // flip follows whether the link finishes or is cancelled.
                    startFlip()
                }
            })
            linkAnim.duration = animDuration
            linkAnim.startDelay = startDelay
            linkAnim.interpolator = DecelerateInterpolator()
            linkAnim.start()
        }
    }
    private fun startFlip() {
        if (activity != null && !activity!!.isFinishing) {
            // Both values come from the same resource, so the flip starts one half-length after
            // the link ends, and the bursts start one more half-length after that.
            val startDelayPage = context?.resources?.getInteger(R.integer.flip_anim_length_half)?.toLong() ?: 0L
            val duration = context?.resources?.getInteger(R.integer.flip_anim_length_half)?.toLong() ?: 0L
            playFlipAnimation(startDelayPage, duration)
        }
    }
    /**
     * startDelaySet is the wait before the flip animators start; startDelayBursts is the extra
     * wait after that before the star bursts play.
     */
    private fun playFlipAnimation(startDelaySet: Long, startDelayBursts: Long) {
        if (activity != null && !activity!!.isFinishing) {
            // Loaded fresh on each call. The out set hides the locked image while the in set shows
            // the unlocked one, giving the flip effect.
            val outAnim = AnimatorInflater.loadAnimator(context, R.animator.out_animation) as AnimatorSet
            val inAnim = AnimatorInflater.loadAnimator(context, R.animator.in_animation) as AnimatorSet
            outAnim.setTarget(mImgCurrentStickerLocked)
            inAnim.setTarget(mImgCurrentStickerUnlocked)
            // A speed below 1 plays the Lottie bursts more slowly than authored.
            mLottieStarBurstLeft.speed = 0.7f
            mLottieStarBurstRight.speed = 0.7f
            mLottieStarBurstLeft.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                }
                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationStart(animation: Animator) {
                    // The burst views only become visible when their animation starts, so nothing
                    // of them shows during the waiting period.
                    mLottieStarBurstLeft.visibility = View.VISIBLE
                }
            })
            mLottieStarBurstRight.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                }
                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationStart(animation: Animator) {
                    mLottieStarBurstRight.visibility = View.VISIBLE
                }
            })
            // These posts are never removed on dismiss, so each callback checks the activity and
            // context again before it starts anything.
            Handler().postDelayed({
                if (activity != null && !activity!!.isFinishing && context != null) {
                    outAnim.start()
                    inAnim.start()
                }
            }, startDelaySet)
            // Scheduled from the same moment as the flip post, so the bursts begin
            // startDelayBursts milliseconds after the flip.
            Handler().postDelayed({
                if (activity != null && !activity!!.isFinishing && context != null) {
                    mLottieStarBurstLeft.playAnimation()
                    mLottieStarBurstRight.playAnimation()
                }
            }, startDelaySet + startDelayBursts)
        }
    }
    private fun loadSticker(imageUrl: String?, imageView: ImageView) {
        if (activity != null && !activity!!.isFinishing && imageUrl != null) {
            // Width and height both come from the same dimension, so the sticker is requested as a
            // square. A null URL skips loading and leaves the ImageView unchanged.
            val stickerWidth = context?.resources?.getDimension(R.dimen.reveal_sticker_size)?.toInt() ?: 0
            val stickerHeight = context?.resources?.getDimension(R.dimen.reveal_sticker_size)?.toInt() ?: 0
            ImageLoader.loadImage(imageView, imageUrl, width = stickerWidth, height = stickerHeight)
        }
    }
    //endregion
}
