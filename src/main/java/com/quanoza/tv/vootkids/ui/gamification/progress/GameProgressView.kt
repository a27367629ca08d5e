package com.quanoza.tv.vootkids.ui.gamification.progress

import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.gamification.GameProgressResponse

/**
 * A view which updates and maintain Game progress screen
 */
interface GameProgressView : BaseView<Any> {

    /**
     * Called when game progress details are loaded
     */
    fun onGameProgressLoaded(progressResponse: GameProgressResponse?)

    /**
     * Called when game progress details are refreshed
     */
    fun onGameProgressRefreshed(progressResponse: GameProgressResponse?)
}
