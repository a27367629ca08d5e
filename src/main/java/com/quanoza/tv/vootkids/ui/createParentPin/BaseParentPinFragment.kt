/*
 * Runs a four-digit PIN screen for its subclasses. onCreateView binds the views and builds an
 * on-screen keypad, and digits delivered to handleEvents as StringEvent values fill the first
 * empty field. Filling the third field calls onPinsFilled, and filling the fourth moves focus to
 * Next. Pressing Next calls onSubmit only when all four fields hold text and otherwise marks each
 * empty field. A single error text serves every field, so showing or hiding an error for one field
 * shows or hides it for all of them.
 */
package com.quanoza.tv.vootkids.ui.createParentPin

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnEditorAction
import butterknife.OnFocusChange
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.events.payload.StringEvent
import com.quanoza.tv.vootkids.util.SoundPlayer
import com.quanoza.tv.vootkids.ui.customView.DroozerButton
import com.quanoza.tv.vootkids.ui.customView.DroozerEditText
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView

abstract class BaseParentPinFragment : BaseFragment() {

    @BindView(R.id.profile_pin_recycler_view)
    lateinit var mProfileRecyclerView: RecyclerView

    @BindView(R.id.error_text)
    lateinit var mErrorText: DroozerTextView

    @BindView(R.id.txt_sub_title)
    lateinit var mTxtSubTitle: DroozerTextView

    @BindView(R.id.txt_title)
    lateinit var mTxtTitle: DroozerTextView

    @BindView(R.id.progress_image)
    lateinit var mProgressImage: LottieAnimationView

    @BindView(R.id.next_button)
    lateinit var mBtnNext: DroozerButton

    abstract fun onSubmit()

    @BindView(R.id.pin_1)
    lateinit var mPin1: DroozerEditText
    @BindView(R.id.pin_2)
    lateinit var mPin2: DroozerEditText
    @BindView(R.id.pin_3)
    lateinit var mPin3: DroozerEditText
    @BindView(R.id.pin_4)
    lateinit var mPin4: DroozerEditText

    private var pinUnbinder: Unbinder? = null


    /**
     * True once fields 1 to 3 all hold text, whatever field 4 holds.
     */
    private fun isFirstThreePinFilled(): Boolean {
        if(mPin1.text.toString().isNotEmpty() && mPin2.text.toString().isNotEmpty() && mPin3.text.toString().isNotEmpty()){
            return true
        }
        return false
    }

    /**
     * The leading empty string makes each "+" join the field texts as strings. Fields holding 1,
     * 2, 3 and 4 give "1234"; an empty field adds nothing, so a partly filled PIN comes out
     * shorter.
     */
    protected fun getEnteredPin(): String {
        return "" + mPin1.text + mPin2.text + mPin3.text + mPin4.text
    }

    protected fun setupKeypad() {
        // Five columns and the ten keys built below give two rows: 1 to 5, then 6 to 9 and 0.
        val layoutManager = GridLayoutManager(context, 5);
        mProfileRecyclerView.layoutManager = layoutManager
        val loadUIList = ArrayList<String>()
        (1 until 10).mapTo(loadUIList) { it.toString() }
        loadUIList.add("0")
        val adapter = ParentPinAdapter(null, loadUIList, context, mRxBus)
        mProfileRecyclerView.adapter = adapter
    }

    /**
     * Returns true only when all four fields hold text, which is the condition onNextButtonClick
     * uses to submit.
     */
    protected fun arePinsEmpty(): Boolean {
        if (mPin1.text.toString().isNotEmpty() && mPin2.text.toString().isNotEmpty()
                && mPin3.text.toString().isNotEmpty() && mPin4.text.toString().isNotEmpty()) {
            return true
        }
        return false
    }

    /**
     * Fields fill strictly in the order 1, 2, 3, 4, and each newly filled field has its error
     * background reset. When all four already hold text, another digit overwrites field 4, so the
     * PIN never grows past four characters.
     */
    override fun handleEvents(event: Any) {
        if(event is StringEvent){
            if(mPin1.text.toString().isEmpty()){
                mPin1.setText(event.value)
                showError(false,mPin1)
            } else if(mPin2.text.toString().isEmpty()){
                mPin2.setText(event.value)
                showError(false,mPin2)
            } else if(mPin3.text.toString().isEmpty()){
                mPin3.setText(event.value)
                showError(false,mPin3)
                // Checked right after field 3 is set, so it is true unless the event value was
                // empty; subclasses get onPinsFilled one digit before the PIN is complete.
                if(isFirstThreePinFilled()){
                    onPinsFilled()
                }
            } else {
                mPin4.setText(event.value)
                showError(false,mPin4)
                // Handler() posts to the current thread's looper, so focus moves to Next after the
                // current event handling has finished, not during it.
                Handler().post(Runnable {
                    mBtnNext.requestFocus()
                })
            }
        }
    }

