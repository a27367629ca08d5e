/*
 * Runs a parent gate. A random number from 100 to 999 is shown as spelled-out digit words, and the
 * user types those digits into the three pin fields from the base class. When the base class
 * reports the fields filled, the pin is split into enteredDigits and compared digit by digit with
 * captchaDigits. A match returns RESULT_OK with a confirmation extra and finishes the activity. A
 * mismatch posts a delayed message whose handler shows a new puzzle, shows the error and clears
 * the pins, and a later StringEvent hides the error again.
 */
package com.quanoza.tv.vootkids.ui.puzzlepin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.ViewIds
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.events.payload.StringEvent
import com.quanoza.tv.vootkids.ui.createParentPin.BaseParentPinFragment
import com.quanoza.tv.vootkids.ui.customView.DroozerButton
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.util.DebugLog
import java.util.Random

class DigitPuzzlePinFragment : BaseParentPinFragment(), View.OnFocusChangeListener {

    @BindView(R.id.txt_num_key) lateinit var mNumkey: DroozerTextView

    @BindView(R.id.error_pin_text) lateinit var mNumErrorTxt: DroozerTextView

    @BindView(R.id.btn_erase) lateinit var mImgBtnErase: ImageButton

    /**
     * Digits of the number on screen, hundreds first; generateCaptchaText writes them and
     * digitsMatch reads them.
     */
    private val captchaDigits = IntArray(3)

    /**
     * Digits of the typed pin in the same order as captchaDigits; they are written only when
     * parsing succeeds, so a failed parse keeps the previous values.
     */
    private val enteredDigits = IntArray(3)

    private val maxCaptcha = 999

    private val minCaptcha = 100

    private val digitWords = SparseArray<String>()

    /**
     * Message code posted by onPinsFilled; the handler callback ignores the message and always
     * runs the reset.
     */
    private val resetWhat = 16

    // Shows a new captcha and the error text, then clears the entered pin
    private val resetHandler = Handler(Handler.Callback {
        _ ->
        mNumkey.text = generateCaptchaText()
        mNumErrorTxt.visibility = View.VISIBLE
        showPinErrors(true)
        clearPins()
        true
    })

    /**
     * Keyed by digit value, so digit 4 is spelled FOUR in the puzzle text.
     */
    init {
        digitWords.put(0, "ZERO")
        digitWords.put(1, "ONE")
        digitWords.put(2, "TWO")
        digitWords.put(3, "THREE")
        digitWords.put(4, "FOUR")
        digitWords.put(5, "FIVE")
        digitWords.put(6, "SIX")
        digitWords.put(7, "SEVEN")
        digitWords.put(8, "EIGHT")
        digitWords.put(9, "NINE")
    }

    /**
     * Pass pin string value as integer
     */
    private fun parseEnteredDigits() {
        // Fills from the last index backwards, so 407 gives [4, 0, 7] and a short pin such as 7
        // gives [0, 0, 7]; any parse exception is swallowed.
        try {
            var number = Integer.parseInt(getEnteredPin())
            for (i in enteredDigits.indices.reversed()) {
                enteredDigits[i] = number % 10
                number /= 10
            }
        } catch (e: Exception) {
        }
    }

    @OnClick(R.id.btn_erase)
    fun onEraseBtnClicked(view: View) {
        eraseLastDigit()
    }

    /**
     * Clears only the last filled field, checking the third pin, then the second, then the first;
     * it does nothing when all three are empty.
     */
    private fun eraseLastDigit() {
        val pin3Length = mPin3.text.toString().length
        if (pin3Length > 0) {
            mPin3.text = null
            return
        }
        val pin2Length = mPin2.text.toString().length
        if (pin2Length > 0) {
            mPin2.text = null
            return
        }
        val pin1Length = mPin1.text.toString().length
        if (pin1Length > 0) {
            mPin1.text = null
            return
        }
    }

    private fun generateCaptchaText(): String {
        val random = Random()
        // range is 900, so nextInt gives 0..899 and adding 100 gives 100..999, always three
        // digits.
        val range = maxCaptcha - minCaptcha + 1
        val captchaInt = random.nextInt(range) + minCaptcha

        // For 407: digit 2 is 7, digit 1 is 400 % 100 / 10 = 0, digit 0 is 400 % 1000 / 100 = 4,
        // giving "FOUR, ZERO, SEVEN".
        captchaDigits[2] = captchaInt % 10
        captchaDigits[1] = (captchaInt - captchaDigits[2]) % 100 / 10
        captchaDigits[0] = (captchaInt - captchaDigits[2] - captchaDigits[1]) % 1000 / 100

        val captchaString = digitWords.get(captchaDigits[0]) + ", " + digitWords.get(captchaDigits[1]) + ", " + digitWords.get(captchaDigits[2])
        return captchaString
    }

    private fun digitsMatch(): Boolean {
        for (i in captchaDigits.indices) {
            if (captchaDigits[i] != enteredDigits[i]) {
                return false
            }
        }
        return true
    }

    override fun onPinsFilled() {
        DebugLog.logDebug("Pin digit", getEnteredPin())
        parseEnteredDigits()
        if (digitsMatch()) {
            AnalyticsFacade.trackSectionNav("parent gateway crossed")
            val returnIntent = Intent()
            returnIntent.putExtra("extra_pin_confirmed_or_created", true)
            activity?.setResult(Activity.RESULT_OK, returnIntent)
            activity?.finish()
        } else {
            AnalyticsFacade.trackSectionNav("parent gateway error")
            // The reset runs 500 ms later on resetHandler, which puts up a new puzzle so the same
            // number can't be retried.
            resetHandler.sendEmptyMessageDelayed(resetWhat, 500)
        }
    }


    override fun onSubmit() {

    }

    override fun handleEvents(event: Any) {
        super.handleEvents(event)
        // Clears the error state on any StringEvent, but only while the error text is visible.
        if (event is StringEvent && mNumErrorTxt.visibility == View.VISIBLE) {
            showPinErrors(false)
            mNumErrorTxt.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_digit_puzzle_pin, container, false)
        ButterKnife.bind(this, view)
        setupKeypad()
        return view
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        animateFocus(view, hasFocus)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the next button because a match is checked automatically once the pins are filled.
        view.findViewById<DroozerButton>(ViewIds.next_button)?.visibility = View.GONE
        mNumkey.text = generateCaptchaText()
        AnalyticsFacade.trackSectionNav("parent gateway loaded")

        // Focus changes on the erase button go through onFocusChange to animateFocus.
        mImgBtnErase.onFocusChangeListener = this
    }

}
