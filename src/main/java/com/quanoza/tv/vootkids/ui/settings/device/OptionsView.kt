package com.quanoza.tv.vootkids.ui.settings.device

import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.config.LanguageList

/**
 * Implemented by screens that display the option list for a chosen setting.
 */
interface OptionsView : BaseView<Any> {

    /**
     * Method to show Option Selection Screen
     * @param options - Option Items to be populated
     * @param name - Title of Option
     */
    fun showOptions(options: ArrayList<LanguageList>, name: String)
}
