/*
 * Serves as a base for screens that let the user pick one of three age-group views and turn that
 * choice into a birth year. A click on any of the three views stores its group id through the
 * overridable selectAgeGroup. refreshSelection then pushes that id and each view's focus state
 * back to all three views, and focus changes go to the matching view. Subclasses read birthYear
 * and isAnyAgeGroupSelected and can raise an error dialog.
 */
package com.quanoza.tv.vootkids.ui.profile

import android.view.View

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnFocusChange

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.ui.customView.DroozerAgeGroupCustomView
import com.quanoza.tv.vootkids.util.DialogUtils

import java.util.Calendar

/**
 * Helper parent class that manages common age group selection behaviour
 * and view state interactions.
 */
open class ProfileAgeGroupHelperFragment : BaseFragment(), View.OnClickListener, View.OnFocusChangeListener {

    /**
     * -1 means nothing is chosen yet; birthYear treats it like group 1.
     */
    var selectedGroupId: Int? = -1

    @BindView(R.id.age_group_2_4)
    lateinit var mAgeGroup2: DroozerAgeGroupCustomView

    @BindView(R.id.age_group_5_7)
    lateinit var mAgeGroup5: DroozerAgeGroupCustomView

    @BindView(R.id.age_group_8)
    lateinit var mAgeGroup8: DroozerAgeGroupCustomView


    /**
     * Reads the views' own selection state rather than selectedGroupId.
     */
    protected fun isAnyAgeGroupSelected(): Boolean {
        return mAgeGroup2.mIsSelected || mAgeGroup5.mIsSelected || mAgeGroup8.mIsSelected
    }

    protected fun showErrorDialog(title: String?, message: String?, isButtonVisible: Boolean) {

        DialogUtils.showErrorDialogWithFlag(activity?.supportFragmentManager, title, message, isButtonVisible)
    }

    protected open fun selectAgeGroup(ageGroup: DroozerAgeGroupCustomView) {
        selectedGroupId = ageGroup.mGroupId
    }

    protected val birthYear: String
        get() {
            // Subtracts a fixed age from the current year: with current year Y, group 1 gives Y-3,
            // group 2 gives Y-6 and group 3 gives Y-8. Any other id, including the initial -1 or
            // null, also gives Y-3.
            val birthYear = when (selectedGroupId) {
                1 -> Calendar.getInstance().get(Calendar.YEAR) - 3
                2 -> Calendar.getInstance().get(Calendar.YEAR) - 6
                3 -> Calendar.getInstance().get(Calendar.YEAR) - 8
                else -> Calendar.getInstance().get(Calendar.YEAR) - 3

            }
            return birthYear.toString()
        }


    @OnClick(R.id.age_group_2_4, R.id.age_group_5_7, R.id.age_group_8)
    override fun onClick(v: View?) {
        // The cast relies on the annotation binding this handler only to the three age-group
        // views.
        selectAgeGroup(v as DroozerAgeGroupCustomView)
        refreshSelection()
    }

    @OnFocusChange(R.id.age_group_2_4, R.id.age_group_5_7, R.id.age_group_8)
    override fun onFocusChange(view: View, hasFocus: Boolean) {

        when (view.id) {
            R.id.age_group_2_4 -> mAgeGroup2.applyFocusState(hasFocus)
            R.id.age_group_5_7 -> mAgeGroup5.applyFocusState(hasFocus)
            R.id.age_group_8 -> mAgeGroup8.applyFocusState(hasFocus)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected fun refreshSelection() {
        if (selectedGroupId != null) {
            // All three views receive the same id, each with its own focus state.
            mAgeGroup2.setSelection(mAgeGroup2.hasFocus(), selectedGroupId!!)
            mAgeGroup5.setSelection(mAgeGroup5.hasFocus(), selectedGroupId!!)
            mAgeGroup8.setSelection(mAgeGroup8.hasFocus(), selectedGroupId!!)

        }
    }


}
