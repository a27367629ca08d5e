/*
 * Shows a full-screen exit prompt. onCreateView inflates and binds the layout, then onViewCreated
 * replaces the title and button labels with remote config values and moves focus to the Yes
 * button. Focus changes scale each button up or down. No closes the dialog, and Yes pauses the
 * background music and closes the app's activities.
 */
package com.quanoza.tv.vootkids.ui.home

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.firebaseremote.FirebaseRemoteConfigManager
import com.quanoza.tv.vootkids.ui.customView.DroozerButton
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.util.BackgroundMusic

class ExitConfirmationDialog : BaseFullScreenDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val dialogView = inflater.inflate(R.layout.dialog_exit_confirmation, container, false)
        // Binding here fills the lateinit views before onViewCreated calls applyRemoteConfig,
        // which writes to them; without it that call would throw
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, dialogView)
        return dialogView
    }

    override fun getTheme(): Int {
        return R.style.FadeInFullScreenDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @OnFocusChange(R.id.btn_no)
    protected fun onNoBtnFocusChange(view: View?, hasFocus: Boolean) {
        animateFocus(view, hasFocus)
    }

    @OnFocusChange(R.id.btn_yes)
    protected fun onYesBtnFocusChange(view: View?, hasFocus: Boolean) {
        animateFocus(view, hasFocus)
    }

    // Slightly enlarges the focused button and restores it on focus loss
    private fun animateFocus(view: View?, hasFocus: Boolean) {
        // Gaining focus scales the button to 1.1 (10% larger) over 100 ms, and losing focus
        // animates it back to 1.0.
        val scale = if (hasFocus) 1.1f else 1.0f
        view?.animate()?.scaleX(scale)?.scaleY(scale)?.setDuration(
            100L
        )?.start()
    }

    @OnClick(R.id.btn_no)
    protected fun onNoButtonClick() {
        dismiss()
    }

    @OnClick(R.id.btn_yes)
    protected fun onYesButtonClick() {
        BackgroundMusic.pause()
        // finishAffinity closes this activity and all those below it in the task that share its
        // affinity; activity!! throws if the fragment is no longer attached.
        ActivityCompat.finishAffinity(activity!!)
    }

    @BindView(R.id.btn_yes)
    lateinit var mBtnYes: DroozerButton

    @BindView(R.id.btn_no)
    lateinit var mBtnNo: DroozerButton

    @BindView(R.id.txt_title)
    lateinit var mTitleText: DroozerTextView

    // Apply Remote Config values
    private fun applyRemoteConfig() {
        val cfg = FirebaseRemoteConfigManager.getInstance().exitPopUpConfig
        cfg?.let {
            // Each value replaces the layout's default text only when it is non-null and
            // non-empty, so a missing config or field keeps the original label.
            if (!TextUtils.isEmpty(it.heading)) mTitleText.text = it.heading
            if (!TextUtils.isEmpty(it.confirmButtonLabel)) mBtnYes.text = it.confirmButtonLabel
            if (!TextUtils.isEmpty(it.cancelButtonLabel)) mBtnNo.text = it.cancelButtonLabel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyRemoteConfig()
        // Posting delays the focus request until after the current main-thread work, so it runs
        // once this view has been set up and Yes starts focused.
        Handler().post {
            mBtnYes.requestFocus()
        }
    }

}
