/*
 * Screen that asks the user to update the app. The update button opens a store listing, the cancel
 * button returns result code 1112 and closes the screen, and back opens an exit confirmation
 * dialog. onCreate sets the layout and binds the views before it calls super. The cancel button is
 * hidden when the launching intent's app_dialog_type extra is 2.
 */
package com.quanoza.tv.vootkids.ui.splashscreen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseActivity
import com.quanoza.tv.vootkids.ui.customView.DroozerButton
import com.quanoza.tv.vootkids.ui.home.ExitConfirmationDialog
import com.quanoza.tv.vootkids.util.AppHelper

open class AppUpdateActivity : BaseActivity() {
    @BindView(R.id.btn_cancel)
    lateinit var mCancelButton: DroozerButton

    @OnClick(R.id.btn_update)
    fun onUpdateButtonClick() {
        // Fire TV devices get an amzn appstore URI, and all other devices get the Play Store.
        if (AppHelper.isFireTvDevice()) {
            val uri =
                Uri.parse("amzn://apps/android?asin=YOUR_APP_ASIN")
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    uri
                )
            )
        } else {
            val appPackageName = packageName
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "market://details?id=$appPackageName"
                        )
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=$appPackageName"
                        )
                    )
                )
            }
        }
    }

    private fun showCancelIfNeeded() {
        // With no extras the cancel button keeps the visibility set in the layout.
        val extras = intent?.extras ?: return
        if (extras.containsKey("app_dialog_type") && extras.getInt(
                "app_dialog_type"
            ) == 2
        ) {
            mCancelButton.visibility = View.GONE
        }
    }

    private val dialogTag = "exit_confirmation_dialog"
    /**
     * Back never calls super, so pressing back alone does not close this activity.
     */
    override fun onBackPressed() {
        val exitConfirmation =
            ExitConfirmationDialog()
        val ft =
            supportFragmentManager.beginTransaction()
        exitConfirmation.show(ft, dialogTag)
    }

    @OnClick(R.id.btn_cancel)
    fun onCancelClick() {
        setResult(1112)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.lyt_app_update)
        // Binding has to happen before showCancelIfNeeded, which reads the lateinit mCancelButton
        // and would throw if it were still unbound.
        ButterKnife.bind(this, this)
        showCancelIfNeeded()
        super.onCreate(savedInstanceState)
    }
}
