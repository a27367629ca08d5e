/*
 * Lets the user change their account email: the address is checked locally, valid input goes to
 * UpdateEmailPresenter, and the presenter reports back through the UpdateEmailView callbacks.
 * onCreateView binds the views, creates the presenter and prefills the stored email. Saving
 * disables the button, and only a failure enables it again. On success the email is stored,
 * analytics are sent and a dialog is shown. If the device is offline, a logout runs either when
 * the dialog is dismissed or after AUTO_DISMISS_TIMEOUT, and mOfflineLogoutDone makes sure it runs
 * only once.
 */
package com.quanoza.tv.vootkids.ui.settings.updateemail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import com.android.tvlogin.login.base.BaseResponse
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.data.responseModel.profile.UpdateEmailResponse
import com.quanoza.tv.vootkids.n.logout.LogoutManager
import com.quanoza.tv.vootkids.ui.profile.ErrorDialogFragment
import com.quanoza.tv.vootkids.util.AppUtils
import com.quanoza.tv.vootkids.util.DialogUtils
import com.quanoza.tv.vootkids.util.SessionPrefs

/**
 * Delay in milliseconds before the offline logout in scheduleNetworkRetry runs, so 3000 is three
 * seconds.
 */
const val AUTO_DISMISS_TIMEOUT = 3000
class UpdateEmailFragment : BaseFragment(), UpdateEmailView {



    /**
     * Created in onCreateView through initPresenter and released in onDestroy; it stays null until
     * the view is created.
     */
    private var presenter: UpdateEmailPresenter? = null
    /**
     * Shared by the dismiss listener and the delayed runnable, so whichever runs first does the
     * logout and the other skips it.
     */
    private var mOfflineLogoutDone = false
    @BindView(R.id.edit_email)
    lateinit var mEditEmail: EditText

    @BindView(R.id.btn_save)
    lateinit var mBtnSave: Button

