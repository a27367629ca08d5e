/*
 * Runs a two-step PIN creation flow on the base PIN screen: the user enters a PIN, presses Next
 * and enters it again, and a matching pair goes to ParentPinPresenter as a CreateParentPinRequest.
 * Of the ParentPinView callbacks, showCreatePinError returns to the first step with its message,
 * and showSignInSuccess stores the sign-in response and finishes the activity with RESULT_OK.
 */
package com.quanoza.tv.vootkids.ui.createParentPin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.MixpanelTracker
import com.quanoza.tv.vootkids.data.model.request.CreateParentPinRequest
import com.quanoza.tv.vootkids.data.responseModel.signInResponse.SignInResponse
import com.quanoza.tv.vootkids.util.DeviceUtils
import com.quanoza.tv.vootkids.util.UserPrefs

class CreateParentPinFragment : BaseParentPinFragment(), ParentPinView {

    private var presenter: ParentPinPresenter? = null
    private val stepProtect = 1
    private val stepConfirm = 2
    private var firstPin: String? = null
    /**
     * Starts at -1, which matches neither step, so the first showStep(stepProtect) is not skipped.
     */
    private var currentStep = -1

    /**
     * Moving to stepConfirm saves the entered PIN in firstPin before clearPins empties the fields;
     * in the other order an empty PIN would be saved. Asking for the step already shown returns at
     * once and leaves the fields alone.
     */
    private fun showStep(step: Int) {
        if (currentStep == step) {
            return
        }
        when (step) {
            stepProtect -> {
                setSubtitle(getString(R.string.protect_your_account))
            }
            stepConfirm -> {
                firstPin = getEnteredPin()
                setSubtitle(getString(R.string.confirm_new_pin))
            }
        }
        clearPins()
        currentStep = step
    }


    private fun initPresenter() {
        presenter = ParentPinPresenter(this, mNetworkManager)
    }

    private fun saveUserId(response: SignInResponse) {
        MixpanelTracker.identifyUser(response.uId)
    }

    private fun finishWithResult() {
        val intent = Intent()
        intent.putExtra("extra_pin_confirmed_or_created", true)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }


    override fun showNoInternetDialog() {
    }

    /**
     * Ignored once the fragment is no longer added. The fields are cleared only if the confirm
     * step was showing, and the message appears with no field marked.
     */
    override fun showCreatePinError(message: String) {
        if (!isAdded) {
            return
        }
        showStep(stepProtect)
        showError(true, null, message)
    }

    override fun showSignInSuccess(response: SignInResponse) {
        UserPrefs.saveSignInResponse(response)
        saveUserId(response)
        finishWithResult()
    }

    override fun showProgressDialog(show: Boolean) {
        if (!isAdded) {
            return
        }
        showProgress(show)
    }

    override fun onPinsFilled() {

    }
    /**
     * For example, entering 1234 moves to stepConfirm with firstPin "1234". Entering 1234 again
     * sends the request, while 1243 clears the fields and shows the mismatch error; the flow stays
     * in stepConfirm and keeps firstPin.
     */
    override fun onSubmit() {
        when (currentStep) {
            stepProtect -> {
                showStep(stepConfirm)
            }
            stepConfirm -> {
                if (firstPin == getEnteredPin()) {
                    val userId = UserPrefs.getUserId(DroozerApplication.getContext())
                    val enteredPin = getEnteredPin()
                    val androidId = DeviceUtils.getAndroidId()
                    val createParentPinRequest = CreateParentPinRequest(userId, enteredPin, androidId, "android")
                    presenter?.createParentPin(createParentPinRequest)
                } else {
                    clearPins()
                    showError(true, null, getString(R.string.error_confirm_pin))
                }
            }
        }
    }

    /**
     * The presenter is created before the first step is shown, and the fields that showStep clears
     * were already bound in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenter()
        showStep(stepProtect)
    }

}
