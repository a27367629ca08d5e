/*
 * Shows a transaction-success screen with the next renewal date and a ten-second countdown. It
 * then notifies a TimerCallback when the countdown ends or the button is pressed. newInstance puts
 * the timestamp in the arguments, where onCreate reads it back, and sets the callback directly on
 * the instance. triggerCallback guards itself with callbackDone, so the two triggers together
 * produce a single onTimeout.
 */
package com.quanoza.tv.vootkids.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.ViewIds
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.databinding.PatchwallTransactionSuccessBinding
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.util.CountdownHelper
import com.quanoza.tv.vootkids.util.DateTimeUtils
import java.util.TimeZone

class TimerFragment : BaseFragment(), View.OnClickListener {
    private var binding: PatchwallTransactionSuccessBinding? = null
    var timestamp: Long? = null
    /**
     * Set only by newInstance and not stored in the arguments. An instance built any other way
     * leaves it uninitialized, and triggerCallback then skips the call.
     */
    lateinit var mCallBack: TimerCallback
    private var callbackDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // If arguments exist but lack the key, getLong yields 0, and that value is what gets
            // formatted as the renewal date.
            timestamp = arguments!!.getLong("timestamp")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PatchwallTransactionSuccessBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (binding != null) {
            // Runs here rather than in onCreate because the progress bar and text are looked up
            // through view, which exists only after onCreateView.
            startCountdown(10)
            binding!!.btnEnjoyVk.requestFocus()
            binding!!.btnEnjoyVk.setOnClickListener(this)
            timestamp?.let {
                // Formats the date as day, short month name and four-digit year in the device's
                // default time zone, then inserts it into the next_renew string.
                binding!!.tvTransDetail.text =
                    String.format(getString(R.string.next_renew), DateTimeUtils.formatTimestamp(TimeZone.getDefault(), it, "dd MMM yyyy"))
            }
        }
    }

    private fun startCountdown(seconds: Int) {
        val progressBar = view?.findViewById<ProgressBar>(ViewIds.timerProgressBar)
        val tvCountdown = view?.findViewById<DroozerTextView>(ViewIds.timerText)
        // Counts down 10 seconds in steps of 1. The progress bar and text views are nullable,
        // since view or the ids may be absent.
        CountdownHelper.startWithProgress(seconds, 1, progressBar, tvCountdown, object : CountdownHelper.FinishListener {
            override fun onFinish() {
                triggerCallback()
            }
        })
    }

    override fun onClick(view: View?) {
        triggerCallback()
    }

    private fun triggerCallback() {
        // The first of finish or click wins. For example, a click at second 4 fires onTimeout, and
        // the countdown finishing at second 10 then returns here.
        if (callbackDone) {
            return
        }
        callbackDone = true
        if (this::mCallBack.isInitialized) {
            mCallBack.onTimeout()
        }
    }

    companion object {
        fun newInstance(timestamp: Long, callback: TimerCallback): TimerFragment {
            val fragment = TimerFragment()
            val bundle = Bundle()
            bundle.putLong("timestamp", timestamp)
            fragment.arguments = bundle
            fragment.mCallBack = callback
            return fragment
        }
    }

    interface TimerCallback {
        fun onTimeout()
    }
}
