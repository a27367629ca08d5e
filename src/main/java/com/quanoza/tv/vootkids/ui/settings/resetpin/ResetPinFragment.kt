/*
 * Runs a three-step PIN change on the shared PIN entry screen: current PIN, new PIN, then the new
 * PIN again. onSubmit reads currentStep to pick the check for the digits in the boxes. showStep
 * records those digits into oldPin or newPin, then clears the boxes for the next step. Once the
 * confirm step matches, the presenter sends the change. Its callbacks either save the new PIN and
 * show a success dialog, or restart from the first step with an error.
 */
package com.quanoza.tv.vootkids.ui.settings.resetpin

import android.os.Bundle
import android.view.View
import com.android.tvlogin.login.base.BaseResponse
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.data.responseModel.profile.UpdateParentPinResponse
import com.quanoza.tv.vootkids.ui.createParentPin.BaseParentPinFragment
import com.quanoza.tv.vootkids.util.DialogUtils
import com.quanoza.tv.vootkids.util.SessionPrefs

class ResetPinFragment : BaseParentPinFragment(), PinResetView {

    private var presenter: PinResetPresenter? = null
    private var oldPin: String? = null
    private var newPin: String? = null

    // Steps of the reset flow: current pin, new pin, confirmation of the new pin
    private val stepCurrent = 1
    private val stepNewPin = 2
    private val stepConfirm = 3

    /**
     * Starts outside the step values so the first showStep(stepCurrent) is not skipped by the
     * same-step guard.
     */
    private var currentStep = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.reset_pin))
        initPresenter()
        showStep(stepCurrent)
    }

    private fun showStep(step: Int): Unit {

        // A repeat call for the current step leaves the boxes and the stored pins untouched.
        if (currentStep == step)
            return
        when (step) {
            stepCurrent -> {
                // Coming back here, as after a failed reset, forgets the previously verified PIN.
                oldPin = null
                setSubtitle(getString(R.string.enter_current_pin))
            }
            stepNewPin -> {
                // The boxes still hold the digits typed for the previous step. They must be
                // captured here, before clearPins below empties the boxes.
                oldPin = getEnteredPin()
                setSubtitle(getString(R.string.enter_new_pin))
            }
            stepConfirm -> {
                // Taken as typed, with no check, and becomes the value the confirm step must
                // match.
                newPin = getEnteredPin()
                setSubtitle(getString(R.string.confirm_new_pin))
            }
        }
        clearPins()
        currentStep = step
    }

    private fun initPresenter() {
        presenter = PinResetPresenter(this, mNetworkManager)
    }

    /**
     * On Pins entered
     */
    override fun onPinsFilled() {

    }

    /**
     * On Submit action
     */


    override fun onSubmit() {

        when (currentStep) {
            stepCurrent -> {
                val pin = getEnteredPin().trim()
                // Same trimmed comparison as the confirm screen. A missing stored PIN never
                // matches, so the user stays on this step.
                if (pin == SessionPrefs.getParentPin(DroozerApplication.getAppContext())?.trim()) {
                    showStep(stepNewPin)
                } else {
                    showError(true, null, getString(R.string.error_confirm_pin))
                    clearPins()
                }
            }
            stepNewPin -> {
                showStep(stepConfirm)
            }
            stepConfirm -> {
                // Untrimmed exact match: newPin "1234" and boxes "1234" send the request. Any
                // difference clears the boxes and keeps the user on the confirm step.
                if (newPin == getEnteredPin())
                    presenter?.resetPin(oldPin ?: "", getEnteredPin())
                else {
                    clearPins()
                    showError(true, null, getString(R.string.error_confirm_pin))
                }
            }
        }
    }

    override fun showProgressDialog(show: Boolean) {
        showProgress(show)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter is released here so responses arriving after destruction reach no view.
        presenter?.destroy()
        super.onDestroy()
    }

    override fun onResetSuccess(response: UpdateParentPinResponse?) {
        val context = DroozerApplication.getAppContext()
        // The boxes still hold the confirmed PIN because the success path never cleared them, so
        // that value is stored locally.
        SessionPrefs.saveParentPin(context, getEnteredPin())
        AnalyticsFacade.trackAccountSettingsChanged("PIN Reset")
        val dialog = DialogUtils.showErrorDialog(activity?.supportFragmentManager, getString(R.string.pin_reset_success_title),
                getString(R.string.pin_reset_success_messsage))
        dialog.setDialogDismissListener(object : BaseFullScreenDialogFragment.DialogDismissListener {
            override fun onDismiss() {
                activity?.onBackPressed()
            }
        })
    }

    override fun onResetFailure(response: BaseResponse?) {
        // Any failure restarts at the first step. The server's status message is shown when
        // present, otherwise a generic invalid-PIN text.
        showStep(stepCurrent)
        showError(true, null, response?.status?.message ?: getString(R.string.error_invalid_pin))

    }

    override fun showNoInternetDialog() {

    }

}
