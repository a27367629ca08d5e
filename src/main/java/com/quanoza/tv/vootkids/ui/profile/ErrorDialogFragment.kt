/*
 * Shows a full-screen error dialog whose title, message and optional OK button come from its
 * argument bundle. A companion factory writes the strings, and optionally the button flag, under
 * fixed keys. onCreateView then binds the layout, reads those keys back in loadArguments and
 * applies them in setupViews. The dialog is created with a key listener that swallows every key,
 * so it closes only through that listener or the OK button.
 */
package com.quanoza.tv.vootkids.ui.profile

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.ui.customView.DroozerButton
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView

class ErrorDialogFragment : BaseFullScreenDialogFragment() {

    private var title: String? = null
    private var message: String? = null
    /**
     * Stays false unless the arguments carry the visibility key set to true; setupViews only ever
     * makes the button visible and never hides it.
     */
    private var buttonVisible: Boolean = false


    @BindView(R.id.title)
    lateinit var mTitle: DroozerTextView

    @BindView(R.id.message)
    lateinit var mMessage: DroozerTextView

    @BindView(R.id.ok_button)
    lateinit var mOkbutton: DroozerButton

    override fun getTheme(): Int {
        return com.quanoza.atv.vootkids.R.style.FadeInFullScreenDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener returns true for every key, which stops the dialog's own key handling, so
        // back and other keys act only through handleBackKey.
        dialog.setOnKeyListener { dialogInterface, keyCode, keyEvent -> handleBackKey(dialogInterface, keyCode, keyEvent) }
        return dialog
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.custom_dialog, container, false)
        ButterKnife.bind(this, rootView)
        // Binding must come before setupViews because the lateinit views are read there, and
        // loadArguments must come before it so the texts and flag are already set.
        loadArguments()
        setupViews()
        return rootView
    }

    // Consumes every key; a key press dismisses the dialog when it is cancelable
    private fun handleBackKey(dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Checking ACTION_DOWN makes one press dismiss once, not again on the matching ACTION_UP.
        if (keyEvent.action == KeyEvent.ACTION_DOWN && isCancelable) {
            dismiss()
        }
        return true
    }

    private fun loadArguments() {
        val args = arguments
        if (args != null) {
            title = args.getString("extra_dialog_title")
            message = args.getString("extra_dialog_message")
            // The containsKey guard keeps the false default for bundles built by newInstance,
            // which never writes this key.
            if (args.containsKey("extra_dialog_button_visibility"))
                buttonVisible = args.getBoolean("extra_dialog_button_visibility")
        }
    }

    private fun setupViews() {
        mTitle.setText(title)
        mMessage.setText(message)
        if (buttonVisible) {
            mOkbutton.setVisibility(android.view.View.VISIBLE)
            // Tapping OK dismisses the dialog whatever isCancelable is.
            mOkbutton.setOnClickListener { dismiss() }
        }
    }

    companion object {


        /**
         * Builds the dialog without the visibility key, so setupViews leaves the OK button as the
         * layout declares it.
         */
        fun newInstance(title: String?, message: String?): ErrorDialogFragment {
            val fragment = ErrorDialogFragment()
            val args = Bundle()
            args.putString("extra_dialog_title", title)
            args.putString("extra_dialog_message", message)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceWithButtonVisibility(title: String?, message: String?, buttonVisibility: Boolean): ErrorDialogFragment {
            val fragment = ErrorDialogFragment()
            val args = Bundle()
            args.putString("extra_dialog_title", title)
            args.putString("extra_dialog_message", message)
            args.putBoolean("extra_dialog_button_visibility", buttonVisibility)
            fragment.arguments = args
            return fragment
        }
    }
}
