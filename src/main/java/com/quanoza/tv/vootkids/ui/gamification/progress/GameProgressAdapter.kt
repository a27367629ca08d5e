/*
 * Draws a zig-zag progress track of laps and levels for a TV screen. Items alternate between two
 * mirrored layouts by position parity. onBindViewHolder runs a fixed sequence of helpers on each
 * holder, and these style the connecting links, icon and info button from the item's own status
 * and its neighbours' status. Status 30 selects the unlocked, theme-coloured look, and hexColor
 * supplies that theme colour. Clicks and focus changes go to the GameProgressListener, and focus
 * also scales the icon and button and swaps the button style.
 */
package com.quanoza.tv.vootkids.ui.gamification.progress

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseModel
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap
import com.quanoza.tv.vootkids.data.responseModel.gamification.Level
import com.quanoza.tv.vootkids.data.responseModel.gamification.Trophy
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.ImageLoader

/**
 * RecyclerView Adapter which returns [View]
 * R.layout.item_game_progress_top_bottom or item_game_progress_bottom_top according to view type
 * */

class GameProgressAdapter(
        private var mItemList: ArrayList<BaseModel>?,
        private var trophies: List<Trophy>?,
        private var hexColor: String?,
        private var gameProgressListener: GameProgressListener) : RecyclerView.Adapter<GameProgressRecyclerViewHolder>() {

    /**
     * Values returned by getItemViewType and compared by onCreateViewHolder and every link helper,
     * so the two must stay distinct.
     */
    private var viewTypeTop = 0
    private val viewTypeBottom = 1

    /**
     * Returns count of items to be bound
     */
    override fun getItemCount(): Int {
        return mItemList?.size ?: 0
    }

    /**
     * Returns the view type for the item at [position]:
     * even positions are top, odd positions are bottom
     */
    override fun getItemViewType(position: Int): Int {
        // Example: with 5 items, positions 0, 2 and 4 are top and 1 and 3 are bottom, so the last
        // item is a top item when the count is odd and a bottom item when it is even.
        return if (position % 2 == 0) {
            viewTypeTop
        } else viewTypeBottom
    }

    /**
     * Binds [BaseModel] to [GameProgressRecyclerViewHolder] along with item position
     */
    override fun onBindViewHolder(holder: GameProgressRecyclerViewHolder, position: Int) {
        // holds data item corresponding to the position
        val data = mItemList?.get(position)
        // Data item is check against null on safe basis
        data?.let { model ->

            /* Hides the top link for the first and last view */
            hideEdgeTopLink(model, position, holder)
            /* Hides bottom link for the last view */
            updateBottomLinkVisibility(model, position, holder)
            /* Update height of top link according to the layout orientation */
            applyTopLinkHeight(model, position, holder)
            /* Update appearance according to status */
            applyTopLinkTint(model, position, holder)
            // Must follow applyTopLinkTint only by convention; each tint helper sets its own link
            // and does not depend on the other.
            applyBottomLinkTint(model, position, holder)
            /* Update margin of the top link according to item type */
            applyTopLinkMargin(model, holder)
            // Sizing happens before the background and image are applied, so they are drawn at the
            // size that matches the item type.
            applyIconLayoutParams(model, holder)
            /* Update background of icon view */
            applyIconBackground(model, holder)
            /* Loads the icon image from image url */
            loadIconImage(model, holder)
            /* Animates the view according to focus change */
            bindFocusListener(model, position, holder)
            /* Handles onClick behavior on this view */
            bindClickListener(model, holder)
            /* Update button style according to item status */
            applyButtonStyle(model, holder)
            /* Update button text */
            bindButtonText(model, holder)
        }
    }

    /**
     * Inflates [View] with id R.layout.item_game_progress_top_bottom or
     * R.layout.item_game_progress_bottom_top according to [Int]
     * @param viewType for deciding which [View] is to be inflated
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameProgressRecyclerViewHolder {
        // Consecutive items get mirrored layouts, which produces the up-and-down path between
        // icons.
        val root: View = if (viewType == viewTypeTop) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_game_progress_top_bottom,
                    parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.item_game_progress_bottom_top,
                    parent, false)
        }
        return GameProgressRecyclerViewHolder(root)
    }

    /**
     * INVISIBLE keeps the link's space, so icons stay aligned when a link is hidden. Example: with
     * 4 items, position 3 is a bottom item and loses its top link. With 5 items, position 4 is a
     * top item and keeps it, while updateBottomLinkVisibility hides its bottom link instead.
     */
    private fun hideEdgeTopLink(model: BaseModel, position: Int,
                                holder: GameProgressRecyclerViewHolder) {
        if (getItemViewType(position) == viewTypeTop && position == 0) {
            // Hides only the top link for first item
            holder.mImgTopLink.visibility = View.INVISIBLE
        } else if (getItemViewType(position) == viewTypeBottom && position == itemCount - 1) {
            /* Hides top link for last item */
            holder.mImgTopLink.visibility = View.INVISIBLE
        } else {
            // Resetting to visible matters because a recycled holder may arrive still hidden from
            // an edge position.
            holder.mImgTopLink.visibility = View.VISIBLE
        }
    }

    /* Status 30 marks a completed item; items that are neither lap nor level report 10 */
    private fun getItemStatus(model: BaseModel): Int? {
        // A Lap or Level with a null status returns null, which never equals 30, so it is treated
        // as not completed.
        return when (model) {
            is Lap -> model.status
            is Level -> model.status
            else -> 10
        }
    }

    /**
     * A top item colours its bottom link from the next item's status, and a bottom item uses its
     * own status. Example: a top item at 0 followed by a status-30 item at 1 gets the theme
     * colour, and otherwise it gets dark blue.
     */
    private fun applyBottomLinkTint(model: BaseModel, position: Int,
                                    holder: GameProgressRecyclerViewHolder) {
        val context = holder.mImgTopLink.context
        var themeColor: Int = getThemeColor(context)
        var inactiveColor: Int = ContextCompat.getColor(holder.mImgTopLink.context, R.color.game_progress_link_dark_blue)
        if (getItemViewType(position) == viewTypeTop && position < itemCount - 1) {
           // itemCount is 0 when the list is null, so reaching this line means the list exists and
           // position + 1 is within it.
           val nextItemStatus = getItemStatus(mItemList!![position + 1])
           if (nextItemStatus == 30) {
               // mutate() gives this view its own drawable state, so the colour filter does not
               // spread to other views that inflated the same resource.
               holder.mImgBottomLink.background.mutate().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP)
               return
           }
        }
        if (getItemViewType(position) == viewTypeBottom) {
            val status = getItemStatus(model)
            if (status == 30) {
                holder.mImgBottomLink.background.mutate().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP)
                return
            }
        }
        // Reached for any item whose relevant status is not 30, including the last top item, whose
        // bottom link is hidden anyway.
        holder.mImgBottomLink.background.mutate().setColorFilter(inactiveColor, PorterDuff.Mode.SRC_ATOP)
    }

    private fun updateBottomLinkVisibility(model: BaseModel, position: Int,
                                           holder: GameProgressRecyclerViewHolder) {
        // Only the last item can lose its bottom link, and only when it is a top item, which
        // happens when the count is odd.
        if (getItemViewType(position) == viewTypeTop && position == itemCount - 1) {
            holder.mImgBottomLink.visibility = View.INVISIBLE
        } else {
            holder.mImgBottomLink.visibility = View.VISIBLE
        }
    }

    /**
     * Completed items show the sticker or level name, with an empty string when that name is null.
     * Other items show the placeholder filled with minAnswerCount. Types other than Lap and Level
     * keep whatever text the recycled button had.
     */
    private fun bindButtonText(model: BaseModel, holder: GameProgressRecyclerViewHolder) {
        if (model is Lap) {
            if (model.status == 30) {
                holder.mBtnInfo.text = model.sticker?.stickerName ?: ""
            } else {
                holder.mBtnInfo.text = holder.mBtnInfo.context.getString(
                        R.string.questions_placeholder,
                        "${model.minAnswerCount}")
            }
        } else if (model is Level) {
            if (model.status == 30) {
                holder.mBtnInfo.text = model.levelName ?: ""
            } else {
                holder.mBtnInfo.text = holder.mBtnInfo.context.getString(
                        R.string.questions_placeholder,
                        "${model.minAnswerCount}")
            }
        }
    }

    /**
     * Used only while the icon has focus; on focus loss, bindFocusListener restores the
     * status-based style through applyButtonStyle.
     */
    private fun applySelectedButtonStyle(holder: GameProgressRecyclerViewHolder) {
        holder.mBtnInfo.setBackgroundResource(R.drawable.btn_selected_bg)
        holder.mBtnInfo.setTextColor(ContextCompat.getColor(holder.mBtnInfo.context,
                R.color.dark_blue_grey))
    }

    /**
     * Both branches request the same carousel dimensions and differ only in where the URL comes
     * from, which is the sticker for a lap and the matched trophy for a level, each chosen by
     * status.
     */
    private fun loadIconImage(model: BaseModel, holder: GameProgressRecyclerViewHolder) {
        if (model is Lap) {
            val width: Int = holder.mImgIcon.context.resources.getDimension(R.dimen.carousel_width).toInt()
            val height: Int = holder.mImgIcon.context.resources.getDimension(R.dimen.carousel_height).toInt()
            ImageLoader.loadImage(holder.mImgIcon,
                    getStickerUrl(model),
                    width = width, height = height)
        } else if (model is Level) {
            val width: Int = holder.mImgIcon.context.resources.getDimension(R.dimen.carousel_width).toInt()
            val height: Int = holder.mImgIcon.context.resources.getDimension(R.dimen.carousel_height).toInt()
            ImageLoader.loadImage(holder.mImgIcon,
                    getTrophyUrl(model),
                    width = width, height = height)
        }
    }

    /**
     * Laps get a completed or incomplete selector background, and only the completed one has its
     * stroke recoloured. Levels have their background cleared, because a recycled holder may still
     * hold a lap selector.
     */
    private fun applyIconBackground(model: BaseModel, holder: GameProgressRecyclerViewHolder) {
        if (model is Lap) {
            if (model.status == 30) {
                holder.mImgIcon.setBackgroundResource(R.drawable.game_progress_completed_sticker_selector)
                // Must run after setBackgroundResource, because it edits the drawable that call
                // just installed.
                applyCompletedStroke(holder.mImgIcon)
            } else {
                holder.mImgIcon.setBackgroundResource(
                        R.drawable.game_progress_incompleted_sticker_selector)
            }
        } else if (model is Level) {
            holder.mImgIcon.background = null
        }
    }

    /**
     * Mutates the StateListDrawable, reads its container state, treats child 1 as a
     * GradientDrawable and sets a 5dp stroke in hexColor. A failed cast, a missing child or an
     * unparsable hexColor is caught and logged, which leaves the selector as inflated. Unlike
     * getThemeColor, this path has no fallback colour.
     */
    private fun applyCompletedStroke(view: View) {
        try {
            val background = view.background.mutate() as StateListDrawable
            val gradient = background.constantState as DrawableContainer.DrawableContainerState
            val gradientDrawable = gradient.children[1] as GradientDrawable
            gradientDrawable.setStroke(view.resources.getDimension(R.dimen.size_5dp).toInt(), Color.parseColor(hexColor))
        } catch (error: Exception) {
            DebugLog.logException(error)
        }
    }

    /**
     * The lambda captures the model bound at this time, and rebinding the holder replaces it. The
     * trophy URL is computed at click time from the level's status. Types other than Lap and Level
     * do nothing on click.
     */
    private fun bindClickListener(model: BaseModel, holder: GameProgressRecyclerViewHolder) {
        holder.mImgIcon.setOnClickListener({ view ->
            if (model is Lap) {
                gameProgressListener.onLapClicked(model)
            } else if (model is Level) {
                gameProgressListener.onLevelClicked(model, getTrophyUrl(model))
            }
        })
    }

    /**
     * The position is captured at bind time. On focus the icon and button grow, and the button
     * takes the selected style. On blur both scale back to 1.0 and the status style returns.
     */
    private fun bindFocusListener(model: BaseModel, position: Int,
                                  holder: GameProgressRecyclerViewHolder) {
        holder.mImgIcon.setOnFocusChangeListener({ view, hasFocus ->
            if (hasFocus && position == 0) {
                // Notifies the listener when the first item gains focus
                gameProgressListener.onFirstItemFocused()
            }
            // Levels scale to 1.1 and laps to 1.3. A pivotY equal to the icon's measured height
            // anchors the growth at its bottom edge, so it expands upward.
            animateScale(holder.mImgIcon, hasFocus, if (model is Level) 1.1f else 1.3f,
                    holder.mImgIcon.measuredHeight)
            // The button's vertical pivot comes from the icon's height, not the button's own.
            animateScale(holder.mBtnInfo, hasFocus, 1.1f, holder.mImgIcon.measuredHeight / 2)
            if (hasFocus) {
                applySelectedButtonStyle(holder)
            } else {
                applyButtonStyle(model, holder)
            }
        })
    }

    /**
     * Laps are square at the sticker size, and levels use the trophy width and height. Other types
     * keep the size left on the recycled view.
     */
    private fun applyIconLayoutParams(model: BaseModel, holder: GameProgressRecyclerViewHolder) {
        var layoutParams = holder.mImgIcon.layoutParams
        if (model is Lap) {
            var size: Int = holder.mImgIcon.context.resources.getDimension(R.dimen.game_progress_sticker_size).toInt()
            layoutParams.height = size
            layoutParams.width = size
        } else if (model is Level) {
            layoutParams.width = holder.mImgIcon.context.resources.getDimension(
                    R.dimen.game_progress_trophy_width).toInt()
            layoutParams.height = holder.mImgIcon.context.resources.getDimension(
                    R.dimen.game_progress_trophy_height).toInt()
        }
        // Assigning the params back makes the view request a new layout, so the new size takes
        // effect.
        holder.mImgIcon.layoutParams = layoutParams
    }

    /**
     * A null status or any value other than 30 gives the locked URL. A missing sticker gives null.
     */
    private fun getStickerUrl(lap: Lap): String? {
        return if (lap.status != null && lap.status == 30) {
            lap.sticker?.unlockedUrl
        } else {
            lap.sticker?.lockedUrl
        }
    }

    /**
     * Parsed on every call. A null or empty hexColor, or an unparsable one such as "not-a-colour",
     * falls back to the watermelon resource colour, and the parse error is logged.
     */
    private fun getThemeColor(context: Context): Int {
        if (!TextUtils.isEmpty(hexColor)) {
            try {
                return Color.parseColor(hexColor)
            } catch (error: Exception) {
                DebugLog.logException(error)
            }
        }
        return ContextCompat.getColor(context, R.color.watermelon)
    }

    /**
     * Linear scan that returns the first trophy whose levelNum matches refCode, ignoring case; two
     * null values also count as equal. Returns null when there are no trophies or no match.
     */
    private fun getTrophyUrl(level: Level): String? {
        if (trophies != null && trophies!!.isNotEmpty()) {
            for (trophy: Trophy in trophies!!) {
                if (level.refCode.equals(trophy.levelNum, ignoreCase = true)) {
                    return if (level.status != null && level.status == 30) {
                        trophy.unlockedUrl
                    } else { /* Return locked url if status does not equal completed */
                        trophy.lockedUrl
                    }
                }
            }
        }
        return null
    }

    /**
     * Levels and laps that sit next to a level get a zero-height top link, and other laps get the
     * small link height. Example: for [Lap, Level, Lap], position 0 gets the small height,
     * position 1 is a level and gets 0, and position 2 is a top lap after a level and gets 0.
     */
    private fun applyTopLinkHeight(model: BaseModel, position: Int,
                                   holder: GameProgressRecyclerViewHolder) {
        var linkHeight: Int = holder.mImgTopLink.context.resources.getDimension(R.dimen.game_progress_small_link_height).toInt()
        var layoutParams: ViewGroup.LayoutParams? = holder.mImgTopLink.layoutParams
        if (model is Lap) {
            if (getItemViewType(position) == viewTypeTop && position > 0
                    && mItemList!![position - 1] is Level) {
                /* Hides top link of a top item when the previous item is a level */
                layoutParams!!.height = 0
                // Written back before returning early, so the zero height still takes effect.
                holder.mImgTopLink.layoutParams = layoutParams
                return
            } else if (getItemViewType(position) == viewTypeBottom && position < itemCount - 1
                    && mItemList!![position + 1] is Level) {
                /* Hides top link of a bottom item when the next item is a level */
                layoutParams!!.height = 0
            } else {
                layoutParams!!.height = linkHeight
            }
        } else if (model is Level) {
            layoutParams!!.height = 0
        }
        // Types other than Lap and Level reach here with their params unchanged.
        holder.mImgTopLink.layoutParams = layoutParams
    }

    /**
     * Completed items get the red button background tinted with the theme colour, and other
     * statuses get the plain shape background. The text is set to white in both cases.
     */
    private fun applyButtonStyle(model: BaseModel, holder: GameProgressRecyclerViewHolder) {
        when (getItemStatus(model)) {
            30 -> {
                holder.mBtnInfo.setBackgroundResource(R.drawable.btn_bg_red)
                // mutate() keeps the tint on this button only, instead of on every user of the
                // btn_bg_red drawable.
                holder.mBtnInfo.background.mutate().setColorFilter(getThemeColor(holder.mBtnInfo.context),
                        PorterDuff.Mode.SRC_ATOP)
            }
            else -> {
                holder.mBtnInfo.setBackgroundResource(R.drawable.shape_button_background)
            }
        }
        holder.mBtnInfo.setTextColor(ContextCompat.getColor(holder.mBtnInfo.context, com.zendanor.readersdk.R.color.white))
    }

    /**
     * Laps get a 20dp bottom margin, and every other type gets half the trophy height. The link's
     * params must be MarginLayoutParams, or the cast throws, and nothing here catches it.
     */
    private fun applyTopLinkMargin(model: BaseModel, holder: GameProgressRecyclerViewHolder) {
        var margin: Int
        if (model is Lap) {
            margin = holder.mImgTopLink.context.resources.getDimension(R.dimen.size_20dp).toInt()
        } else {
            margin = (holder.mImgTopLink.context.resources.getDimension(
                    R.dimen.game_progress_trophy_height) / 2).toInt()
        }
        val layoutParams = holder.mImgTopLink.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, 0, margin)
        holder.mImgTopLink.layoutParams = layoutParams
    }

    /**
     * Mirrors applyBottomLinkTint: a top item uses its own status and a bottom item uses the next
     * item's status. Example: a bottom item at 1 followed by a status-30 item at 2 gets the theme
     * colour, and otherwise it gets light blue.
     */
    private fun applyTopLinkTint(model: BaseModel, position: Int,
                                 holder: GameProgressRecyclerViewHolder) {
        var context = holder.mImgTopLink.context
        var themeColor: Int = getThemeColor(context)
        var inactiveColor: Int = ContextCompat.getColor(holder.mImgTopLink.context,
                R.color.game_progress_link_light_blue)
        if (getItemViewType(position) == viewTypeTop) {
            if (getItemStatus(model) == 30) {
                holder.mImgTopLink.background.mutate().setColorFilter(themeColor,
                        PorterDuff.Mode.SRC_ATOP)
                return
            }
        }
        if (getItemViewType(position) == viewTypeBottom && position < itemCount - 1) {
            val nextItemStatus = getItemStatus(mItemList!![position + 1])
            if (nextItemStatus == 30) {
                holder.mImgTopLink.background.mutate().setColorFilter(themeColor,
                        PorterDuff.Mode.SRC_ATOP)
                return
            }
        }
        holder.mImgTopLink.background.mutate().setColorFilter(inactiveColor, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Unfocused views return to scale 1.0. pivotX is the view's horizontal centre, and every scale
     * change animates over 100 ms.
     */
    protected fun animateScale(view: View?, hasFocus: Boolean, scaleValue: Float, pivot: Int) {
        var scale = if (hasFocus) scaleValue else 1.0f
        view?.pivotY = pivot.toFloat()
        view?.pivotX = (view.measuredWidth / 2).toFloat()
        view?.animate()?.scaleX(scale)?.scaleY(scale)?.setDuration(100)?.start()
    }
}
