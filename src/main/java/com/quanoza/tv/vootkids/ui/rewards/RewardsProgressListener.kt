/*
 * Lets a fragment ask its host to show or hide a progress indicator.
 */
package com.quanoza.tv.vootkids.ui.rewards

interface RewardsProgressListener {

    fun setProgressVisible(show: Boolean)
}
