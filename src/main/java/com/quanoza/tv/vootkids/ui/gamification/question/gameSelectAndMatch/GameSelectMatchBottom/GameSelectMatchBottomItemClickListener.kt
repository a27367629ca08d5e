/*
 * Receives bottom-row clicks by position and the blink animation's match result.
 */
package com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch.GameSelectMatchBottom

interface GameSelectMatchBottomItemClickListener {
    fun onItemClick(itemPosition: Int)
    fun onAnimationFinished(resolved: Boolean)
}
