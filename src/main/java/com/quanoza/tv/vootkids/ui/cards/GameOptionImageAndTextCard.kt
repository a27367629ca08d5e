/*
 * Displays one quiz answer option as an image with a title. setData stores an Option and binds the
 * image, title, background, animation and horizontal padding, in that order. answerStatus selects
 * both the effect and the background drawable. For status 2, the green background and the blink
 * start only after delayMillis. The first and last options get extra outer padding when there are
 * fewer than maxAnswers options, keeping the row centred. Focus changes re-pick the background
 * only, and a click logs "event_game_option_selected" with the option through EventLogger.
 */
package com.quanoza.tv.vootkids.ui.cards

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.data.responseModel.gamification.Option
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.util.ImageLoader

class GameOptionImageAndTextCard(context: Context) : BaseCard(context), View.OnFocusChangeListener, View.OnClickListener {

    @BindView(R.id.lyt_main_container)
    lateinit var mLytMainContainer: ViewGroup

    @BindView(R.id.lyt_inner_container)
    lateinit var mLytInnerContainer: ViewGroup

    @BindView(R.id.img_option)
    lateinit var mImgOption: ImageView

    @BindView(R.id.txt_option_name)
    lateinit var mTxtOptionName: TextView

    private var option: Option? = null
    
    /**
     * Shared by the status-2 blink start and the status-2 green background, so both appear
     * together one second after binding.
     */
    private val delayMillis:Long = 1000
    private val maxAnswers = 4

    init {
        init(context)
    }

