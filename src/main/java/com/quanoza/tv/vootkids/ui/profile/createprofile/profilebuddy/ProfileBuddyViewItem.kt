/*
 * Draws one buddy card in the buddy row and reports key presses and taps. bind loads the image
 * and, for the card at ProfileBuddyItem.selectedPosition, takes focus once per screen and shows
 * the enlarged highlight unless a card has already had focus. Focus changes from either the root
 * view or the card itself enlarge or restore the image and show or hide its background. A down key
 * on the focused card emits eventProfileBuddyKeyDownFocus, which color swatches answer by
 * requesting focus, and logs "profile_buddy_click", on which the list fragment moves the
 * selection; a tap logs "profile_buddy_clicked" instead.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy

import android.content.Context
import android.graphics.Rect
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
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.util.ImageLoader
import com.quanoza.tv.vootkids.util.config.AppConstants

class ProfileBuddyViewItem(context: Context) : BaseCard(context), View.OnFocusChangeListener, View.OnClickListener {

    @BindView(R.id.buddy_image)
    lateinit var mBuddyImage: ImageView

    @BindView(R.id.buddy_image_background)
    lateinit var mBuddyImageBackGround: ImageView

    @BindView(R.id.profile_buddy_root_view)
    lateinit var mRootView: ViewGroup

    private var profileBuddyItem: ProfileBuddyItem? = null

    init {
        init(context)
    }

    override fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.viewitem_profile_buddy, this)
        ButterKnife.bind(view)
        setOnClickListener(this)
        // Both the card and its root view get the click listener, so a tap on either reaches
        // onBuddyTapped.
        mRootView.setOnClickListener(this)
        DroozerApplication.instance.appComponent.inject(this)
    }

    fun bind(profileBuddyItem: ProfileBuddyItem) {
        this.profileBuddyItem = profileBuddyItem
        ImageLoader.loadImage(mBuddyImage, this.profileBuddyItem?.imageUrl)
        profileBuddyItem?.let {
            if (profileBuddyItem.position == ProfileBuddyItem.selectedPosition) {
                if (ProfileBuddyItem.focusEnabled) {
                    // The request is posted so it runs after layout; focusEnabled then turns
                    // false, so later rebinds after a selection change do not pull focus back
                    // until the fragment's onCreate resets it.
                    post {
                        requestFocus()
                        ProfileBuddyItem.focusEnabled = false
                    }
                }
                // Once any card has had focus this static flag is true, so the bind-time highlight
                // gives way to the focus highlight; the color swatch's focus handler clears the
                // flag again.
                if (ProfileBuddyItem.isFocusRequested.not()) {
                    mBuddyImage.scaleX = 1.4F
                    mBuddyImage.scaleY = 1.4F
                    mBuddyImageBackGround.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun setData(item: BaseItem) {}

    @OnFocusChange(R.id.profile_buddy_root_view)
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Focus changes before the first bind are ignored, because there is no item yet.
        profileBuddyItem?.let {
            if (hasFocus) {
                // A scale of 1.4 enlarges the image by 40 percent around its center.
                ProfileBuddyItem.isFocusRequested = true
                mBuddyImage.scaleX = 1.4F
                mBuddyImage.scaleY = 1.4F
                mBuddyImageBackGround.visibility = View.VISIBLE
            } else {
                mBuddyImage.scaleX = 1F
                mBuddyImage.scaleY = 1F
                // INVISIBLE rather than GONE keeps the background's layout space, so the card does
                // not shift when focus leaves.
                mBuddyImageBackGround.visibility = View.INVISIBLE
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Cards without focus pass every key through unchanged.
        if (!hasFocus()) {
            return super.dispatchKeyEvent(event)
        }
        if (event != null) {
            // Only ACTION_DOWN counts, so one press sends one event instead of two. Returning true
            // consumes the key, so default down navigation does not run, and focus moves only
            // through the emitted event.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.action == KeyEvent.ACTION_DOWN) {
                mRxBus.emit(AppConstants.eventProfileBuddyKeyDownFocus)
                onBuddyPressed()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun onBuddyPressed() {
        mBuddyImageBackGround.visibility = View.VISIBLE
        EventLogger.logEventWithValue(mRxBus, "profile_buddy_click", profileBuddyItem)
    }

    private fun onBuddyTapped() {
        mBuddyImageBackGround.visibility = View.VISIBLE
        EventLogger.logEventWithValue(mRxBus, "profile_buddy_clicked", profileBuddyItem)
    }

    override fun onClick(v: View?) {
        onBuddyTapped()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // The card's own focus changes go through the same handler as the root view's, so both
        // paths update the highlight the same way.
        onFocusChange(null, gainFocus)
    }
}
