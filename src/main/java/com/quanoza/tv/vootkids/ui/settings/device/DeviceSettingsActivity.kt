/*
 * Hosts DeviceSettingFragment and receives option choices from the picker through its
 * EventListener callback. Each choice is written to LanguagePrefs under the matching setting, and
 * some are reported to analytics. The picker is then popped off the back stack.
 */
package com.quanoza.tv.vootkids.ui.settings.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker
import com.quanoza.tv.vootkids.base.BaseActivity
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.util.LanguagePrefs

class DeviceSettingsActivity : BaseActivity(), EventListener {

    companion object {
        /**
         * The context must be a BaseActivity or the cast throws; both transitions are set to 0 so
         * the screen appears without animation.
         */
        fun launch(context: Context) {
            val intent = Intent(context, DeviceSettingsActivity::class.java)
            (context as BaseActivity).startActivity(intent)
            context.overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_container)
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the existing fragment and adding again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(DeviceSettingFragment(), R.id.root_container, "DeviceSettingFragment")
        }
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onEvent(tag: String, value: Any?) {
        saveSetting(tag, value)
        // The picker is popped whether or not the tag matched any setting.
        popBackRecent()
    }

    private fun saveSetting(type: String, value: Any?) {
        // A null value is stored as the text "null", since toString is called on it. The UI
        // language key is a literal rather than a string resource and is not reported to
        // analytics. Preferred language changes are also sent to DataMonkTracker.
        if (type == getString(R.string.key_quality)) {
            LanguagePrefs.setStreamQuality(DroozerApplication.getAppContext(), value.toString())
            AnalyticsFacade.trackAccountSettingsChanged("Stream Quality")
        } else if (type == getString(R.string.key_audio_language)) {
            LanguagePrefs.setDefaultLanguage(DroozerApplication.getAppContext(), value.toString())
            AnalyticsFacade.trackAccountSettingsChanged("Preferred Language")
            DataMonkTracker.getOrCreate(mNetworkManager).onPreferredLanguageChanged()
        } else if (type == "uilanguage") {
            LanguagePrefs.setUiLanguage(DroozerApplication.getAppContext(), value.toString())
        } else if (type == getString(R.string.key_background_music)) {
            LanguagePrefs.setBackgroundMusic(DroozerApplication.getAppContext(), value.toString())
            AnalyticsFacade.trackAccountSettingsChanged("Background music setting")
        }
    }
}
