/*
 * Activity that only runs the base onCreate; it sets no layout and keeps no state of its own.
 */
package com.quanoza.tv.vootkids.ui.signin.social.mobileverify

import android.os.Bundle

import com.quanoza.tv.vootkids.base.BaseActivity

class MobileVerificationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
