/*
 * Checks the typed PIN against the stored parent PIN. On a match it returns RESULT_OK with a
 * confirmation extra to the caller and finishes. Otherwise it shows an error and empties the boxes
 * for another try.
 */
package com.quanoza.tv.vootkids.ui.settings.confirmpin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.ui.createParentPin.BaseParentPinFragment
import com.quanoza.tv.vootkids.util.SessionPrefs
import com.quanoza.tv.vootkids.util.SoundPlayer

class ConfirmPinFragment : BaseParentPinFragment() {

    override fun onSubmit() {
        SoundPlayer.playSound(2)
        val pin = getEnteredPin().trim()
        // Both sides are trimmed. If no PIN is stored, the right side is null and never equals the
        // typed string, so the error branch runs.
        if (pin == SessionPrefs.getParentPin(DroozerApplication.getAppContext())?.trim()) {
            val intent = Intent()
            intent.putExtra("extra_pin_confirmed_or_created", true)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        } else {
            showError(true, null, getString(R.string.wrong_pin_error))
            clearPins()
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.parent_zone))
        setSubtitle(getString(R.string.enter_pin_to_access))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPinsFilled() {

    }

}
