/*
 * Runs a non-cancelable full-screen dialog that steps through a list of Features, showing one at a
 * time. newInstance stores the list in arguments, and onViewCreated binds the views and shows the
 * first feature. Each button press reports the current feature to the CustomClickListener, then
 * shows the next feature or dismisses on the last. setClickListener must be called before any
 * press, because clickListener is lateinit. Key events on the dialog go to handleBackPress.
 */
package com.quanoza.tv.vootkids.ui.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.android.tvlogin.login.model.signInResponse.Features
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.ui.customView.DroozerButton
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView

open class TermsAndConditionUpdateFragment : BaseFullScreenDialogFragment(),
    DialogInterface.OnKeyListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.activity_terms_and_condition, container, false)
    }

    @BindView(R.id.terms_condition_title)
    protected lateinit var mTitleView: DroozerTextView
    @BindView(R.id.terms_condition_tv)
    protected lateinit var mDescriptionView: DroozerTextView
    @BindView(R.id.terms_back_btn)
    protected lateinit var mButton: DroozerButton
    /**
     * Index of the feature now on screen; it starts at 0 and moves forward only when the button is
     * pressed.
     */
    private var currentPosition: Int = 0
    private lateinit var clickListener: CustomClickListener

    private fun bindFeature(feature: Features) {
        mTitleView.text = feature.title
        mButton.text = feature.buttonText
        mDescriptionView.text = feature.desc
        // Focus goes back to the button after every rebind so the D-pad can press it again.
        mButton.requestFocus()
    }

    private fun showFeatures() {
        val featureList: ArrayList<Features>? =
            arguments?.getParcelableArrayList("param_feature_list")
        if (!featureList.isNullOrEmpty()) {
            val feature = featureList[0]
            bindFeature(feature)
            mButton.setOnClickListener { view ->
                val feature = featureList[currentPosition]
                clickListener.onFeatureSelected(feature)
                if (currentPosition < featureList.size - 1) {
                    currentPosition++
                    bindFeature(featureList[currentPosition])
                } else dismiss()
            }
            // Only the first feature's prompt is tracked, once per call to showFeatures.
            AnalyticsFacade.trackPrompt(feature.id,feature.buttonText)
        }
    }

    fun setClickListener(clickListener: CustomClickListener) {
        this.clickListener = clickListener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding must come before showFeatures, because bindFeature writes to the lateinit
        // views.
        ButterKnife.bind(this, view)
        super.onViewCreated(view, savedInstanceState)
        showFeatures()

        // With this listener set, dialog key events, including back, pass through onKey to
        // handleBackPress.
        dialog?.setOnKeyListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return handleBackPress(dialogInterface, keyCode, event)
    }

    companion object {
        fun newInstance(featureList: ArrayList<Features>): TermsAndConditionUpdateFragment {
            val fragment = TermsAndConditionUpdateFragment()
            val args = Bundle()
            args.putParcelableArrayList("param_feature_list", featureList)
            fragment.arguments = args
            // Back or an outside touch cannot dismiss the dialog, so it closes only after the last
            // feature's button press.
            fragment.isCancelable = false;
            return fragment
        }
    }

    interface CustomClickListener {
        fun onFeatureSelected(feature: Features)
    }
}