    /**
     * The container stays at half opacity for delayMillis and then blinks. Each call queues its
     * own delayed runnable.
     */
    private fun startBlinkWithDelay() {
        // Dim the container initially
        mLytMainContainer.alpha = 0.5f

        postDelayed({
            // Restore full opacity after the delay
            mLytMainContainer.alpha = 1f

            // Load and start the blink animation
            val blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blink)
            mLytMainContainer.startAnimation(blinkAnimation)
        }, delayMillis)
    }

    private fun postBounce() {
        post(Runnable {
            val bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce)
            mLytMainContainer.startAnimation(bounceAnimation)
        })
    }

    private fun postFocusBounce() {
        post {
            val bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce)
            mLytMainContainer.startAnimation(bounceAnimation)
        }
    }
    
    // Extra padding for the outer cards so that fewer than maxAnswers options stay centered
    private fun getPaddingValue() : Int {
        // Returns 0 with no option, with zero answers, or with maxAnswers or more answers. Only a
        // smaller non-zero count adds padding.
        option ?: return 0
        if (option?.totalAnswers == 0){
            return 0
        }
        if(option?.totalAnswers!! < maxAnswers){
            val cardWidth = context.resources.getDimension(R.dimen.game_option_image_and_text_background_width)
            val padding = context.resources.getDimension(R.dimen.size_6dp)
            // Half of the width of the missing cards, each counted with 6dp on both sides. For
            // example, with 2 answers, a 100px card and 6px spacing: (4-2)*(100+12)/2 = 112px on
            // each outer card.
            val value = ((maxAnswers - option?.totalAnswers!!) * ( cardWidth + (2*padding))/2)
            return value.toInt()
        }
        return 0;
    }

    private fun loadOptionImage() {
        // With no image URL, nothing is loaded and any image already in mImgOption stays.
        val optionImgUrl = option?.optionImgUrl ?: return

        val rwWidth = context.resources.getDimension(R.dimen.game_option_image_and_text_background_width).toInt()
        val rwHeight = context.resources.getDimension(R.dimen.game_option_image_and_text_background_height).toInt();

        ImageLoader.loadImage(
            mImgOption,
            optionImgUrl,
            width = rwWidth,
            height = rwHeight)
    }

    private fun updateAnimation(){
        // Alpha is reset first so a dim from an earlier status-4 bind does not carry over. Status
        // 0 and unknown statuses end here with no animation.
        mLytMainContainer.alpha = 1f
        if(option?.answerStatus == 4){
            mLytMainContainer.alpha = 0.5f
        } else if(option?.answerStatus == 1){
            postBounce()
        } else if(option?.answerStatus == 3){
            postFocusBounce()
        } else if(option?.answerStatus == 2){
            startBlinkWithDelay()
        }
    }

    private fun updatePosition() {
        // Position 0 takes the padding on its left and position totalAnswers-1 on its right. With
        // a single answer, position 0 matches the first branch, so only left padding is applied.
        if(option?.position == 0){
            mLytMainContainer.setPadding(getPaddingValue(),0,0,0);
        }else{
            if(option?.position == option?.totalAnswers?.minus(1)){
                mLytMainContainer.setPadding(0,0,getPaddingValue(),0);
            }else{
                mLytMainContainer.setPadding(0,0,0,0);
            }
        }
    }

    /**
     * The animation runs before the padding is set, and getPaddingValue reads the same option that
     * updateAnimation just used.
     */
    private fun bindView() {
        loadOptionImage()
        updateTitle()
        updateBackground()
        updateAnimation()
        updatePosition()
    }

    private fun updateBackground() {

        // Focused cards use the curve backgrounds and unfocused cards use the image-only ones.
        // Status 0 gets the same drawable in both states.
        if(hasFocus())
        {
            if(option?.answerStatus == 0){
                mLytInnerContainer.setBackgroundResource(R.drawable.curve_image_background_new)
            }else if(option?.answerStatus == 4){
                mLytInnerContainer.setBackgroundResource(R.drawable.curve_image_background_new)
            }else if(option?.answerStatus == 1){
                mLytInnerContainer.setBackgroundResource(R.drawable.curve_image_background_green)
            }else if(option?.answerStatus == 3){
                mLytInnerContainer.setBackgroundResource(R.drawable.curve_image_background_red)
            }else  if(option?.answerStatus == 2){
                // The green background is applied after delayMillis, at the same moment
                // startBlinkWithDelay restores opacity and starts the blink.
                postDelayed({
                    mLytInnerContainer.setBackgroundResource(R.drawable.curve_image_background_green)
                },delayMillis)
            }
        }else{
            if(option?.answerStatus == 0){
                mLytInnerContainer.setBackgroundResource(R.drawable.curve_image_background_new)
            }else if(option?.answerStatus == 4){
                mLytInnerContainer.setBackgroundResource(R.drawable.bg_game_option_image_only)
            }else if(option?.answerStatus == 1){
                mLytInnerContainer.setBackgroundResource(R.drawable.bg_game_option_image_only_green)
            }else if(option?.answerStatus == 3){
                mLytInnerContainer.setBackgroundResource(R.drawable.bg_game_option_image_only_red)
            }else  if(option?.answerStatus == 2){
                postDelayed({
                    mLytInnerContainer.setBackgroundResource(R.drawable.bg_game_option_image_only_green)
                },delayMillis)
            }
        }
    }

    private fun updateTitle() {
        mTxtOptionName.text = option?.title?:""
    }

    override fun init(context: Context?) {
        val view = LayoutInflater.from(context).inflate(R.layout.card_game_option_image_and_text, this)
        ButterKnife.bind(this, view)

        isClickable = true
        mLytMainContainer.setOnClickListener(this)
        setOnClickListener(this)

        DroozerApplication.getInstance().appComponent.inject(this)
    }

    override fun onClick(v: View?) {
        // The current option, possibly null, is passed as the event value on mRxBus.
        EventLogger.logEventWithValue(mRxBus, "event_game_option_selected", option)
    }

    /**
     * Only the background depends on focus, so no animation or padding is redone here.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        updateBackground()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Sends the card's own focus change through the same handler. The null View is never read.
        onFocusChange(null,gainFocus)
    }

    override fun setData(item: BaseItem?) {
        // Items of any other BaseItem type are ignored, and the previously bound option stays.
        if(item is Option){
            option = item
            bindView()
        }
    }
}
