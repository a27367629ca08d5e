/*
 * Callbacks the adapter fires on lap or level clicks and when the first item gains focus.
 */
package com.quanoza.tv.vootkids.ui.gamification.progress

import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap
import com.quanoza.tv.vootkids.data.responseModel.gamification.Level

interface GameProgressListener {

    fun onLapClicked(lap: Lap?)

    fun onLevelClicked(level: Level?, trophyUrl: String?)

    fun onFirstItemFocused()
}
