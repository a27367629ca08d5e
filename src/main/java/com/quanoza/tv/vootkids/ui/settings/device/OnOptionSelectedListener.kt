package com.quanoza.tv.vootkids.ui.settings.device

/**
 * This is Listener interface for handling option selection user event action
 */
interface OnOptionSelectedListener {
}
