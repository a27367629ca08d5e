/*
 * Shows a failed-transaction screen with two buttons and posts each button press as an event on
 * the fragment's event bus, so whoever listens decides what happens next. The binding made in
 * onCreateView is used in onActivityCreated, which gives the retry button the initial focus so the
 * remote's center key reaches it first.
 */
package com.quanoza.tv.vootkids.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.databinding.PatchwallTransactionFailureBinding
import com.quanoza.tv.vootkids.events.EventLogger

class ExploreRetryFragment : BaseFragment(), View.OnClickListener {
    private var binding: PatchwallTransactionFailureBinding? = null

    companion object {
        fun create(): ExploreRetryFragment {
            return ExploreRetryFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PatchwallTransactionFailureBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (binding != null) {
            binding!!.btnRetry.requestFocus()
            binding!!.btnRetry.setOnClickListener(this)
            binding!!.btnEnjoy.setOnClickListener(this)
        }
    }

    /**
     * Dispatches on the clicked view's id. Only the two buttons registered above have this
     * listener, and each one logs its own event name with the value false.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_retry -> EventLogger.logEventWithValue(mRxBus, "rety_btn_click", false)
            R.id.btn_enjoy -> EventLogger.logEventWithValue(mRxBus, "explore_vk", false)
        }
    }
}
