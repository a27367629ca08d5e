/*
 * Binds one season value to a list row and reports clicks on it. onBindData writes the label and
 * installs a click listener that emits a SeasonSelection holding the raw value on the injected
 * EventRelay, while focusIfSelected gives focus to the row whose value equals the selected one.
 * The constructor binds the views and injects the relay, so both are set before any bind.
 */
package com.quanoza.tv.vootkids.ui.settings.device

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseViewHolder
import com.quanoza.tv.vootkids.events.EventRelay
import com.quanoza.tv.vootkids.events.payload.SeasonSelection
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import javax.inject.Inject

/**
 * The View holder to for binding the option selection item to Recycler list
 * @param context - {@link Context}
 * @param view {@link View}
 */
class SeasonOptionItemViewHolder(val context: Context, view: View) : BaseViewHolder(context, view) {

    /**
     * EventRelay - Rx Bus - To emit Events to Registered Listener View
     */
    @Inject
    lateinit var mRxBusEvent: EventRelay

    @BindView(R.id.lyt_selection_row)
    lateinit var mRowLyt: ConstraintLayout

    @BindView(R.id.txt_setting_name)
    lateinit var mSettingName: DroozerTextView

    @BindView(R.id.txt_setting_value)
    lateinit var mSettingValue: DroozerTextView

    init {
        ButterKnife.bind(this, view)
        // Sets mRxBusEvent; reading that lateinit before this injection would throw.
        DroozerApplication.getInstance().getAppComponent().inject(this)
    }

    fun focusIfSelected(inItemName: String, selectedID: String) {
        if (inItemName == selectedID) {
            mRowLyt.requestFocus()
        }
    }

    private fun publishSelection(item: String) {
        mRxBusEvent.emit(SeasonSelection(item))
    }

    override fun <T> onBindData(data: T?, position: Int) {
        data?.let {
            when (data) {
                is String -> {
                    // Only String data is shown; for "3" the row reads "SEASON 3" while a click
                    // emits the plain "3".
                    mSettingName.text = "SEASON " + "$data"
                    mRowLyt.setOnClickListener({
                        publishSelection(data)
                    })
                }
            }

        }

    }

}
