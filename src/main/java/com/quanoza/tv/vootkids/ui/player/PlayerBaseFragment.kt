/*
 * Base screen for playback. It reads the media id, type, start position and row item from the
 * launching intent, binds its views with ButterKnife, creates PlayerPresenter2 and adds the
 * related-media fragment, then leaves the actual playback to subclasses through PlayerView.
 * Network results come back through the EbookView callbacks and drive the title, the favourite
 * icon, the related rows and the e-book reader. Control visibility runs on one main-thread
 * handler: showControls posts a five-second hide, and focus changes, key events and countdown
 * callbacks push that hide back. View fields are null before binding, so most uses go through safe
 * calls.
 */
package com.quanoza.tv.vootkids.ui.player

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.model.FlagValue
import butterknife.ButterKnife
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.kaltura.playkit.PKMediaEntry
import com.kaltura.playkit.Player
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.data.responseModel.ebook.DownloadEbookDetails
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.playback.FavMultiSetResponse
import com.quanoza.tv.vootkids.data.responseModel.playback.FavouriteCheckResponse
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackData
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.ui.player.audiovideoplayer.RelatedMediaFragment
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.ProfileStateUtils
import com.quanoza.tv.vootkids.util.TimeFormatter
import com.zendanor.readersdk.controller.Reader
import com.zendanor.readersdk.model.Book

/**
 * Player screen shell: holds the bound controls, the Kaltura player and the network half of the
 * presenter (PlayerPresenter2). Subclasses play the media (PlayerView).
 */
abstract class PlayerBaseFragment : BaseFragment(), PlayerView, EbookView {

    @JvmField var mBottomControlLyt: RelativeLayout? = null
    @JvmField var mCenterControlLyt: ConstraintLayout? = null
    @JvmField var mLlPlayerCntrl: RelativeLayout? = null
    @JvmField var mProgressView: LottieAnimationView? = null
    @JvmField var playerKitViewContainer: FrameLayout? = null
    @JvmField var mPlayerSeekBar: SeekBar? = null
    @JvmField var mLlPreviewSeekbar: LinearLayout? = null
    @JvmField var txtCurrentTime: TextView? = null
    @JvmField var mVideoPreviewLayout: LinearLayout? = null
    @JvmField var mVideoPreviewImage: ImageView? = null
    @JvmField var mDarkOverLay: ImageView? = null
    @JvmField var mPlayPauseBtn: ImageView? = null
    @JvmField var mFavoriteBtn: ImageView? = null
    @JvmField var mSettingBtn: ImageView? = null
    @JvmField var mBackgroundImage: ImageView? = null
    @JvmField var mTxtPreviewSeekTime: TextView? = null
    @JvmField var txtMovieTitle: DroozerTextView? = null
    @JvmField var txtMovieSubTitle: DroozerTextView? = null
    @JvmField var mLytRelatedMediaContainer: FrameLayout? = null
    @JvmField var mTxtAudiPreview: TextView? = null
    @JvmField var mAudioAlbumImage: ImageView? = null
    @JvmField var mTxtLive: TextView? = null
    @JvmField var mLlPlayPause: LinearLayout? = null
    @JvmField var mLlFavourite: LinearLayout? = null
    @JvmField var mLlSetting: LinearLayout? = null

    /**
     * Held so onDestroyView can release the bindings; it is null before onViewCreated and after
     * onDestroyView.
     */
    private var unbinder: Unbinder? = null
    /**
     * Created in onViewCreated, so any network request made before then is skipped by the safe
     * calls.
     */
    private var networkPresenter: PlayerPresenter2? = null
    /**
     * Attached from outside through setPlayer; every use is a safe call, so player actions do
     * nothing until one is set.
     */
    private var player: Player? = null
    private var rowItem: HomeRowItem? = null
    private var playbackItem: PlayBackItem? = null
    private var mediaId: String? = null
    private var mediaTypeId: Int? = null
    private var watchDuration: Long? = null
    private var appPaused = false
    private var secondaryPlayer = false
    private var previewActive = false
    private var favourite = false
    /**
     * Holds "down" or "up"; handleBack compares it ignoring case and collapses the related row
     * when it is "up".
     */
    private var relatedLayoutState: String? = "down"
    /**
     * Bound to the main looper so the hide runnable always touches views on the UI thread.
     */
    private val hideHandler = Handler(Looper.getMainLooper())
    /**
     * A single instance, so removeCallbacks in cancelHideTimer can find and drop the pending hide.
     */
    private val hideRunnable = Runnable { hideAllLayoutsAndTimer() }

