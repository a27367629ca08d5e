/*
 * Plays a bundled raw video and, when playback ends, shows an up-next tray built from items passed
 * in the intent. onCreate binds the VideoView, reads the upnext_items and trayNumber extras, and
 * then sets the video URI and completion listener. onResume restarts playback near the start and
 * onPause pauses it. When the video completes, the tray fragment is created, given the items,
 * placed in upnext_card_container and focused.
 */
package com.quanoza.tv.vootkids.ui.upnext

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.VideoView

import butterknife.BindView
import butterknife.ButterKnife

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseActivity
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem

class UpNextAnimationActivity() : BaseActivity(), View.OnClickListener {

    lateinit var upNextFragment: UpNextFragment

    @BindView(R.id.upnext_video)
    lateinit var mVideoView: VideoView

    private var upNextItems: List<HomeRowItem>? = null

    private var trayNumber = 0

    private val fragmentTag = UpNextFragment::class.java.simpleName


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_animation_upnext)
        ButterKnife.bind(this)
        loadIntentExtras()
        setupVideo()
    }

    private fun loadIntentExtras() {
        // Requires extras to be present, because a missing bundle throws here; upnext_items must
        // hold a List of HomeRowItem for the cast to succeed.
        val extras = intent.extras!!
        upNextItems =
            extras.getSerializable("upnext_items") as List<HomeRowItem>
        trayNumber = extras.getInt("trayNumber")
    }

    fun setupVideo() {
        // android.resource URI made from the package name and the raw resource id, so VideoView
        // can play the bundled file.
        val video: Uri = Uri.parse("android.resource://${packageName}/${R.raw.upnext}")
        mVideoView.setVideoURI(video)
        mVideoView.setOnCompletionListener { onVideoCompletion(this, it) }
    }

    override fun onResume() {
        super.onResume()
        val videoView = mVideoView
        // Seeks to 1 ms before each start, so coming back to this screen replays the video from
        // the beginning instead of resuming where it paused.
        videoView.seekTo(1)
        videoView.start()
    }

    override fun onPause() {
        super.onPause()
        mVideoView.pause()
    }

    private fun onVideoCompletion(activity: UpNextAnimationActivity, player: MediaPlayer?) {
        // shows the up next tray on the main thread once playback has finished
        io.reactivex.Completable.complete()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnComplete { onUpNextDelayed(activity) }
            .subscribe()
    }

    private fun onUpNextDelayed(activity: UpNextAnimationActivity) {
        showUpNextFragment()
    }

    override fun onClick(v: View?) {}


    fun showUpNextFragment() {
        upNextFragment = UpNextFragment.newInstance()
        // upNextItems is non-null here because loadIntentExtras, run in onCreate, would already
        // have thrown on a null cast.
        upNextFragment.setUpNextItems(upNextItems!!, trayNumber, this)
        replaceFragment(upNextFragment, R.id.upnext_card_container, fragmentTag)
        findViewById<View>(R.id.upnext_card_container)?.requestFocus()
    }

    override fun onBackPressed() {
        // The fragment exists only after playback has completed once, so this check avoids reading
        // an uninitialized lateinit.
        if (::upNextFragment.isInitialized) {
            upNextFragment.onPause()
        }
        super.onBackPressed()
    }
}
