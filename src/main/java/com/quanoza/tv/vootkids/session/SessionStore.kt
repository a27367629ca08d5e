/*
 * Reads and writes the partner session values (SSO token, subscriber id, entitlement date) in
 * PrefsStore. Each value has its own getter and setter, and each takes the caller's Context.
 * clearSession instead takes the application context from DroozerApplication and removes all three
 * keys at once. isLoggedIn is derived from the stored subscriber id alone.
 */
package com.quanoza.tv.vootkids.session

import android.content.Context
import android.text.TextUtils
import com.android.tvlogin.jio.model.PartnerConstants
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.util.PrefsStore

/**
 * Partner session state — SSO token, subscriber id and entitlement date —
 * kept in [PrefsStore].
 */
object SessionStore {

    // --- SSO token ---

    @JvmStatic
    fun getSsoToken(context: Context): String? =
        PrefsStore.getStringPref(context, PartnerConstants.SSO_TOKEN)

    /**
     * The token is passed through as given, so a null token from an identity response is handed to
     * PrefsStore unchanged.
     */
    @JvmStatic
    fun setSsoToken(context: Context, token: String?) {
        PrefsStore.putStringPref(context, PartnerConstants.SSO_TOKEN, token)
    }

    // --- Subscriber id ---

    @JvmStatic
    fun getSubscriberId(context: Context): String? =
        PrefsStore.getStringPref(context, PartnerConstants.SUBSCRIBER_ID)

    @JvmStatic
    fun setSubscriberId(context: Context, subscriberId: String?) {
        PrefsStore.putStringPref(context, PartnerConstants.SUBSCRIBER_ID, subscriberId)
    }

    /**
     * Only the subscriber id decides this, so a null or "" id counts as logged out even when an
     * SSO token is stored.
     */
    @JvmStatic
    fun isLoggedIn(context: Context): Boolean =
        !TextUtils.isEmpty(getSubscriberId(context))

    // --- Entitlement ---

    @JvmStatic
    fun getEntitlementDate(context: Context): Long? =
        PrefsStore.getLongPref(context, PartnerConstants.PREF_KEY_ENTITLEMENT_DATE)

    /**
     * The stored value is compared with the latest NTP time in
     * PartnerLoginPresenter.checkEntitlementAndProceed to decide whether an offline or failed user
     * may still proceed.
     */
    @JvmStatic
    fun setEntitlementDate(context: Context, value: Long) {
        PrefsStore.putLongPref(context, PartnerConstants.PREF_KEY_ENTITLEMENT_DATE, value)
    }

    /**
     * Removes the partner session keys.
     */
    fun clearSession() {
        // Uses the application context, so it can be called where no Context is at hand.
        val context = DroozerApplication.getContext()
        PrefsStore.removePreference(context, PartnerConstants.SSO_TOKEN)
        PrefsStore.removePreference(context, PartnerConstants.SUBSCRIBER_ID)
        PrefsStore.removePreference(context, PartnerConstants.PREF_KEY_ENTITLEMENT_DATE)
    }
}
