/*
 * Shows error, confirmation and audio-permission dialogs. The two error helpers create an
 * ErrorDialogFragment, show it only when their checks pass, and return it either way.
 * showConfirmDialog builds a platform AlertDialog whose buttons report to a DialogCallback and
 * whose positive button takes focus when shown. requestAudioPermission asks the fragment for
 * RECORD_AUDIO once the user accepts.
 */
package com.quanoza.tv.vootkids.util

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.ui.profile.ErrorDialogFragment

object DialogUtils {
    @JvmStatic
    fun showErrorDialog(fragmentManager: FragmentManager?, title: String?, primaryButtonText: String?): ErrorDialogFragment {
        // The fragment is returned even when it is not shown, so callers always get an instance.
        val mErrorDialogFragment = ErrorDialogFragment.newInstance(title, primaryButtonText)
       // Showing is skipped for a null manager, when fragmentManager.isStateSaved() is true, or when
       // AppState.getVerifiedAge() is true.
       if (fragmentManager != null && !fragmentManager.isStateSaved() && !AppState.getVerifiedAge()) {
            // The tag is the simple class name "DialogUtils", which both error helpers share.
            mErrorDialogFragment.show(fragmentManager, DialogUtils::class.java.simpleName)
        }
        return mErrorDialogFragment
    }

    @JvmStatic
    fun showErrorDialogWithFlag(fragmentManager: FragmentManager?, title: String?, primaryButtonText: String?, shouldShowSecondButton: Boolean): ErrorDialogFragment {
        val mErrorDialogFragment = ErrorDialogFragment.newInstanceWithButtonVisibility(title, primaryButtonText, shouldShowSecondButton)
        // As in showErrorDialog, the null-manager, saved-state and verified-age checks gate showing here.
        if (fragmentManager != null && !fragmentManager.isStateSaved() && !AppState.getVerifiedAge()) {
            mErrorDialogFragment.show(fragmentManager, DialogUtils::class.java.simpleName)
        }
        return mErrorDialogFragment
    }


    /**
     * A null positiveText or negativeText leaves that button out, and the matching callback method
     * is then never called from this dialog.
     */
    fun showConfirmDialog(context: Context?,
                          message: String?,
                          positiveText: String?,
                          negativeText: String?,
                          callback: DialogCallback) {

        val builder = AlertDialog.Builder(context).apply {
            setMessage(message)

            if (positiveText != null) {
                // The dialog is dismissed before the callback, so the callback runs while the
                // dialog is already closing.
                setPositiveButton(positiveText) { dialog, _ ->
                    dialog?.dismiss()
                    callback.onPositive()
                }
            }

            if (negativeText != null) {
                setNegativeButton(negativeText, DialogNegativeListener(callback))
            }
        }


        val dialog = builder.create()
        // The listener runs after show, once the buttons exist, and moves focus to the positive
        // button so that key navigation starts there.
        dialog.setOnShowListener(DialogShowListener(dialog))
        dialog.show()
    }


    class DialogNegativeListener(private val callback: DialogCallback) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            callback.onNegative()
        }
    }


    class DialogShowListener(private val dialog: AlertDialog) : DialogInterface.OnShowListener {
        override fun onShow(v: DialogInterface?) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
        }
    }

    interface DialogCallback {
        fun onPositive()
        fun onNegative()
    }

    /**
     * The system permission prompt appears only after OK is pressed, and its result goes to the
     * fragment with requestCode. Cancel only dismisses the dialog. The texts come from the
     * application context's resources.
     */
    fun requestAudioPermission(fragment: Fragment, requestCode: Int) {

        val builder = AlertDialog.Builder(fragment.context)
        builder.setMessage(DroozerApplication.getContext().getString(R.string.record_audio_permission_explanation))

            .setPositiveButton(DroozerApplication.getContext().getString(R.string.ok)) { _, _ ->
                fragment
                    .requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), requestCode)
            }
            .setNegativeButton(DroozerApplication.getContext().getString(R.string.cancel)) { dialog, _ -> dialog?.dismiss() }
            .create()

        val dialog: AlertDialog = builder.create()

        dialog.show()
    }
}
