/*
 * Draws one color swatch in the buddy color row and reports when it is picked. Binding tints the
 * swatch image with the item's color code and sets right padding for the last entry, and
 * updateSelection shows or hides the background highlight and records the choice on the Color. A
 * click stores this position in the shared Color.lastPosition and sends
 * "event_profile_color_click" with the color over the injected relay. Focus enlarges the swatch
 * and shows the highlight; losing focus shrinks it and hides the highlight unless the color is
 * marked selected. When eventProfileBuddyKeyDownFocus reaches onEventTrigger, the swatch requests
 * focus.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseViewHolder
import com.quanoza.tv.vootkids.data.responseModel.profile.avatarsResponse.Color
import com.quanoza.tv.vootkids.events.EventListener
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.events.EventRelay
import com.quanoza.tv.vootkids.util.config.AppConstants
import javax.inject.Inject

class ProfileBuddyColorViewHolder(context: Context, view: View, rxBus: EventRelay) : BaseViewHolder(context, view), EventListener {

    @Inject
    lateinit var mRxBus: EventRelay

    @BindView(R.id.buddy_color_background)
    lateinit var mBackground: ImageView

    @BindView(R.id.buddy_color_image)
    lateinit var mImageColor: ImageView

    @BindView(R.id.buddy_color_container)
    lateinit var mContainer: ViewGroup

    private var color: Color? = null
    private var selected: Boolean? = false

    init {
        // Views and the relay are bound in init so they exist before any bind, click or focus
        // callback touches them.
        injectDependencies(view)
    }

    private fun injectDependencies(view: View) {
        ButterKnife.bind(this, view)
        DroozerApplication.instance.appComponent
            .inject(this)
    }

    /**
     * The adapter calls this right after onBindData, so color is the entry just bound; before any
     * bind, color is null and only the visibility changes.
     */
    fun updateSelection(isSelected: Boolean) {
        color?.isSelected = isSelected
        if (isSelected) {
            mBackground.visibility = View.VISIBLE
        } else {
            mBackground.visibility = View.GONE
        }
    }

    override fun <T : Any?> onBindData(item: T, position: Int) {
        color = item as Color
        val drawable = mImageColor.drawable
        // MULTIPLY scales the drawable's pixels channel by channel by the parsed color, so white
        // areas take the color exactly and darker areas stay darker.
        drawable.setColorFilter(
            android.graphics.Color.parseColor(color?.colorCode),
            PorterDuff.Mode.MULTIPLY
        )
        // Only the last swatch gets size_8dp of right padding so the row ends with a gap; the else
        // branch resets padding because a recycled holder keeps whatever padding it had before.
        if (color?.isLastItem == true) {
            mContainer.setPadding(
                0,
                0,
                mContainer.context.resources.getDimension(R.dimen.size_8dp).toInt(),
                0
            )
        } else {
            mContainer.setPadding(0, 0, 0, 0)
        }
    }

    @OnClick(R.id.buddy_color_container)
    fun onClick() {
        mBackground.visibility = View.VISIBLE
        // The position is stored statically; other holders only see the change when they are
        // rebound, since this click does not notify the adapter.
        Color.lastPosition = adapterPosition
        EventLogger.logEventWithValue(mRxBus, "event_profile_color_click", color)
    }

    override fun onEventTrigger(event: Any?) {
        if (event == AppConstants.eventProfileBuddyKeyDownFocus) mContainer.requestFocus()
    }

    @OnFocusChange(R.id.buddy_color_container)
    @JvmName("onFocusChange\$app_androidTvProductionRelease")
    internal fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Clearing this flag lets a rebound buddy card at the selected position show its
            // enlarged highlight again, because ProfileBuddyViewItem.bind checks isFocusRequested.
            ProfileBuddyItem.isFocusRequested = false
            view.scaleX = 1.1f
            view.scaleY = 1.1f
            mBackground.apply {
                visibility = View.VISIBLE
            }
        } else {
            view.scaleX = 1f
            view.scaleY = 1f
            // A selected color keeps its highlight after focus leaves, so the current choice stays
            // visible.
            if (!color?.isSelected!!) mBackground.visibility = View.GONE
        }
    }
}
