/*
 * Binds one row of an option list, showing a setting value's display name and focusing the row
 * whose code matches the value currently saved. Clicking the row emits its LanguageList on the
 * injected EventRelay, which is how the choice leaves the list. Which saved value counts as
 * current depends on AppState's player-settings flag, so the flag must be set before rows are
 * bound.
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
import com.quanoza.tv.vootkids.data.responseModel.config.LanguageList
import com.quanoza.tv.vootkids.events.EventRelay
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.LanguagePrefs
import javax.inject.Inject

class OptionItemSelectViewHolder(val context: Context, view: View) :
        BaseViewHolder(context, view) {

    @BindView(R.id.txt_setting_name)
    lateinit var mSettingName: DroozerTextView

    @BindView(R.id.txt_setting_value)
    @JvmField var mSettingValue: DroozerTextView? = null

    @BindView(R.id.lyt_selection_row)
    lateinit var mRowLyt: ConstraintLayout

    @Inject
    lateinit var mRxBusEvent: EventRelay

    /**
     * Views are bound and the relay injected at construction, before any onBindData call uses
     * them.
     */
    init {
        ButterKnife.bind(this, view)
        DroozerApplication.getInstance().appComponent.inject(this)
    }

    override fun <T : Any?> onBindData(obj: T?, pos: Int) {
        if (obj != null && obj is LanguageList) {
            val languageList = obj

            // A null code leaves the name text unchanged, yet the row still gets its click
            // listener.
            languageList.code?.let {
                if (languageList.type == context.resources.getString(R.string.key_audio_language)) {
                    mSettingName.text = ConfigManager.getLanguageName(it)
                    focusIfSelected(languageList.type, languageList.code)
                } else if (languageList.type == context.resources.getString(R.string.key_quality)) {
                    mSettingName.text = ConfigManager.getStreamQualityName(it)
                    focusIfSelected(languageList.type, it)
                } else {
                    // Other types, such as background music, show the raw code and never call
                    // focusIfSelected, so none of their rows takes focus here.
                    mSettingName.text = it
                }
            }
            mRowLyt.setOnClickListener {
                postItemSelected(languageList)
            }
        } else if (obj is String) {
            // For example, the String "3" shows as SEASON 3; this branch sets no click listener.
            mSettingName.text = "SEASON $obj"
        }
    }

    // Focuses the row whose code matches the currently saved value
    private fun focusIfSelected(type: String, code: String) {
        val defaultValue: String?
        if (type == context.resources.getString(R.string.key_audio_language)) {
            // From player settings, the row compares against the preferred language or player quality
            // instead of the device values.
            defaultValue = if (AppState.getFromPlayerSettings())
                LanguagePrefs.getPreferredLanguage(DroozerApplication.getAppContext())
            else LanguagePrefs.getDefaultLanguage(DroozerApplication.getAppContext())
        } else if (type == context.resources.getString(R.string.key_quality)) {
            defaultValue = if (AppState.getFromPlayerSettings())
                LanguagePrefs.getPlayerStreamQuality(DroozerApplication.getAppContext())
            else LanguagePrefs.getStreamQuality(DroozerApplication.getAppContext())
        } else if (type == context.resources.getString(R.string.key_background_music)) {
            defaultValue = LanguagePrefs.getBackgroundMusic(DroozerApplication.getAppContext())
        } else
            defaultValue = null

        // For example, with the flag off and a saved stream quality equal to this row's code, this
        // row requests focus; a null default never matches a non-null code.
        if (defaultValue == code) {
            mRowLyt.requestFocus()
        }
    }

    private fun postItemSelected(device: LanguageList) {
        // The whole LanguageList is sent so receivers get both its type and its code.
        mRxBusEvent.emit(device)
    }
}
