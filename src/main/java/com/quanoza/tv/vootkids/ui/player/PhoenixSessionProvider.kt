package com.quanoza.tv.vootkids.ui.player

import c.e.a.a.c.b_2
import c.e.a.b.g_2
import c.e.a.b.j_2
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.UserPrefs

class PhoenixSessionProvider : j_2 {
    override fun getSessionToken(callback: g_2<b_2>?) {

        (UserPrefs.getChildKs(DroozerApplication.getAppContext())).let {
            // The stored child session is handed back at once, within the same call.
            callback?.onComplete(b_2(it))
        }
    }

    override fun baseUrl(): String {
        // With no config, toString() on null returns the text "null" rather than an empty URL.
        return ConfigManager.getConfig2()?.assets?.kalturaPheonixConfig?.apiEndpoint.toString()
    }

    override fun partnerId(): Int {
        // A missing partner id becomes 0.
        return ConfigManager.getConfig2()?.assets?.kalturaPheonixConfig?.partnerId ?: 0
    }
}
