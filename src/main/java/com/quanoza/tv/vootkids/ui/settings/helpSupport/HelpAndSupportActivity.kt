/*
 * Shows the help and support screen in one frame container, starting with the help fragment and
 * swapping in an FAQ fragment when an IntEvent arrives, whose value becomes the FAQ question
 * index. Both the start method and onPause turn off the transition animation.
 */
package com.quanoza.tv.vootkids.ui.settings.helpSupport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseActivity
import com.quanoza.tv.vootkids.events.payload.IntEvent
import com.quanoza.tv.vootkids.ui.settings.faq.FaqFragment

class HelpAndSupportActivity : BaseActivity() {

    companion object {
        fun start(mActivity: Activity) {
            val i = Intent(mActivity, HelpAndSupportActivity::class.java)
            mActivity.startActivity(i)
            mActivity.overridePendingTransition(0, 0)
        }
    }

    private fun showFaqFragment(questionIndex: Int) {
        val faqFragment = FaqFragment.newInstance(questionIndex)
        // The FAQ fragment replaces the help fragment on the back stack, so pressing back returns
        // to the help fragment.
        replaceFragmentWithBackStack(faqFragment, R.id.root_container, faqFragment.javaClass.simpleName)
    }

    private fun showHelpFragment() {
        addFragment(HelpAndSupportFragment(), R.id.root_container, HelpAndSupportFragment::class.java.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_container)
        // On a restored instance the fragment manager brings the fragments back itself, so adding
        // the help fragment again would stack a duplicate.
        if (savedInstanceState == null) {
            showHelpFragment()
        }
    }


    override fun onEventTrigger(event: Any?) {
        super.onEventTrigger(event)
        if (event is IntEvent) {
            showFaqFragment(event.value)
        }
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }
}
