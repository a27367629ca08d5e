package com.quanoza.tv.vootkids.ui.player

import android.view.View
import app.home.progress.ProgressData
import com.kaltura.playkit.PKMediaEntry
import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.gamification.NextQuestionResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem

/**
 * View of PlayerPresenter (the playback-event half). The presenter's callbacks at the bottom lead to
 * the screen methods that do the work.
 */
interface PlayerView : BaseView<Any> {

    fun setNarrationState(looping: Boolean)

    fun showDuration(duration: Long)

    fun setFocusArea(which: Int?)

    fun onBackPressed()

    fun onContentEnded(position: Long)

    fun onPlayerPrepared()

    fun reportError()

    fun showPlaybackInfo(playerRowItem: PlayBackItem?)

    fun onQuestionClosed(response: NextQuestionResponse?)

    fun showPlaybackType(playerRowItem: PlayBackItem?)

    fun showMediaEntry(playerRowItem: PlayBackItem?)

    fun onPlaybackStarted()

    fun onPlayPauseFocusChanged(v: View, hasFocus: Boolean)

    fun playRelatedItem(item: HomeRowItem?)

    fun showPlaybackItem(mediaItem: PlayBackItem?, isPlaybackCompleted: Boolean?)

    fun togglePlayPause()

    fun showBookmark(duration: Long?)

    fun showQuestionResult(response: NextQuestionResponse?)

    fun onPlayerEventAction(time: Long, progressData: ProgressData)

    fun onProgressChanged(forward: Boolean)

    fun onSeekStarted(position: Long)

    fun onPlaybackError()

    fun onMediaEntryLoaded(mediaEntry: PKMediaEntry?)

    fun hideNextQuestion()

    fun setControlsEnabled(enabled: Boolean)

    fun onTenSecondsRemaining(seconds: Long)

    fun onRemainingSecondsChanged(seconds: Long)

    // Presenter callbacks
    fun seekTo(position: Long) = showDuration(position)

    fun setDuration(duration: Long?) = showBookmark(duration)

    fun onProgressUpdated(position: Long, progressData: ProgressData) = onPlayerEventAction(position, progressData)

    // 1 shows the pause icon while playing, 2 the play icon while paused
    fun setPlaying(playing: Boolean) = setFocusArea(if (playing) 1 else 2)

    fun hideLoading() = showProgressDialog(false)

    fun onPlaybackResumed() = onPlayerPrepared()

    // Once per item, on the first PLAYING
    fun showRecommendations(item: PlayBackItem?) {
        onPlaybackStarted()
        showPlaybackType(item)
    }

    fun onPlaybackEnded(item: PlayBackItem?, completed: Boolean) = showPlaybackItem(item, completed)

    // Plays next while the related row is down (up-next items first), then shows the related row
    fun onPlaybackFinished() {
        onBackPressed()
        onContentEnded(0L)
    }

    fun onNextQuestionLoaded(response: NextQuestionResponse?) = showQuestionResult(response)

    fun onNextQuestionFailed(response: NextQuestionResponse?) = onQuestionClosed(response)
}
