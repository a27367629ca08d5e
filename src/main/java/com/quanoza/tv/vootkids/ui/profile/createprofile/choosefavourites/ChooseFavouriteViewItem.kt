/*
 * Renders one favourite character as a clickable card with image, title, a selection tick and a
 * background that reflects both focus and selection. bindItem stores the FavouriteItem that all
 * later state changes read, so it must run before the card is clicked or refreshed. A click flips
 * the item's mIsSelected flag, redraws the selection state and posts the item on mRxBus. Focus
 * changes restyle the font, colour and background. A D-pad down press while focused is turned into
 * a bus event instead of normal focus movement.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.choosefavourites

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnFocusChange
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.data.responseModel.profile.choosefavouritesresponse.FavouriteItem
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.util.ImageLoader

/**
 * Selectable card showing a favourite character
 */

class ChooseFavouriteViewItem : BaseCard, View.OnFocusChangeListener, View.OnClickListener {

    @BindView(R.id.character_root_view)
    lateinit var mContainer: ViewGroup
    @BindView(R.id.character_image)
    lateinit var mCharacterImage: ImageView

    @BindView(R.id.character_name)
    lateinit var mCharacterName: DroozerTextView
    @BindView(R.id.character_image_background)
    lateinit var mCharacterBackground: ImageView

    @BindView(R.id.tick_mark_container)
    lateinit var mTickmark: ImageView
    /**
     * Stays null until bindItem; updateSelectionState dereferences its flag with !!, so a null
     * item or a null flag throws there.
     */
    private var favouriteItem: FavouriteItem? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    override fun setData(item: BaseItem?) {
    }

    /**
     * connect relevant views
     * add click listeners
     * @param context context
     */
    override fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Inflating with this as root attaches the layout to the card and returns the card itself,
        // so the binding targets the card's own fields.
        val view = inflater.inflate(R.layout.view_item_choose_character, this)
        ButterKnife.bind(view)
        mContainer.setOnClickListener(this)
        // Both the inner container and the card itself forward clicks to onClick.
        setOnClickListener(this)
        // Dependency injection runs after the view setup, in the same init call the constructor
        // makes.
        DroozerApplication.getInstance().getAppComponent().inject(this)
    }


    /**
     * bind @favouriteItem to views
     * @param favouriteItem item
     */
    fun bindItem(favouriteItem: FavouriteItem) {
        this.favouriteItem = favouriteItem
        mCharacterName.setText(favouriteItem.title)
        // Selection styling is applied right after binding, so a recycled card never shows the
        // previous item's tick.
        ImageLoader.loadImage(mCharacterImage, this.favouriteItem?.imgURL)
        updateSelectionState()
    }

    override fun onClick(v: View?) {
        mTickmark.visibility = View.VISIBLE
        if (favouriteItem != null) {
            // The flag is toggled in place on the shared item, so true becomes false and false
            // becomes true, and the change is visible wherever that object is held.
            favouriteItem!!.mIsSelected = !favouriteItem!!.mIsSelected!!
        }
        updateSelectionState()
        // The event carries the same item, which now holds the new selection state.
        EventLogger.logEventWithValue(mRxBus, "profile_favourite_item_click", favouriteItem)
    }


    @OnFocusChange(R.id.character_root_view)
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Without a bound item the card always gets the unfocused style, even while focused.
        if (hasFocus && favouriteItem != null) {
            applyFocusedStyle()
        } else {
            applyUnfocusedStyle()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Key events pass through unchanged while the card is not focused.
        if (!hasFocus()) {
            return super.dispatchKeyEvent(event)
        } else if (event != null) {
            when (event.keyCode) {
                // Only the key-down half of D-pad down is consumed; the matching key-up and all
                // other keys reach the default handling.
                KeyEvent.KEYCODE_DPAD_DOWN -> if (event.action == KeyEvent.ACTION_DOWN) {
                    mRxBus.send("event_profile_favourite_key_down_focus")
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * change focussed item image and text
     */
    private fun applyFocusedStyle() {
        mCharacterName.setTextColor(resources.getColor(com.zendanor.readersdk.R.color.white))
        // The font file path is read from a string resource and loaded from assets each time focus
        // arrives.
        mCharacterName.setTypeface(Typeface.createFromAsset(mCharacterName.getResources().getAssets(), mCharacterName.getResources().getString(R.string.gt_wal_pro_black_font)))
        mCharacterBackground.setImageDrawable(mCharacterBackground.getContext().getResources().getDrawable(R.drawable.profile_background_image))


    }

    /**
     * change state of views on the basis of selection of an item.
     */
    private fun updateSelectionState() {
        // Selected items get the character background, a visible tick and white text; unselected
        // ones get the blue circle, no tick and translucent text.
        if (favouriteItem?.mIsSelected!!) {
            mCharacterBackground.setImageDrawable(mCharacterBackground.getContext().getResources().getDrawable(R.drawable.fav_character_background_image))
            mTickmark.setVisibility(View.VISIBLE)
            mCharacterName.setTextColor(mCharacterName.getResources().getColor(com.zendanor.readersdk.R.color.white))
        } else {
            mCharacterBackground.setImageDrawable(mCharacterBackground.getContext().getResources().getDrawable(R.drawable.blue_circle_shape))
            mTickmark.setVisibility(View.GONE)
            mCharacterName.setTextColor(mCharacterName.getResources().getColor(R.color.color_80ffffff))
        }
    }

    /**
     * change image and text view when focus leaves the item
     */
    private fun applyUnfocusedStyle() {
        mCharacterName.setTextColor(resources.getColor(R.color.color_80ffffff))
        mCharacterName.setTypeface(Typeface.createFromAsset(mCharacterName.getResources().getAssets(), mCharacterName.getResources().getString(R.string.gt_wal_pro_medium_font)))
        // The short-circuit means a null item falls to the else branch and gets the selected-style
        // background; only a bound, unselected item gets the blue circle.
        if (favouriteItem != null && !favouriteItem?.mIsSelected!!) {
            mCharacterBackground.setImageDrawable(mCharacterBackground.getContext().getResources().getDrawable(R.drawable.blue_circle_shape))
        } else {
            mCharacterBackground.setImageDrawable(mCharacterBackground.getContext().getResources().getDrawable(R.drawable.fav_character_background_image))
        }


    }

    /**
     * Called when the focus state of this view changes; applies the matching style.
     *
     * @param gainFocus true if the view is taking focus, false if it is losing it.
     * @param direction direction of the focus movement.
     * @param previouslyFocusedRect previously focused rectangle, or null.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // onFocusChange never reads its view argument, so passing null is enough to reuse the same
        // styling path.
        onFocusChange(null, gainFocus)
    }

}
