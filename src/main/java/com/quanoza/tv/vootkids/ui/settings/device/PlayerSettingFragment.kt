package com.quanoza.tv.vootkids.ui.settings.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.Unbinder
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.data.responseModel.config.LanguageList
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.FragmentTransactions
import com.quanoza.tv.vootkids.util.LanguagePrefs
import com.quanoza.tv.vootkids.util.SoundPlayer

/**
 * This Fragment manages the Player Settings view.
 *
 * Shows Stream Quality and Preferred Language Setting
 *
 */
class PlayerSettingFragment : BaseFragment(), View.OnFocusChangeListener {

    companion object {

        /**
         * Method to get Instance of Player Setting Fragment
         * @param streamQuality - ArrayList<String> - List of Stream Quality title
         * @param audioLanguage - ArrayList<String> - List Audio Language
         * @param mediaTypeId - Int - MediaTypeId - Audio/Video
         */
        fun newInstance(streamQuality: ArrayList<String>?, audioLanguage: ArrayList<String>?, mediaTypeId: Int)
                = PlayerSettingFragment()
            .apply {
                // These keys must match the ones read back in onCreate. Either list may be null.
                arguments = Bundle().apply {
                    putStringArrayList("extra_stream_quality", streamQuality)
                    putStringArrayList("extra_audio_language", audioLanguage)
                    putInt("mediaTypeId", mediaTypeId)
                }
            }
    }

    // Stream Quality Layout
    @BindView(R.id.row_stream_quality)
    lateinit var mLytStreamSetting: ViewGroup

    // Preferred Language Layout
    @BindView(R.id.row_preferred_language)
    lateinit var mPreferredLanguageContainer: ConstraintLayout

    @BindView(R.id.txt_preferred_lang)
    lateinit var mTxtPreferredLang: DroozerTextView

    @BindView(R.id.txt_stream_quality)
    lateinit var mTxtStreamQuality: DroozerTextView

    // Media type of the content (Audio / Video)
    private var mediaTypeId: Int? = null

    private var viewUnbinder: Unbinder? = null

    private var selectedQualities: ArrayList<String>? = null
    private var audioLanguages: ArrayList<String>? = null

    /**
     * Methods to get languages for Options Selection Dialog
     */
    private fun onGetLanguage(name: String?, selectedList: ArrayList<String>?): ArrayList<LanguageList> {
        // Returns an empty list when selectedList is null. Each entry carries the setting key as
        // its last argument so the option screen can tell which setting it lists.
        val languages: ArrayList<LanguageList> = ArrayList()

        //convert list to language list object
        selectedList?.let { listIt ->
            listIt.forEach { language ->
                languages.add(LanguageList(null, null, language, name))
            }
        }
        return languages
    }

    /**
     * Method to Display Option Selection Screen
     */
    private fun showOptionSelection(option: String?) {
        // The flag is set before any branch runs. It stays set even when no option screen opens
        // (toast branch, or a tag matching neither key).
        AppState.setFromPlayerSettings(true)

        // Set the dialog title based on the category type (Audio / Video)
        var dialogTitle = "Video Quality"
        // Every media type other than ConfigManager.audioType gets the video title.
        if (mediaTypeId == ConfigManager.audioType) dialogTitle = "Audio Quality"

        // The option comes from the clicked view's tag, so the layout tags must equal these string
        // resources. A tag matching neither key opens nothing.
        if(option == getString(R.string.key_quality)) {
            // Show the Quality Options
            FragmentTransactions.clearAndReplaceFragment(activity!!.supportFragmentManager, R.id.player_setting_container, OptionSelectionFragment.newInstance(
                    onGetLanguage(option, selectedQualities), getString(R.string.settings), dialogTitle),
                    OptionSelectionFragment::class.java.simpleName, 0, 0)

        } else if(option == getString(R.string.key_audio_language)) {
            // Show the Language options only if audio languages are available
            if (!audioLanguages.isNullOrEmpty()) {
                // The quality screen opens even for an empty list. The language screen opens only
                // when languages exist.
                FragmentTransactions.clearAndReplaceFragment(activity!!.supportFragmentManager, R.id.player_setting_container, OptionSelectionFragment.newInstance(
                        onGetLanguage(option, audioLanguages), getString(R.string.settings), "Audio Language"),
                        OptionSelectionFragment::class.java.simpleName, 0, 0)
            } else {
                // Shown only when the audio language list is null or empty.
                AppHelper.showToast(context, "No other audio language available")
            }
        }
    }

    /**
     * Method to update summary details for quality and preferred language under Player Setting View
     */
    private fun updateSummaryTexts() {
        // Summaries come from the saved preferences, not from the argument lists.
        mTxtStreamQuality.text = ConfigManager.getStreamQualityName(LanguagePrefs.getPlayerStreamQuality(DroozerApplication.getContext()))
        mTxtPreferredLang.text = ConfigManager.getLanguageName(LanguagePrefs.getPreferredLanguage(DroozerApplication.getContext()))
    }

    /**
     * On Click Listener with Tag Name
     * @param view {@link View}
     */
    @OnClick(R.id.row_stream_quality, R.id.row_preferred_language)
    fun onClick(view: View?) {
        // selection sound
        SoundPlayer.playSound(2)
        // A view tag that is neither null nor a String throws ClassCastException here.
        showOptionSelection(view?.tag as String?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectedQualities = it.getStringArrayList("extra_stream_quality")
            audioLanguages = it.getStringArrayList("extra_audio_language")
            // getInt returns 0 when the key is absent, so mediaTypeId is never null once arguments
            // exist.
            mediaTypeId = it.getInt("mediaTypeId")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_player_setting, container, false)
        // Binding must come before any access to the lateinit views, or they throw.
        viewUnbinder = ButterKnife.bind(this, view)
        // The stream quality row takes the initial focus.
        mLytStreamSetting.requestFocus()
        updateSummaryTexts()
        return view
    }

    @OnFocusChange(R.id.btn_restore_settings)
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // A focused row grows by 10% over 100 ms. Losing focus returns it to normal size.
        val mScaleValue: Float = if (hasFocus) 1.1f else 1f
        view.animate()
                ?.scaleX(mScaleValue)
                ?.scaleY(mScaleValue)
                ?.setDuration(100)
                ?.start()
    }

    @OnClick(R.id.btn_restore_settings)
    /**
     * On Click listener on Restore settings button
     */
    fun restoreSettings() {
        // selection sound
        SoundPlayer.playSound(2)
        // Only emits an event. No preference is changed here.
        mRxBus.emit("event_player_setting_back")
    }

    override fun onDestroyView() {
        viewUnbinder?.unbind()
        viewUnbinder = null
        super.onDestroyView()
    }

}
