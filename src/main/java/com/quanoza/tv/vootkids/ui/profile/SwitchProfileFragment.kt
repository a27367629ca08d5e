/*
 * Shows the switch-profile screen. A FragmentFactory fragment with id 0 is added to
 * switch_profile_row_fragment. The edit-profile and parent-zone buttons play a sound and log a
 * flag event when clicked, and they zoom while focused. onCreateView and onDestroyView bracket the
 * screen's lifetime: they pause usage limits and update usage, then fetch usage and resume the
 * limits. Events arrive through onEventTrigger, either as a plain string that moves focus to the
 * buttons or as a FlagValue that shows or hides the progress animation.
 */
package com.quanoza.tv.vootkids.ui.profile

import app.valnora.FragmentFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.model.FlagValue
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import com.airbnb.lottie.LottieAnimationView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.events.EventListener
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.SoundPlayer
import com.quanoza.tv.vootkids.utils.timerTask.ProfileUsageManager

class SwitchProfileFragment : BaseFragment(), EventListener {

    @BindView(R.id.progress_image)
    lateinit var mProgressImage: LottieAnimationView

    @BindView(R.id.button_container)
    lateinit var mButtonContainer: ViewGroup

    private fun addSwitchProfileFragment() {
        addFragment(
            FragmentFactory.createFragment(0),
            R.id.switch_profile_row_fragment,
            SwitchProfileFragment::class.java.simpleName
        )
    }

    @OnClick(R.id.edit_profile)
    fun loadEditProfilePage() {
        SoundPlayer.playSound(2)
        // Neither click handler navigates by itself; each only plays sound 2 and logs its flag
        // through EventLogger on mRxBus.
        EventLogger.logEventFlag(mRxBus, "event_profile_edit_profile_button_click")
    }

    @OnClick(R.id.parent_zone)
    fun loadParentZonePage() {
        SoundPlayer.playSound(2)
        EventLogger.logEventFlag(mRxBus, "parent_zone_button_click")
    }

    companion object {
        fun create(): SwitchProfileFragment {
            return SwitchProfileFragment()
        }
    }

    @OnFocusChange(R.id.edit_profile, R.id.parent_zone)
    fun ZoomEffect(view: View, hasFocus: Boolean) {
        // Focused buttons grow to 110% over 100 ms and shrink back to normal size when focus
        // leaves.
        val scale = if (hasFocus) 1.1f else 1.0f
        view.animate().scaleX(scale).scaleY(scale).setDuration(100).start()
    }

    private fun handleProgressEvent(flagValue: FlagValue) {
        if (flagValue.flag == "switch_profile_progress_indicator") {
            val inProgress = flagValue.value as Boolean
            // The value must be a Boolean, or the cast throws; other flags are ignored.
            mProgressImage.setVisibility(if (inProgress) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Usage is updated and the limits paused before inflating. onDestroyView reverses both, so
     * the two methods must stay paired.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ProfileUsageManager.getInstance().updateProfileUsage()
        AppState.setUsageLimitsPaused(true)
        val rootView = inflater.inflate(R.layout.fragment_switch_profile, container, false)
        ButterKnife.bind(this, rootView)
        addSwitchProfileFragment()
        return rootView
    }

    /**
     * Fetches profile usage and clears the limits pause set in onCreateView, before the base
     * class tears the view down.
     */
    override fun onDestroyView() {
        ProfileUsageManager.getInstance().fetchProfileUsage()
        AppState.setUsageLimitsPaused(false)
        super.onDestroyView()
    }

    override fun onEventTrigger(any: Any?) {
        // The match is by equality, so any String equal to "event_profile_key_down_focus" moves
        // focus to the button container. FlagValue events go to the progress handler, and anything
        // else is ignored.
        if (any == "event_profile_key_down_focus") {
            mButtonContainer.requestFocus()
        }else if (any is FlagValue) {
            handleProgressEvent(any)
        }
    }
}
