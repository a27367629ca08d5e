/*
 * Renders one home-row character card. setData stores a HomeRowItem and binds its name, background
 * tint, image, padding and premium crown. Focus changes switch the card between a taller focused
 * look, with the name and focus background shown, and a shorter unfocused look. Focus on the inner
 * container (wired through ButterKnife) and focus on the card itself both reach the same handler.
 * A click sends a HomeRowState carrying the current item on mRxBus.
 */
package com.quanoza.tv.vootkids.ui.cards

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnFocusChange

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.events.payload.HomeRowState
import com.quanoza.tv.vootkids.util.ImageLoader
import com.quanoza.tv.vootkids.util.SessionPrefs

class CharacterCardView(context: Context) : BaseCard(context), View.OnFocusChangeListener, View.OnClickListener{

    @BindView(R.id.lyt_container)
    lateinit var mContainer: ViewGroup

    @BindView(R.id.lyt_contents)
    lateinit var mLytContents: ViewGroup

    @BindView(R.id.img_focus_background)
    lateinit var mImgFocusBackground: ImageView


    @BindView(R.id.img_character)
    lateinit var mImgCharacter: ImageView

    @BindView(R.id.img_character_background)
    lateinit var mImgCharacterBackground: ImageView

    @BindView(R.id.txt_character_name)
    lateinit var mTxtCharacterName: TextView

    @BindView(R.id.img_crown)
    lateinit var mCrownIcon : ImageView

    /**
     * Stays null until setData receives a HomeRowItem. Every binding step reads it through safe
     * calls, so a null item gives an empty name, a white tint and a hidden crown.
     */
    private var rowItem: HomeRowItem? = null

    init {
        // The layout must be inflated and bound here, before setData, because binding writes to
        // lateinit views that exist only after ButterKnife.bind.
        init(context)
    }

    private fun loadCharacterImage() {

        val rwWidth = context.resources.getDimension(R.dimen.character_card_width).toInt()
        val rwHeight = context.resources.getDimension(R.dimen.character_card_height).toInt();

        ImageLoader.loadImage(mImgCharacter,
                rowItem?.imgURL ,
                width = rwWidth,
                height = rwHeight)
    }

    private fun updateCrownVisibility(){
        // The crown shows only for a premium item when the session has no active subscription. A
        // null item or a null isPremium fails the == true check and hides it.
        if(!SessionPrefs.isActiveSubscription && rowItem?.isPremium == true){
            mCrownIcon.visibility = View.VISIBLE
        }else{
            mCrownIcon.visibility = View.GONE
        }
    }

    private fun bindContent(){
        // Clips the contents to their background outline, so the rounded-corner drawables set on
        // focus change also trim the image.
        mLytContents.setClipToOutline(true)
        rowItem?.title.also {
            if (it != null)
                mTxtCharacterName.text = it
            else
                mTxtCharacterName.text = ""
        }

        try{
            // Color.parseColor throws on an unrecognised string such as "white1". The catch then
            // falls back to the same white used when imgBgColor is null.
            mImgCharacterBackground.setColorFilter(Color.parseColor(rowItem?.imgBgColor ?: "#ffffff"))
        }catch (e: Exception){
            mImgCharacterBackground.setColorFilter(Color.parseColor("#ffffff"))
        }


        loadCharacterImage()
        updatePadding()
        updateCrownVisibility()
    }

    private fun updatePadding(){
        val horizontalPadding = context.resources.getDimension(R.dimen.section_item_horizontal_spacing).toInt()

        // Program-info and player rows get no top padding. Other rows get 30dp, but only while
        // unfocused.
        val verticalPadding = if(rowItem?.isProgramInfo == true || rowItem?.isPlayer == true){
            0;
        }else{
            context.resources.getDimension(R.dimen.size_30dp).toInt();
        }

        // hasFocus() is also true when a child such as mContainer holds focus. It is read at call
        // time, so calling this from the posted focus runnable sees the settled state.
        if(hasFocus()){
            mContainer.setPadding(horizontalPadding,0,horizontalPadding,0);
        }else{
            mContainer.setPadding(horizontalPadding,verticalPadding,horizontalPadding,0);
        }
    }

    override fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.card_character, this)
        ButterKnife.bind(this, view)

        isClickable = true
        mContainer.setOnClickListener(this)
        setOnClickListener(this)

        DroozerApplication.getInstance().appComponent.inject(this)
    }

    override fun onClick(view: View) {
        mRxBus.send(HomeRowState(rowItem))
    }

    @OnFocusChange(R.id.lyt_container)
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Posting defers the change to the next pass of the UI thread's message loop, so
        // hasFocus() inside updatePadding reflects the finished focus change.
        post(Runnable {
            if(hasFocus){
                mImgFocusBackground.visibility = View.VISIBLE
                mTxtCharacterName.visibility = View.VISIBLE
                // The height is swapped between the focused and unfocused card dimensions, and the
                // top padding is dropped while focused.
                mContainer.layoutParams.height = context.resources.getDimension(R.dimen.character_card_focused_height).toInt()
                mLytContents.setBackgroundResource(R.drawable.rounded_corner_transparent_background)
            }else{
                mImgFocusBackground.visibility = View.GONE
                mTxtCharacterName.visibility = View.GONE
                mContainer.layoutParams.height = context.resources.getDimension(R.dimen.character_card_height).toInt()
                mLytContents.setBackgroundResource(R.drawable.rounded_corner_white_background)
            }
            updatePadding();
        })
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Routes the card's own focus change into the same handler as the container's listener.
        // The View argument is null because the handler never reads it.
        onFocusChange(null,gainFocus)
    }

    override fun setData(item: BaseItem?) {
        if(item is HomeRowItem){
            this.rowItem = item
            bindContent();
        }
    }
}
