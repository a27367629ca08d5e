/*
 * Receives the adapter position of a clicked top-row answer item.
 */
package com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch.GameSelectAndMatchTop

interface GameSelectMatchTopItemClickListener {
    fun onTopItemClick(itemPosition: Int)
}
