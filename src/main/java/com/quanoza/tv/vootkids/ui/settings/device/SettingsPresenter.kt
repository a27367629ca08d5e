package com.quanoza.tv.vootkids.ui.settings.device

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.responseModel.config.LanguageList
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.LanguagePrefs

class SettingsPresenter(private val view: OptionsView) : BasePresenter {

    /**
     * Lifecycle hooks do no work for this presenter.
     */
    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {

    }

    /**
     * The labels are literal text, not string resources.
     */
    private val onOffOptions = listOf("On", "Off")

    /**
     * Method to build OFF/On list
     * @param name : String
     */
    private fun buildOnOffOptions(name: String?): ArrayList<LanguageList> {
        val options = ArrayList<LanguageList>()
        onOffOptions.forEach {
            options.add(LanguageList(null, null, it, name))
        }
        return options
    }

    /**
     * Method to build Language Option List
     * @param name : String
     */
    @Suppress("ControlFlowWithEmptyBody")
    private fun buildLanguageOptions(name: String?): ArrayList<LanguageList> {
        val options = ArrayList<LanguageList>()
        // Yields an empty list when the config or any level below it is missing.
        ConfigManager.getConfig2()?.assets?.settingMastersModel?.languageList?.let {
            it.forEach {
                options.add(LanguageList(it.name, it.id, it.code, name))
            }
        }
        return options
    }

    /**
     * Method to build Quality Option List
     * @param name : String
     */
    @Suppress("ControlFlowWithEmptyBody")
    private fun buildQualityOptions(name: String?): ArrayList<LanguageList> {
        val options = ArrayList<LanguageList>()
        ConfigManager.getConfig2()?.assets?.settingMastersModel?.streamQualityList?.let {
            it.forEach {
                // Quality options put the id in both the id and code positions. Language options
                // use their code instead.
                options.add(LanguageList(it.name, it.id, it.id, name))
            }
        }
        return options
    }

    /**
     * Method to load Options based on current settings option
     * @param name - name of the setting user has selected
     */
    fun loadOptions(name: String?) {
        // A null or unrecognised name shows nothing.
        name?.let {
            when (it) {
                "language", "uilanguage" -> {
                    view.showOptions(buildLanguageOptions(name), name)
                }
                "quality" -> {
                    view.showOptions(buildQualityOptions(name), name)
                }
                "backgroundMusic" -> {
                    view.showOptions(buildOnOffOptions(name), name)
                }
            }
        }
    }

    /**
     * Method to resetDefaultSettings for user settings
     * Default Stream Quality
     * Default Language
     * Default UI Language
     * Default Music - ON
     */
    fun resetDefaultSettings() {
        // Overwrites all four preferences every time, with values taken from string resources.
        val context = DroozerApplication.getContext()
        LanguagePrefs.setStreamQuality(context, context.getString(R.string.auto_id))
        LanguagePrefs.setDefaultLanguage(context, context.getString(R.string.en))
        LanguagePrefs.setUiLanguage(context, context.getString(R.string.english))
        LanguagePrefs.setBackgroundMusic(context, context.getString(R.string.on))
    }
}
