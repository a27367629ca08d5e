package com.quanoza.tv.vootkids.n.validation

import android.widget.EditText
import androidx.core.content.ContextCompat
import com.quanoza.atv.vootkids.R

/**
 * Marks the field as an error when its trimmed text is empty or shorter than [limit].
 */
fun EditText.markIfTooShort(limit: Int = 0): Boolean {
    // Blank or whitespace-only text always fails; with the default limit of 0 that is the only
    // check.
    if (text.trim().isEmpty() || text.trim().length<limit) {
        background.setTint(ContextCompat.getColor(context, R.color.error_color))
        setHintTextColor(ContextCompat.getColor(context, R.color.error_color))
        return true
    }
    return false
}