    abstract fun onPinsFilled()

    /**
     * After this the next digit from handleEvents goes into field 1 again.
     */
    protected fun clearPins(){
        mPin1.setText("")
        mPin2.setText("")
        mPin3.setText("")
        mPin4.setText("")
    }
    protected fun setSubtitle(subtitle:String){
        mTxtSubTitle.text = subtitle
    }

    protected fun setTitle(subtitle:String){
        mTxtTitle.text = subtitle
    }

    protected fun showPinErrors(show:Boolean){
        showError(show, mPin1)
        showError(show, mPin2)
        showError(show, mPin3, "")
    }

    /**
     * With show true, the given field, if any, gets the error background and the shared text shows
     * errorMsg. With show false, the field gets the normal background and the text becomes
     * INVISIBLE, which keeps its layout space. Passing a null editText changes only the shared
     * text.
     */
    protected open fun showError(show: Boolean, editText: DroozerEditText? = null, errorMsg: String = getString(R.string.error_invalid_pin)) {
        if (show) {
            editText?.setBackgroundResource(R.drawable.edit_error_background)
            mErrorText.visibility = View.VISIBLE
            mErrorText.text =errorMsg
        } else {
            editText?.setBackgroundResource(R.drawable.sign_in_out_of_focus_background)
            mErrorText.visibility = View.INVISIBLE
        }
    }

    /**
     * Next is disabled for as long as the progress animation shows; GONE frees the animation's
     * space when it is hidden.
     */
    protected fun showProgress(show: Boolean) {
        mProgressImage.visibility = if (show) View.VISIBLE else View.GONE
        mBtnNext.isEnabled = !show
    }

    /**
     * Tapping a field clears only that field; the keypad then refills the first empty field, which
     * is this one unless an earlier field is empty.
     */
    @OnClick(R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4)
    protected fun onClick(view: View) {
        (view as DroozerEditText).setText("")
    }

    /**
     * Binding must run before setupKeypad, which uses mProfileRecyclerView; the unbinder is kept
     * for onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.profile_pin_layout, container, false)
        pinUnbinder = ButterKnife.bind(this, rootView)
        setupKeypad()
        return rootView
    }

    /**
     * Unbinding releases the view references taken in onCreateView, so the bound fields must not
     * be used after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pinUnbinder?.unbind()
        pinUnbinder = null
    }

    /**
     * Any editor action on a field, such as a keyboard done key, erases that field and is reported
     * as handled.
     */
    @OnEditorAction(R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4)
    protected fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        v.text = ""
        return true
    }

    /**
     * Sound 2 plays on every press, before the check. With fields "1", "2", "" and "4", only field
     * 3 gets the error background, and the shared text shows the default invalid PIN message.
     */
    @OnClick(R.id.next_button)
    open fun onNextButtonClick(v: View) {
        SoundPlayer.playSound(2)
        if (arePinsEmpty()) {
            onSubmit()
        } else {
            if (mPin1.text.toString().isEmpty()) {
                showError(true, mPin1)
            }
            if (mPin2.text.toString().isEmpty()) {
                showError(true, mPin2)
            }
            if (mPin3.text.toString().isEmpty()) {
                showError(true, mPin3)
            }
            if (mPin4.text.toString().isEmpty()) {
                showError(true, mPin4)
            }
        }
    }

    /**
     * Gaining or losing focus resets the field's background, hides the shared error text and then
     * scales the field.
     */
    @OnFocusChange(R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4)
    protected fun onPinFocusChange(view: View, hasFocus: Boolean) {
        showError(false, view as DroozerEditText)
        animateFocus(view, hasFocus)
    }

    /**
     * The text is black while Next has focus and white otherwise, alongside the scale change from
     * animateFocus.
     */
    @OnFocusChange(R.id.next_button)
    protected open fun onNextButtonFocusChange(view: View, hasFocus: Boolean) {
        if(hasFocus){
            mBtnNext.setTextColor(resources.getColor(R.color.black))
        } else {
            mBtnNext.setTextColor(resources.getColor(com.zendanor.readersdk.R.color.white))
        }
        animateFocus(view, hasFocus)
    }

    /**
     * A focused view grows to 110% over 100 ms and returns to full size when it loses focus.
     */
    protected  fun animateFocus(v: View, hasFocus: Boolean) {
        val scale = if (hasFocus) 1.1f else 1.0f
        v.animate().scaleX(scale).scaleY(scale).setDuration(100).start()
    }
}
