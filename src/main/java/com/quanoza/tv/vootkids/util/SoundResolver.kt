/*
 * Maps a numeric sound type to its raw audio resource id, returning 0 for any type without a case,
 * such as 3, 4, 6 or 10.
 */
package com.quanoza.tv.vootkids.util

import com.quanoza.atv.vootkids.R

object SoundResolver {

    fun getSoundResource(soundType: Int): Int {
        return when (soundType) {
            1 -> R.raw.fav_on
            2 -> R.raw.general_btn_sound
            7 -> R.raw.nudge_sound
            8 -> R.raw.back_button_sound
            5 -> R.raw.button_surprise
            11 -> R.raw.toggle_on
            12 -> R.raw.toggle_off
            13 -> R.raw.correct_answer
            14 -> R.raw.incorrect_answer
            else -> 0
        }
    }
}
