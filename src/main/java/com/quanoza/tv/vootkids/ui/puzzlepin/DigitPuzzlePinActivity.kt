/*
 * Shows the digit puzzle pin screen by adding its fragment to the layout's root container.
 */
package com.quanoza.tv.vootkids.ui.puzzlepin

import android.os.Bundle
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseActivity

class DigitPuzzlePinActivity : BaseActivity() {

    private fun showPinFragment() {
        val pinFragment = DigitPuzzlePinFragment()
        addFragment(pinFragment, R.id.root_container, DigitPuzzlePinFragment::class.java.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_digit_puzzle_pin)
        // Skipped on recreation, because the fragment manager restores the existing fragment and
        // adding it again would give two.
        if (savedInstanceState == null) {
            showPinFragment()
        }
    }
}
