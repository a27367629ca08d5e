/*
 * Base for full-screen dialogs: it applies the FullScreenDialog theme, injects the network client
 * and event relay in onCreate, and offers back-key handling that opens an exit confirmation dialog
 * on the host activity. On dismissal it notifies one optional listener before the framework
 * dismissal runs. show falls back to a commit that tolerates state loss when the normal path
 * throws.
 */
package com.quanoza.tv.vootkids.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.events.EventRelay
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.ui.home.ExitConfirmationDialog
import javax.inject.Inject

abstract class BaseFullScreenDialogFragment : DialogFragment() {
    val TAG_EXIT_CONFIRMATION_DIALOG = "exit_confirmation_dialog"

    @Inject
    lateinit var mNetworkManager: VootApiClient

    @Inject
    lateinit var mRxBus: EventRelay


    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    /**
     * Meant for a dialog key listener. It acts only on the key-up of BACK, so the down and up of
     * one press open a single confirmation dialog, and it returns true to consume the key. Any
     * other key or action, a null event, or a detached fragment returns false so default handling
     * runs.
     */
    protected fun handleBackPress(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.action == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (activity != null) {
                            if (activity!!.getSupportFragmentManager() != null) {
                                val exitConfirmationDialog = ExitConfirmationDialog()
                                val fragmentTransaction = activity!!.getSupportFragmentManager().beginTransaction()
                                exitConfirmationDialog.show(fragmentTransaction, TAG_EXIT_CONFIRMATION_DIALOG)
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the lateinit mNetworkManager and mRxBus; reading them before onCreate throws
        // UninitializedPropertyAccessException.
        DroozerApplication.getInstance().getAppComponent().inject(this)
    }


    override fun onDismiss(dialog: DialogInterface) {
        if (dialogDismissListener != null) {
            dialogDismissListener!!.onDismiss()
        }

        super.onDismiss(dialog)
    }

    interface DialogDismissListener {
        fun onDismiss()
    }

    private var dialogDismissListener: DialogDismissListener? = null

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setDialogDismissListener(dialogDismissListener: DialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // DialogFragment.show commits normally and throws IllegalStateException once the host
            // state is saved. The fallback adds the same fragment with commitAllowingStateLoss, so
            // the dialog may not survive a later state restore.
            super.show(manager, tag)
        } catch (e: Exception) {
            // fall back to adding the dialog through a plain transaction
            val ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
