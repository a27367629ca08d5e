/*
 * Hosts the PIN confirmation screen in a frame container and decides what back does. When the
 * launching intent marks the profile as empty, back closes every activity in the task instead of
 * just this one.
 */
package com.quanoza.tv.vootkids.ui.settings.confirmpin

import android.os.Bundle
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseActivity

class ConfirmPinActivity : BaseActivity() {

    private var isProfileEmpty = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_container)
        val extras = intent.extras
        if (extras != null) {
            isProfileEmpty = extras.getBoolean("is_profile_empty")
        }
        // A recreated activity gets its fragments back from the fragment manager, so adding only
        // on first creation avoids a second copy.
        if (savedInstanceState == null) {
            addConfirmFragment()
        }
    }

    private fun addConfirmFragment() {
        addFragment(ConfirmPinFragment(), R.id.root_container, ConfirmPinFragment::class.java.simpleName)
    }

    private fun exitApp() {
        finishAffinity()
    }

    override fun onBackPressed() {
        if (isProfileEmpty)
            exitApp()
        else
            super.onBackPressed()
    }
}
