/*
 * Full-screen dialog telling the user the subscription check failed, shared as one instance
 * through getOrCreate. Its only button logs the event_check_subscription_status flag on the Rx bus
 * and then dismisses. dismiss clears the shared instance, so the next getOrCreate builds a fresh
 * dialog. The dialog cannot be cancelled by the back key or an outside touch, and show adds it
 * with a commit that tolerates state loss.
 */
package com.quanoza.tv.vootkids.subscription

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.util.DebugLog

class SubscriptionErrorDialogFrament : BaseFullScreenDialogFragment() {

    @OnClick(R.id.subscription_error_back_btn)
    @JvmName("checkSubscriptionStatusAgain\$app_androidTvProductionRelease")
    internal fun checkSubscriptionStatusAgain() {
        EventLogger.logEventFlag(mRxBus, "event_check_subscription_status")
        dismiss()
    }

    override fun dismiss() {
        // Clearing the shared instance first means a later getOrCreate never hands back a
        // dismissed dialog.
        instance = null
        super.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Together with isCancelable = false in newInstance, the user can only leave through the
        // button.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subscription_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        // Focus starts on the button so the remote's select key acts on it at once.
        view.findViewById<View>(R.id.subscription_error_back_btn)?.requestFocus()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state, where a normal commit would throw.
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            // A transaction that still fails is only logged, so the dialog is silently not shown.
            DebugLog.logDebug(TAG, e.message)
        }

    }

    companion object {
        private val TAG = SubscriptionErrorDialogFrament::class.java.name

        private var instance: SubscriptionErrorDialogFrament? = null

        private fun newInstance(): SubscriptionErrorDialogFrament {
            val frament = SubscriptionErrorDialogFrament()
            frament.isCancelable = false
            return frament
        }

        fun getOrCreate(): SubscriptionErrorDialogFrament {
            if (instance == null) {
                instance = newInstance()
            }
            // The cast only drops nullability, since instance was filled just above when it was
            // null.
            return instance as SubscriptionErrorDialogFrament
        }
    }
}