    @BindView(R.id.txt_error)
    lateinit var mTxtError: TextView

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: View


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_update_email, container, false)
        // Binding has to come before any use of the lateinit view fields, because reading them
        // before ButterKnife sets them throws.
        ButterKnife.bind(this, view)
        initPresenter()
        mEditEmail.requestFocus()
        // On the keyboard Done action, focus moves to the save button in a posted task, which runs
        // after the current event is handled; returning false leaves the action unconsumed.
        mEditEmail.setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                Handler().post { mBtnSave.requestFocus() }
            }
            false
        }
        prefillEmail()
        return view
    }

    override fun onDestroy() {
        if (presenter != null) {
            presenter!!.destroy()
        }
        super.onDestroy()
    }


    /**
     * Focusing the field clears the error styling that showInvalidEmail applied.
     */
    @OnFocusChange(R.id.edit_email)
    protected fun onEditEmailFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            resetInputStyle()
        }
    }

    @OnClick(R.id.btn_save)
    protected fun onSaveBtnClick(view: View?) {
        // Invalid input is rejected here and never reaches the presenter.
        if (!AppUtils.isValidEmail(mEditEmail.text.toString())) {
            showInvalidEmail()
        } else {
            // Kept disabled while the request is in flight so a second press cannot submit twice;
            // only onEmailUpdateFailure enables it again.
            mBtnSave.isEnabled = false
            presenter?.submitEmail(mEditEmail.text.toString())
        }
    }

    @OnFocusChange(R.id.btn_save)
    protected fun onSaveBtnFocusChange(view: View?, hasFocus: Boolean) {
        // When focused, the button grows 10% over 100 ms and its text turns black; when focus
        // leaves, it returns to full size with white text.
        val scale = if (hasFocus) 1.1f else 1.0f
        view?.animate()?.scaleX(scale)?.scaleY(scale)?.setDuration(100)?.start()
        if (hasFocus) {
            mBtnSave.setTextColor(resources.getColor(R.color.black))
        }else{
            mBtnSave.setTextColor(resources.getColor(com.zendanor.readersdk.R.color.white))
        }
    }

    /**
     * Reverse of resetInputStyle: error background, error-coloured hint and text, plus the default
     * error message.
     */
    private fun showInvalidEmail() {
        mEditEmail.setBackgroundResource(R.drawable.edit_error_background)
        context?.let { mEditEmail.setHintTextColor(ContextCompat.getColor(it, R.color.error_color)) }
        context?.let { mEditEmail.setTextColor(ContextCompat.getColor(it, R.color.error_color)) }
        showErrorText(true)
    }

    private fun resetInputStyle() {
        mEditEmail.setBackgroundResource(R.drawable.signin_edit_text_background)
        context?.let { mEditEmail.setHintTextColor(ContextCompat.getColor(it, R.color.email_hint)) }
        // A colour state list is used here instead of a single colour, so the text colour follows
        // the field's state selector.
        mEditEmail.setTextColor(context?.let { ContextCompat.getColorStateList(it, R.color.search_edittext_color_selector) })
        showErrorText(false)
    }

    /**
     * If the device is offline when the success dialog opens, logout runs after
     * AUTO_DISMISS_TIMEOUT, unless the offline logout has already run on dismiss.
     */
    private fun scheduleNetworkRetry(fragment: ErrorDialogFragment) {
        val isOnline = SessionPrefs.isOnline(DroozerApplication.getAppContext())
        if (!isOnline) {
            Handler(Looper.getMainLooper()).postDelayed({ if (!mOfflineLogoutDone) context?.let { mOfflineLogoutDone = true; LogoutManager.logoutWithReason(it, mNetworkManager, true, "email update") } }, AUTO_DISMISS_TIMEOUT.toLong())
        }
    }

    override fun showProgressDialog(showProgress: Boolean) {
        mProgressBar.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    override fun showNoInternetDialog() {
    }

    private fun initPresenter() {
        presenter = UpdateEmailPresenter(this, mNetworkManager)
    }


    private fun prefillEmail() {
        context?.let {
            val email = SessionPrefs.getEmail(it)
            if (email != null) {
                mEditEmail.setText(email)
                // Puts the cursor after the last character of the prefilled address; this is
                // posted so it runs after the current message.
                Handler().post {mEditEmail.setSelection(mEditEmail.text.length)}
            }
        }
    }


    /**
     * The message defaults to the generic email error; the failure path passes the server's
     * message instead.
     */
    private fun showErrorText(show: Boolean, message: String = getString(R.string.email_error)) {
        mTxtError.visibility = if (show) View.VISIBLE else View.GONE
        mTxtError.text = message
    }

    /**
     * The address stored is the one typed in the field, not a value read from the response.
     */
    override fun onEmailUpdateSuccess(response: UpdateEmailResponse?) {
        SessionPrefs.saveEmail(DroozerApplication.getAppContext(), mEditEmail.text.toString())
        AnalyticsFacade.trackAccountSettingsChanged("Email")
        DataMonkTracker.create(mNetworkManager).sendCurrentUserInfo()
        val title = getString(R.string.email_update_success_title)
        val message = getString(R.string.email_update_success_messsage)
        val fragment = DialogUtils.showErrorDialog(activity?.supportFragmentManager, title, message)
        fragment.setDialogDismissListener(object : BaseFullScreenDialogFragment.DialogDismissListener {
            override fun onDismiss() {
                // Connectivity is checked again at dismiss time; the logout happens here only if
                // the device is still offline and the delayed runnable has not already done it.
                // The screen then closes.
                val online = SessionPrefs.isOnline(DroozerApplication.getAppContext())
                if (!online && !mOfflineLogoutDone) {
                    context?.let { mOfflineLogoutDone = true; LogoutManager.logoutWithReason(it, mNetworkManager, true, "email update") }
                }
                activity?.onBackPressed()
            }

        })
        // The delayed logout is set up only if the device is offline at this moment.
        scheduleNetworkRetry(fragment)
    }

    override fun onEmailUpdateFailure(errorResponse: BaseResponse?) {
        mBtnSave.isEnabled = true
        // Uses the server's status message when there is one, otherwise the generic error text.
        val message = errorResponse?.status?.message ?: getString(R.string.email_error)
        showErrorText(true, message)
    }

}
