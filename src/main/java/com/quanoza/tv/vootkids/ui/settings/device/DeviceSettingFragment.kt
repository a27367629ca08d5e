/*
 * Shows the device's saved stream quality, preferred language, background music and UI language as
 * labels, and lets the user open a picker for one of them or restore the defaults. A row click
 * plays a sound and hands the row's tag to the SettingsPresenter. The presenter's showOptions
 * callback builds a header for that setting type and swaps an OptionSelectionFragment into
 * root_container. Labels are read when the view is created and again after a restore. The
 * presenter is created only after the views are bound.
 */
package com.quanoza.tv.vootkids.ui.settings.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.data.responseModel.config.LanguageList
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.FragmentTransactions
import com.quanoza.tv.vootkids.util.LanguagePrefs
import com.quanoza.tv.vootkids.util.SoundPlayer

class DeviceSettingFragment : BaseFragment(), View.OnClickListener, OptionsView,
    View.OnFocusChangeListener {

    override fun showNoInternetDialog() {

    }

    override fun showProgressDialog(isShow: Boolean) {

    }

    /**
     * Stream quality row; it takes focus first when the screen opens.
     */
    @BindView(R.id.row_stream_quality)
    lateinit var mLytStreamSetting: ViewGroup

    @BindView(R.id.txt_preferred_lang)
    lateinit var mTxtPreferredLang: DroozerTextView

    @BindView(R.id.txt_bg_music)
    lateinit var mTxtBgMusic: DroozerTextView

    @BindView(R.id.txt_stream_quality)
    lateinit var mTxtStreamQuality: DroozerTextView

    @BindView(R.id.txt_ui_language)
    lateinit var mTxtUiLanguage: DroozerTextView

    /**
     * Created in onCreateView and null until then, so the safe calls below do nothing on an early
     * click.
     */
    private var presenter: SettingsPresenter? = null

    @OnClick(R.id.row_stream_quality, R.id.row_preferred_language, R.id.row_bg_music, R.id.row_ui_language)
    override fun onClick(view: View?) {
        SoundPlayer.playSound(2)
        // The clicked row's tag names the setting type to load; a view whose tag is not a String
        // makes this cast throw.
        presenter?.loadOptions(view?.tag as String?)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_device_setting, container, false)
        // Binding must come before any field use below, since every bound view is lateinit.
        ButterKnife.bind(this, view)
        mLytStreamSetting.requestFocus()
        updateSettingLabels()
        initPresenter()
        return view
    }

    @OnFocusChange(R.id.btn_restore_settings)
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Enlarge the focused item slightly
        val scale = if (hasFocus) 1.1f else 1.0f
        // For example, gaining focus animates both axes to 1.1 over 100 ms, and losing focus
        // returns them to 1.0.
        view.animate()?.scaleX(scale)?.scaleY(scale)?.setDuration(100)?.start()
    }

    private fun updateSettingLabels() {
        // Stream quality and preferred language are stored as codes and mapped to display names
        // through ConfigManager, while background music and UI language are shown as stored.
        mTxtStreamQuality.text =
            ConfigManager.getStreamQualityName(
                LanguagePrefs.getStreamQuality(DroozerApplication.getAppContext())
            )
        mTxtPreferredLang.text = ConfigManager.getLanguageName(
            LanguagePrefs.getDefaultLanguage(
                DroozerApplication.getAppContext()
            )
        )

        mTxtBgMusic.text = LanguagePrefs.getBackgroundMusic(DroozerApplication.getAppContext())
        mTxtUiLanguage.text = LanguagePrefs.getUiLanguage(DroozerApplication.getAppContext())
    }

    private fun initPresenter() {
        presenter = SettingsPresenter(this)
    }

    override fun showOptions(languageList: ArrayList<LanguageList>, type: String) {
        val header: String
        // For example, a type equal to the key_quality string gets the select_stream_quality
        // header, and a type matching neither key falls back to txt_device.
        if (type == getString(R.string.key_quality))
            header = getString(R.string.select_stream_quality)
        else if (type == getString(R.string.key_audio_language))
            header = getString(R.string.select_audio_language)
        else
            header = getString(R.string.txt_device)
        // The flag is turned off so the rows compare against the device-level stream quality and
        // default language when marking the current choice.
        AppState.setFromPlayerSettings(false)
        val optionSelectionFragment =
            OptionSelectionFragment.newInstance(
                languageList, header,
                ""
            )
        // With no fragment manager the picker is not shown.
        fragmentManager?.let {
            FragmentTransactions.clearAndReplaceFragment(
                it, R.id
                    .root_container, optionSelectionFragment, "OptionSelectionFragment", 0, 0
            )
        }
    }

    @OnClick(R.id.btn_restore_settings)
    fun restoreSettings() {
        SoundPlayer.playSound(2)
        presenter?.resetDefaultSettings()
        // Labels are reread after the reset call so they show whatever it left in LanguagePrefs.
        updateSettingLabels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
