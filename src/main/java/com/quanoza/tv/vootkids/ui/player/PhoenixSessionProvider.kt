/*
 * Supplies the Kaltura network kit with the stored child session token, plus the base URL and
 * partner id read from the remote config.
 */
package com.quanoza.tv.vootkids.ui.player

import com.kaltura.netkit.connect.response.PrimitiveResult
import com.kaltura.netkit.utils.OnCompletion
import com.kaltura.netkit.utils.SessionProvider
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.UserPrefs

class PhoenixSessionProvider : SessionProvider {
    override fun getSessionToken(callback: OnCompletion<PrimitiveResult>?) {

        (UserPrefs.getChildKs(DroozerApplication.getAppContext())).let {
            // The callback is completed at once, inside this call.
            callback?.onComplete(PrimitiveResult(it))
        }
    }

    override fun baseUrl(): String {
        // If any link of the config chain is null, toString() returns the text "null" instead of
        // throwing.
        return ConfigManager.getConfig2()?.assets?.kalturaPheonixConfig?.apiEndpoint.toString()
    }

    override fun partnerId(): Int {
        // A missing config gives partner id 0.
        return ConfigManager.getConfig2()?.assets?.kalturaPheonixConfig?.partnerId ?: 0
    }
}
