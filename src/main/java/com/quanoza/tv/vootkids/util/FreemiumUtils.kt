package com.quanoza.tv.vootkids.util

import com.quanoza.atv.vootkids.BuildConfig
import com.quanoza.tv.vootkids.DroozerApplication

object FreemiumUtils {

    /**
     * Return the freemium enablement from Ab test Tweaks.
     * In case of not aftv variant, freemium remains always enabled.
     * @return true if freemium is enabled
     */
    fun isFreemiumEnabled(): Boolean {
        // Flavors whose name lacks "aftv" skip the tweak and always report enabled.
        if (BuildConfig.FLAVOR.contains("aftv")) {
            // Only the value 1 enables freemium, and any other tweak value disables it.
            return AbTestManager.getTweakValue("ab_strategy_enable_freemium") == 1;
        }
        return true;
    }

    /**
     * @return true if user has selected freemium, freemium is enabled and the user subscription is new or expired,
     * false otherwise
     */
    fun isPremiumUser(): Boolean {
        // The subscription must be exactly "new" or "expired". Any other value, including null,
        // gives false.
        return UserPrefs.isFreemiumSelected(DroozerApplication.getContext()) && isFreemiumEnabled() &&
                (UserPrefs.getUserSubscription(DroozerApplication.getContext()) == "new" || UserPrefs.getUserSubscription(DroozerApplication.getContext()) == "expired")
    }

    /**
     * To toggle Premium and Freemium Toggle
     *
     */
    fun setPremiumStatus(isPremium: Boolean) {
        // isPremium is stored as the freemium-selected flag, which isPremiumUser reads back.
        UserPrefs.saveFreemiumSelected(DroozerApplication.getContext(), isPremium)
    }

}