    // True while the loading animation shows, i.e. until the player can play
    val isContentLoaded: Boolean
        get() = mProgressView?.visibility == View.VISIBLE

    /**
     * True only when a type is known and equals ConfigManager's linear type; getPlaybackType
     * prefers the row item's type over the intent's.
     */
    val isLiveTv: Boolean
        get() = getPlaybackType() != null && getPlaybackType() == ConfigManager.getLinearType()

    val isAppPaused: Boolean
        get() = appPaused

    /**
     * Reads the launch extras before any view exists, so onViewCreated can already use mediaId and
     * mediaTypeId when it adds the related fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = activity?.intent
        mediaId = intent?.getStringExtra("media_id")
        // A missing extra leaves mediaTypeId null.
        mediaTypeId = intent?.extras?.get("mediaTypeId") as Int?
        // An item never watched comes with a null watch_duration: it starts at 0
        watchDuration = intent?.getLongExtra("watch_duration", 0L)
        // Null when the extra is absent, until setSelectedRowItem supplies an item.
        rowItem = intent?.getSerializableExtra("home_row_item") as HomeRowItem?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        // The presenter gets this fragment as its view and shares the base fragment's
        // mNetworkManager.
        networkPresenter = PlayerPresenter2(this, mNetworkManager)
        // newInstance takes an Int, so an unknown type is passed as 0.
        addFragment(RelatedMediaFragment.newInstance(mediaId, mediaTypeId ?: 0, null),
                R.id.related_videos_container, RelatedMediaFragment::class.java.simpleName)
        // Subclass hook, called once the views are bound and the presenter exists.
        onPlayerViewReady()
    }

    /**
     * The base version shows the loading animation and hides the background image.
     */
    open fun onPlayerViewReady() {
        showProgressDialog(true)
        hideNextQuestion()
    }

