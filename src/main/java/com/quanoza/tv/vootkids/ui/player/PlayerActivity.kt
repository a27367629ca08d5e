/*
 * Hosts video playback in a single activity that launches with the media id, the resume position
 * and the row item as intent extras. It adds the playback fragment on first creation. The current
 * instance is kept in a companion field so that a deeplink launch can finish it. Back presses and
 * D-pad keys go to the settings or player fragment that is currently in its container. Settings
 * changes arrive through onEvent and are saved to language preferences.
 */
package com.quanoza.tv.vootkids.ui.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseActivity
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.ui.player.audiovideoplayer.PlayBackFragment
import com.quanoza.tv.vootkids.ui.settings.device.EventListener
import com.quanoza.tv.vootkids.ui.settings.device.PlayerSettingFragment
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.LanguagePrefs
import com.quanoza.tv.vootkids.util.SessionPrefs
import com.quanoza.tv.vootkids.util.WatchedDurationCache
import com.quanoza.tv.vootkids.utils.timerTask.ProfileUsageManager

class PlayerActivity : BaseActivity(), EventListener {
     private var unbinder: Unbinder? = null

    companion object {

        /**
         * Set in onCreate and cleared in onDestroy only by the activity that set it.
         */
        private var instance: PlayerActivity? = null

        fun getInstance(): PlayerActivity? {
            return instance
        }

        /**
         * A deeplink counts here only when the session's device-closed flag is also set.
         */
        private fun isDeeplinkEnabled(isDeeplink: Boolean): Boolean {
            return isDeeplink && SessionPrefs.isDeviceClosed(DroozerApplication.getContext())
        }

        @JvmStatic
        fun startPlayerActivity(context: Context, mediaId: String?, mediaTypeId: Int?, watchDuration: Long?, item: HomeRowItem,isDeeplink: Boolean, deeplinkSource: String?) {
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra("media_id", mediaId)
            intent.putExtra("mediaTypeId", mediaTypeId)
            val watchDurationCache = WatchedDurationCache.getInstance()
            val savedWatchDuration = watchDurationCache.getWatchedDuration(mediaId)
            intent.putExtra("hasWatchedDurationOnDeeplink",false)
            intent.putExtra("deeplink_source",deeplinkSource)
            if(isDeeplinkEnabled(isDeeplink) && watchDuration != null && watchDuration > 0L){
                intent.putExtra("hasWatchedDurationOnDeeplink",true)
                intent.putExtra("watch_duration", watchDuration.toLong())
                DebugLog.logMessage("deepLinktrue")
            } else if (savedWatchDuration != null && savedWatchDuration.toLong() > 0L) {
                intent.putExtra("watch_duration", savedWatchDuration.toLong())
            } else {
                intent.putExtra("watch_duration", watchDuration)
            }
            if (isDeeplink)
                // Any deeplink finishes the running player, even when isDeeplinkEnabled is false.
                // This is done before the new activity starts.
                PlayerActivity.getInstance()?.finish()
            intent.putExtra("home_row_item", item)
            (context as Activity).startActivity(intent)

        }
    }

    /**
     * Keys are matched against string resources; any other key is ignored. Each change is logged
     * to the bus before it is stored.
     */
    private fun onSettingChanged(key: String, value: Any?) {

        if (key == getString(R.string.key_quality)) {
            EventLogger.logEventWithValue(mRxBus, "event_quality_changed", value)
            LanguagePrefs.setPlayerStreamQuality(DroozerApplication.getContext(), value.toString())
        } else if (key == getString(R.string.key_audio_language)) {
            EventLogger.logEventWithValue(mRxBus, "event_language_changed", value)
            LanguagePrefs.setPlayerPreferredLanguage(DroozerApplication.getContext(), value.toString())
        }
    }

    override fun onBackPressed() {
        // The settings container is checked first, so an open settings screen takes the back press
        // before the player does. If neither container holds a fragment, the back press is
        // ignored.
        var fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.player_setting_container)
        if (fragment == null)
            fragment = supportFragmentManager.findFragmentById(R.id.player_root_container)
        if (fragment != null) {
            when (fragment) {
                is PlayerSettingFragment -> {
                    mRxBus.post("event_player_setting_back")
                }
                is PlayerBaseFragment -> {
                    (fragment as PlayerBaseFragment).handleBack()
                }
                else -> {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playback)
        if(AppState.usageLimitDialogShown){
            // Profile usage is updated only while the usage-limit dialog is shown.
            ProfileUsageManager.getInstance().updateProfileUsage()
        }
        instance =this
        AppState.homeRowsRefreshPending=true
        unbinder = ButterKnife.bind(this)
        // On recreation the fragment manager restores the existing fragment, so it is added only
        // on first creation to avoid a duplicate.
        if (savedInstanceState == null)
        {
            val factory = PlayBackFragment
            addFragment(factory.newInstance(), R.id.player_root_container, factory.newInstance()?.javaClass?.getSimpleName())
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The favourites cursor is reset to 0 whenever the player is destroyed.
        AppState.favouritesCursor=0
        // The identity check keeps an older instance that is destroyed late from clearing a newer
        // one.
        if (instance === this) instance = null
        if(unbinder!=null){
            unbinder?.unbind()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val player = supportFragmentManager.findFragmentById(R.id.player_root_container) as? PlayerBaseFragment
        // With the controls hidden, centre pauses or plays rather than clicking the related card under the focus
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER && player?.mLlPlayerCntrl?.visibility == View.INVISIBLE
                && player.getRelatedLayoutState().equals("down", true)
                && supportFragmentManager.findFragmentById(R.id.player_setting_container) == null) {
            // Both the down and the up event are consumed, so the focused view never sees the key.
            // Only the down event is passed to onKeyDown, which logs the key once.
            if (event.action == KeyEvent.ACTION_DOWN) onKeyDown(event.keyCode, event)
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every key is posted to the bus before default handling, including the centre key routed
        // from dispatchKeyEvent.
        EventLogger.logEventCode(mRxBus, keyCode, event)
        return super.onKeyDown(keyCode, event)
    }

    override fun onEvent(tag: String, value: Any?) {
        // The setting is applied before popBackRecent is called.
        onSettingChanged(tag, value)
        popBackRecent()
    }

}
