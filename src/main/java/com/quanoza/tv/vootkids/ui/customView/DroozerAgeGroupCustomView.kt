/*
 * Shows one selectable age-group tile whose background and group image switch between unselected,
 * focused and selected drawables. The constructor reads the group id from styled attributes, then
 * inflates the layout and binds the child views, so the bound fields are usable only once init has
 * finished. Focus changes on the background or root container go to applyFocusState. Clicks on the
 * background go to setSelection, which keeps the tick mark and mIsSelected in step and then
 * redraws.
 */
package com.quanoza.tv.vootkids.ui.customView

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.quanoza.atv.vootkids.R

class DroozerAgeGroupCustomView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Set only by setSelection. When the tile loses focus, this flag decides whether the selected
     * or the unselected drawables are shown.
     */
    var mIsSelected: Boolean = false

    /**
     * Picks which pair of group drawables is shown: ids 2 and 3 have their own pair, and any other
     * value falls back to the default pair. setSelection also compares it with clickedId.
     */
    var mGroupId: Int = 0

    @BindView(R.id.age_group_background) lateinit var mAgeGroupBackGround: ImageView
    @BindView(R.id.age_group_name) lateinit var mAgeGroupName: DroozerTextView
    @BindView(R.id.age_group_tick_mark_container) lateinit var mAgeGroupTickMark: ImageView
    @BindView(R.id.age_group_image) lateinit var mGroupImage: ImageView
    @BindView(R.id.age_group_root_view) lateinit var mGroupViewContainer: RelativeLayout


    private val attributes: TypedArray


    init {
        attributes = context.obtainStyledAttributes(attrs, R.styleable.DroozerAgeGroupCustomView)
        // Age group id comes from the first styleable attribute, defaulting to 1
        mGroupId = attributes.getInt(0, 1)
        // The array is recycled right after the single read, so the attributes field must not be
        // read again after init.
        attributes.recycle()
        // initViews runs only after mGroupId is set, because it already picks the unselected group
        // image from that id.
        initViews()
    }

    private fun initViews() {
        View.inflate(context, R.layout.age_group_view, this)
        // Binding must follow inflate so that the @BindView ids exist in this view's tree.
        ButterKnife.bind(this)
        mAgeGroupBackGround.onFocusChangeListener = this
        mGroupViewContainer.onFocusChangeListener = this
        mGroupImage.setImageResource(drawableUnSelcted)
        // Only the background receives clicks, and onClick then takes its focus state from the
        // clicked view.
        mAgeGroupBackGround.setOnClickListener(this)
    }

    /**
     * For example, mGroupId 3 gives age_group_highlighted_8, while 1 or an unknown id gives the
     * 2_4 drawable.
     */
    private val drawableSelcted: Int
        get() = when (mGroupId) {
            2 -> R.drawable.age_group_highlighted_5_7
            3 -> R.drawable.age_group_highlighted_8
            else -> R.drawable.age_group_highlighted_2_4

        }

    private val drawableUnSelcted: Int
        get() {

            return when (mGroupId) {
                2 -> return R.drawable.age_group_unselected_5_7
                3 -> return R.drawable.age_group_unselected_8
                else -> return R.drawable.age_group_unselected_2_4
            }
        }

    /**
     * Focus takes priority: a focused tile shows the focused background with the highlighted image
     * whatever mIsSelected holds. Without focus, mIsSelected chooses between the selected and the
     * unselected pair.
     */
    fun applyFocusState(hasFocus: Boolean) {
        if (hasFocus) {
            mAgeGroupBackGround.setImageResource(R.drawable.age_group_focused)
            mGroupImage.setImageResource(drawableSelcted)
        } else {
            if (!mIsSelected) {
                mAgeGroupBackGround.setImageResource(R.drawable.age_group_unselected)
                mGroupImage.setImageResource(drawableUnSelcted)
            } else {
                mAgeGroupBackGround.setImageResource(R.drawable.age_group_selected)
                mGroupImage.setImageResource(drawableSelcted)
            }
        }
    }

    override fun onClick(view: View?) {
        if (view != null) {
            // Passing this tile's own id means a click always goes through the select branch of
            // setSelection, never the deselect branch.
            setSelection(view.hasFocus(), mGroupId)
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        applyFocusState(hasFocus)
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
    }

    /**
     * Meant to be called on tiles with the clicked tile's id. The matching tile shows its tick and
     * redraws only if it was not already selected, so a repeated click changes nothing. A
     * non-matching tile hides its tick, clears its flag and redraws.
     */
    fun setSelection(hasFocus: Boolean, clickedId: Int) {
        if (clickedId == mGroupId) {
            if (!mIsSelected) {
                mAgeGroupTickMark.visibility = View.VISIBLE
                mIsSelected = true
                applyFocusState(hasFocus)
            }
        } else {
            mAgeGroupTickMark.visibility = View.GONE
            mIsSelected = false
            applyFocusState(hasFocus)
        }
    }

}