    override fun onDestroyView() {
        // The pending hide is dropped before the views are released, so it cannot fire afterwards.
        cancelHideTimer()
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    override fun handleNetworkState(): Boolean = true

    /**
     * Only FlagValue payloads are handled: "reload_player" switches to the carried row item, and a
     * KeyEvent value is routed by payload.code.
     */
    override fun handleEvents(payload: Any?) {
        if (payload !is FlagValue) return
        if (payload.flag == "reload_player") {
            playRelatedItem(payload.value as HomeRowItem?)
        } else if (payload.value is KeyEvent) {
            // Key presses re-emitted by PlayerActivity
            when (payload.code) {
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> togglePlayPause()
                // PLAY toggles only when not already playing and PAUSE only when playing, so each
                // key ends in its named state. A null player counts as not playing.
                KeyEvent.KEYCODE_MEDIA_PLAY -> if (player?.isPlaying != true) togglePlayPause()
                KeyEvent.KEYCODE_MEDIA_PAUSE -> if (player?.isPlaying == true) togglePlayPause()
                // The centre key while the controls are hidden (PlayerActivity.dispatchKeyEvent)
                KeyEvent.KEYCODE_DPAD_CENTER -> { showControls(); togglePlayPause() }
                else -> if (mLlPlayerCntrl?.visibility != View.VISIBLE) showControls() else resetHideTimer()
            }
        }
    }

    fun getPlayer(): Player? = player

    fun setPlayer(player: Player?) {
        this.player = player
    }

    /**
     * Either source may be null, so callers must allow a null type.
     */
    fun getPlaybackType(): Int? = rowItem?.mediaType ?: mediaTypeId

    fun getRowItem(): HomeRowItem? = rowItem

    fun getMediaId(): String? = mediaId

    fun getMediaTypeId(): Int? = mediaTypeId

    fun getWatchDuration(): Long? = watchDuration

    fun setWatchDuration(duration: Long?) {
        watchDuration = duration
    }

    // A deep-link position wins over the cached one
    fun isStartOver(): Boolean = activity?.intent?.getBooleanExtra("hasWatchedDurationOnDeeplink", false) == true

    /**
     * Does nothing without a media id. mediaTypeId.toString() yields "null" when no type is set.
     */
    fun fetchPlaybackDetails() {
        val id = mediaId ?: return
        networkPresenter?.fetchPlayback(id, mediaTypeId.toString())
    }

    /**
     * Stores the item for the later e-book and OTT calls and fills the title, falling back to
     * mediaName. It then toggles the audio and live markers and asks the presenter for the
     * favourite state, which comes back in showFavouriteStatus.
     */
    fun bindPlaybackItem(item: PlayBackItem?) {
        playbackItem = item
        txtMovieTitle?.text = item?.title ?: item?.mediaName
        txtMovieSubTitle?.text = item?.refSeriesTitle ?: ""
        val isAudio = getPlaybackType() == ConfigManager.getAudioType()
        mAudioAlbumImage?.visibility = if (isAudio) View.VISIBLE else View.GONE
        mTxtAudiPreview?.visibility = if (isAudio) View.VISIBLE else View.GONE
        mTxtLive?.visibility = if (isLiveTv) View.VISIBLE else View.GONE
        val id = mediaId
        if (id != null) networkPresenter?.checkFavourite(id, mediaTypeId.toString())
    }

    fun getPlaybackItem(): PlayBackItem? = playbackItem

    fun setPlaybackId(id: String?) {
        mediaId = id
    }

    /**
     * rowItem is replaced even by null, but a null media type keeps the previous mediaTypeId.
     */
    fun setSelectedRowItem(item: HomeRowItem?) {
        rowItem = item
        if (item?.mediaType != null) mediaTypeId = item.mediaType
    }

    /**
     * The download result returns through the showEbookDetails(DownloadEbookDetails) override,
     * which reads playbackItem for the book's id and title.
     */
    fun showEbookDetails(item: PlayBackItem?) {
        // The reader's book is named after this item
        playbackItem = item
        networkPresenter?.downloadEbook(item?.downloadLink, item?.mId)
    }

    // No online stream for this item: the entry comes from the OTT provider
    fun showPlaybackUnavailable() {
        // Passes the item stored by bindPlaybackItem or showEbookDetails, which may still be null.
        networkPresenter?.loadMedia(getPlaybackItem())
    }

    fun startPlaybackInternal() {
        // The usage-limit dialog keeps the player paused
        if (!ProfileStateUtils.isUsageLimitDialogShown()) {
            player?.play()
        }
        // Controls show whether or not play was called, which also starts the hide countdown.
        showControls()
    }

    /**
     * Each call restarts the countdown, so the controls stay up five seconds after the last call.
     */
    fun showControls() {
        mLlPlayerCntrl?.visibility = View.VISIBLE
        mBottomControlLyt?.visibility = View.VISIBLE
        mDarkOverLay?.visibility = View.VISIBLE
        resetHideTimer()
    }

    /**
     * Only the control row, the overlay and the centre layout are hidden here; mBottomControlLyt
     * keeps its visibility.
     */
    fun hideAllLayoutsAndTimer() {
        cancelHideTimer()
        mLlPlayerCntrl?.visibility = View.INVISIBLE
        mDarkOverLay?.visibility = View.INVISIBLE
        hideCenterLayout()
    }

    fun resetHideTimer() {
        cancelHideTimer()
        // Removing the old post first means only one hide is ever pending.
        hideHandler.postDelayed(hideRunnable, 5000L)
    }

    fun cancelHideTimer() {
        hideHandler.removeCallbacks(hideRunnable)
    }

    fun hideCenterLayout() {
        mCenterControlLyt?.visibility = View.INVISIBLE
    }

    override fun hideNextQuestion() {
        mBackgroundImage?.visibility = View.GONE
    }

    /**
     * Disabling also hides the controls at once; enabling does not show them by itself.
     */
    override fun setControlsEnabled(enabled: Boolean) {
        mLlPlayPause?.isEnabled = enabled
        mLlPreviewSeekbar?.isEnabled = enabled
        if (!enabled) hideAllLayoutsAndTimer()
    }

    /**
     * Both countdown callbacks ignore the seconds value: this one reveals the controls and the
     * next one only keeps them up.
     */
    override fun onTenSecondsRemaining(seconds: Long) {
        showControls()
    }

    override fun onRemainingSecondsChanged(seconds: Long) {
        resetHideTimer()
    }

    fun showPlayPauseStatus() {
        // The pause icon means playback is running. The focused variant is used while the
        // play/pause row holds focus.
        mPlayPauseBtn?.setImageResource(if (mLlPlayPause?.hasFocus() == true) R.drawable.pause_focused else R.drawable.pause_unfocused)
    }

    fun showPausedStatus() {
        mPlayPauseBtn?.setImageResource(if (mLlPlayPause?.hasFocus() == true) R.drawable.play_focused else R.drawable.play_unfocused)
    }

    /**
     * Null, zero or negative values are shown as formatDuration(0). For example, a null position
     * with a duration of 5000 gives formatDuration(0) / formatDuration(5000).
     */
    fun showPlayTime(position: Long?, duration: Long?) {
        val current = TimeFormatter.formatDuration(if (position != null && position > 0L) position else 0L)
        val total = TimeFormatter.formatDuration(if (duration != null && duration > 0L) duration else 0L)
        txtCurrentTime?.text = "$current / $total"
    }

    fun scaleView(v: View, size: Int) {
        // Does nothing before the view has layout params; reassigning them makes the view lay out
        // again.
        val params = v.layoutParams ?: return
        params.width = size
        params.height = size
        v.layoutParams = params
    }

    /**
     * Back is handled in order of priority. While previewing or in the secondary player only the
     * hide timer restarts. An expanded related row is collapsed and focus returns to play/pause.
     * Otherwise the activity closes.
     */
    fun handleBack() {
        if (previewActive || secondaryPlayer) {
            // Called while seeking: keep the controls on screen
            resetHideTimer()
        } else if (relatedLayoutState.equals("up", true)) {
            setRelatedLayoutState("down")
            setRelatedCollapsed(true)
            mPlayPauseBtn?.requestFocus()
        } else {
            activity?.finish()
        }
    }

    /**
     * Pauses before telling the player the app is backgrounded, then records the pause and shows
     * the play icon.
     */
    fun onAppPaused() {
        player?.pause()
        player?.onApplicationPaused()
        setAppPaused(true)
    }

    /**
     * Resuming does not call play, so playback stays paused until something restarts it.
     */
    fun onAppResumed() {
        player?.onApplicationResumed()
        setAppPaused(false)
    }

    fun setAppPaused(paused: Boolean) {
        appPaused = paused
        if (paused) showPausedStatus()
    }

    /**
     * Unlike setAppPaused, this never changes the play/pause icon.
     */
    fun setAppPausedFlag(paused: Boolean) {
        appPaused = paused
    }

    fun isSecondaryPlayer(): Boolean = secondaryPlayer

    /**
     * Also copies the value into ProfileStateUtils so code outside this fragment can read it.
     */
    fun setSecondaryPlayer(secondary: Boolean) {
        secondaryPlayer = secondary
        ProfileStateUtils.setSecondaryPlayer(secondary)
    }

    fun isPreviewActive(): Boolean = previewActive

    fun setPreviewActive(active: Boolean) {
        previewActive = active
    }

    fun getRelatedLayoutState(): String? = relatedLayoutState

    fun setRelatedLayoutState(state: String) {
        relatedLayoutState = state
    }

    fun setRelatedCollapsed(collapsed: Boolean) {
        // Collapsed slides the related container down by 200 dp converted to pixels; expanded
        // resets the offset to 0.
        val offset = if (collapsed) AppHelper.dpToPx(200, context).toFloat() else 0f
        mLytRelatedMediaContainer?.translationY = offset
    }

    fun getRelatedFragment(): RelatedMediaFragment? =
            if (isAdded) childFragmentManager.findFragmentById(R.id.related_videos_container) as? RelatedMediaFragment else null

    /**
     * These getters assert non-null, so they throw NullPointerException if called before binding
     * or after onDestroyView.
     */
    fun getPlayerSeekBar(): SeekBar = mPlayerSeekBar!!

    fun getPlayPauseBtn(): View = mLlPlayPause!!

    fun getPlayPauseLayout(): ImageView = mPlayPauseBtn!!

    fun getSettingsButton(): View = mLlSetting!!

    fun getTxtPreviewSeekTime(): TextView = mTxtPreviewSeekTime!!

    /**
     * Returns the same view as getTxtPreviewSeekTime.
     */
    fun getVideoSeekTimeText(): TextView = mTxtPreviewSeekTime!!

    fun getVideoPreviewImage(): ImageView = mVideoPreviewImage!!

    fun getVideoPreviewLayout(): LinearLayout = mVideoPreviewLayout!!

    fun getPreviewSeekbarLayout(): LinearLayout = mLlPreviewSeekbar!!

    fun getPlayerControlLayout(): View = mLlPlayerCntrl!!

    fun getPlayerContainerLayout(): View = mBottomControlLyt!!

    fun getPlayerKitViewContainer(): FrameLayout = playerKitViewContainer!!

    fun getRelatedItemLayout(): View = mLytRelatedMediaContainer!!

    fun getCenterLayout(): View = mCenterControlLyt!!

    /**
     * The Lottie animation starts and stops together with its visibility; nothing happens before
     * the view is bound.
     */
    override fun showProgressDialog(isVisible: Boolean) {
        val progress = mProgressView ?: return
        if (isVisible) {
            progress.visibility = View.VISIBLE
            progress.playAnimation()
        } else {
            progress.cancelAnimation()
            progress.visibility = View.GONE
        }
    }

    // Bound handlers
    @JvmName("onFocusChange\$app_androidTvProductionRelease")
    fun onFocusChange(v: View, hasFocus: Boolean) {
        // The play/pause row goes to the subclass handler, and other views mark selection to match
        // focus. Gaining focus on any view keeps the controls up.
        if (v === mLlPlayPause) {
            onPlayPauseFocusChanged(v, hasFocus)
        } else {
            v.isSelected = hasFocus
        }
        if (hasFocus) resetHideTimer()
    }

    fun seekToEnd() {
        // Jumps to the player's reported duration; does nothing without a player.
        player?.let { it.seekTo(it.duration) }
    }

    fun playPauseClicked() {
        togglePlayPause()
    }

    fun addOrRemoveFromFavList() {
        // Requests the opposite of the current state. The local flag only flips later, in
        // showFavouriteSetResult.
        networkPresenter?.setFavourite(mediaId, mediaTypeId.toString(), !favourite)
    }

    private fun showFavourite(isFavourite: Boolean) {
        favourite = isFavourite
        // isActivated lets the button's state drawable show the favourite look.
        mFavoriteBtn?.isActivated = isFavourite
    }

    // EbookView (network half)
    override fun showMediaEntry(mediaEntry: PKMediaEntry?) {
        onMediaEntryLoaded(mediaEntry)
    }

    override fun showLoader() {
        showProgressDialog(true)
    }

    override fun hideLoader() {
        showProgressDialog(false)
    }

    /**
     * The response body is not inspected: any non-null answer toggles the flag, and the new value
     * is logged.
     */
    override fun showFavouriteSetResult(response: FavMultiSetResponse?) {
        if (response == null) return
        showFavourite(!favourite)
        EventLogger.logEventWithValue(mRxBus, "event_favourite_clicked", favourite)
    }

    override fun showFavouriteStatus(response: FavouriteCheckResponse?) {
        val value = response?.favAsset?.isFavourite
        // Accepts "1" or "true" in any case; a null, missing or other value means not favourite.
        showFavourite(value == "1" || value.equals("true", true))
    }

    override fun showRecommendedRows(items: List<HomeRowItem>) {
        getRelatedFragment()?.showRowItems(items)
    }

    override fun showPlaybackData(data: PlayBackData?) {
        // The presenter processes the data before the trays are posted as related-videos events.
        networkPresenter?.processHomeAssets(data, null)
        // Every tray other than the playback one becomes a related row
        data?.assets?.forEachIndexed { index, tray ->
            if (tray.trayLayout != "playback") {
                tray.mediaID = mediaId
                tray.mediaTypeID = mediaTypeId
                // A tray without a usable rowIndex takes its list position; for example, the third
                // tray with rowIndex -1 gets 2.
                if (tray.rowIndex == null || tray.rowIndex!! < 0L) tray.rowIndex = index.toLong()
                EventLogger.logEventWithValue(mRxBus, "relatedVideos", tray)
            }
        }
    }

    override fun showPlaybackItem(item: PlayBackItem?) {
        // Overload resolution picks PlayerView.showMediaEntry(PlayBackItem?), not the PKMediaEntry
        // variant above.
        showMediaEntry(item)
    }

    override fun showTrayItemPosition(position: Long, tray: HomePageItem?) {
        // The Long position is narrowed to Int.
        tray?.trayNumber = position.toInt()
    }

    override fun showEbookDetails(details: DownloadEbookDetails?) {
        // Returns without opening the reader when the details or their assets are missing.
        val assets = details?.assets ?: return
        val book = Book()
        // The id and title come from playbackItem, which showEbookDetails(PlayBackItem) sets
        // before the download.
        book.setBookId(playbackItem?.mId)
        book.setBookTitle(playbackItem?.title)
        // The download answers the book's content URL as the reader's re-authorisation does
        book.setContentPath(assets.online?.replace("config.xml", ""))
        book.setApiEndPointUrl(assets.callbackUrl)
        // The same token serves as both the API key and the token.
        book.setApiKey(assets.token)
        book.setToken(assets.token)
        book.setNarrationOn(true)
        // requireContext throws if the fragment has been detached by the time the download
        // returns.
        Reader(requireContext()).openEPubBook(book)
    }
}
