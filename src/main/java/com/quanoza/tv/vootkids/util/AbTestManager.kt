/*
 * Keeps a freemium A/B bucket in SessionPrefs.abTestingRc, where -1 means unset.
 * checkActiveExperiments reloads the experiment list and handles an active freemium experiment: it
 * reuses the stored bucket or draws a new one of 0 or 1, then saves it. getTweakValue reads that
 * bucket back for a strategy key. When the boolean experiment is off, or nothing is stored, it
 * falls back to AppState's integer experiment.
 */
package com.quanoza.tv.vootkids.util

import com.quanoza.tv.vootkids.data.model.response.Experiment
import java.util.Random

object AbTestManager {
    /**
     * Loaded once when the object is first used; checkActiveExperiments reloads it before each
     * scan.
     */
    private var experiments: List<Experiment?>? = ProfileLimitUtils.getExperiments2()
    private var tweakValue: Int = -1

    @JvmStatic
    fun checkActiveExperiments() {
        //log
        DebugLog.logMessage("AB-test checkForActiveExperiment -----> ")

        experiments = ProfileLimitUtils.getExperiments2()
        experiments?.forEach { experiment ->
            //log
            DebugLog.logMessage("AB-test name :  " + experiment?.name + " status :" + experiment?.status + " value : " + experiment?.value)
            if (experiment != null && experiment.status) {
                if (!experiment.name.isNullOrEmpty()) {
                    if (experiment.name == "ab_strategy_enable_freemium") {
                        tweakValue = SessionPrefs.abTestingRc
                        // -1 marks an unset bucket, so a stored bucket survives later checks and
                        // the user stays in the same group.
                        if (tweakValue == -1) {
                            //log
                            DebugLog.logMessage("AB-test No tweak value in Pref -----> generating tweak value")
                            tweakValue = generateTweakValue()
                        }
                        SessionPrefs.saveAbTestingRc(tweakValue)
                        //log
                        DebugLog.logMessage("AB-test tweak value  -----> abstratergyFreemium :: $tweakValue")
                    }
                }
            }
        }
    }

    @JvmStatic
    fun generateTweakValue(): Int {
        // nextInt gives 0 to MAX_VALUE - 1, so adding 1 cannot overflow; a draw of 4 gives 5 % 2 =
        // 1.
        return (Random().nextInt(Integer.MAX_VALUE) + 1) % 2
    }

    @JvmStatic
    fun getTweakValue(strategyKey: String): Int? {
        // Keys other than the freemium one return this -1 unchanged.
        var tweakValue: Int? = -1
        when (strategyKey) {
            "ab_strategy_enable_freemium" -> {
                if (AppState.getBooleanExperiment("ab_strategy_enable_freemium") == true) {
                    tweakValue = SessionPrefs.abTestingRc
                    if (tweakValue == -1) {
                        DebugLog.logMessage("AB-test No tweak value in Pref -----> generating tweak value")
                        tweakValue = AppState.getIntExperiment("ab_strategy_enable_freemium")
                    }
                } else {
                    tweakValue = AppState.getIntExperiment("ab_strategy_enable_freemium")
                }
            }
        }
        DebugLog.logMessage("AB-test No tweak value in Pref -----> $tweakValue")
        return tweakValue
    }
}
