/*
 * Hosts a child fragment made by FragmentFactory with id 1 inside settings_profile_container. It
 * shows a max-profile header taken from ConfigManager. It shows or hides a progress animation when
 * a "switch_profile_progress_indicator" FlagValue arrives through handleEvents. onCreateView must
 * bind the views before any of them are touched, because both the header update and the progress
 * handler write to lateinit fields. openSelectProfileOrFinish decides where the user goes next
 * from whether a child profile id is stored.
 */
package com.quanoza.tv.vootkids.ui.profile

import app.valnora.FragmentFactory
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.model.FlagValue
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.lottie.LottieAnimationView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.UserPrefs

class ProfileListFragment : BaseFragment() {

    @BindView(R.id.progress_image)
    lateinit var mProgressImage: LottieAnimationView

    @BindView(R.id.maxProfileCountList)
    lateinit var maxProfileCountList: DroozerTextView

    private fun addProfileListFragment() {
        addFragment(
            FragmentFactory.createFragment(1),
            R.id.settings_profile_container,
            ProfileListFragment::class.java.simpleName
        )
    }

    /**
     * The flag's value must be a Boolean, since any other type makes the cast throw; every other
     * flag is ignored.
     */
    private fun handleProgressEvent(flagValue: FlagValue) {
        if (flagValue.flag == "switch_profile_progress_indicator") {
            val inProgress = flagValue.value as Boolean
            mProgressImage.visibility = if (inProgress) View.VISIBLE else View.GONE
        }
    }

    private fun updateMaxProfileCount(){
        val count = ConfigManager.getAuthMaxProfiles()
        // A count of zero or below hides the header. A count of 4, for example, is formatted into
        // the max_profile_header string and shown.
        if(count > 0) {
            maxProfileCountList.text = String.format(
                getString(R.string.max_profile_header),
                count
            )
            maxProfileCountList.visibility = View.VISIBLE
        }
        else
            maxProfileCountList.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_profile_list, container, false)
        // Binding must come first, because updateMaxProfileCount writes to a lateinit view field
        // that stays unset until this call.
        ButterKnife.bind(this, rootView)
        updateMaxProfileCount()
        addProfileListFragment()
        return rootView
    }

    override fun handleEvents(any: Any?) {
        if (any is FlagValue) {
            handleProgressEvent(any)
        }
    }

    fun openSelectProfileOrFinish() {
        if (activity != null) {
            // When no child profile id is stored (null or empty), the select-profile screen starts
            // as a new task that clears the existing one, and the host activity is not finished
            // here.
            if (TextUtils.isEmpty(UserPrefs.getChildProfileId(DroozerApplication.getAppContext()))) {
                val intent = Intent(activity, SelectProfileActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                return
            }
        }
        // Reached when a child profile id exists; if no activity is attached, nothing happens.
        if (activity != null) {
            activity!!.finish()
        }
    }
}
