/*
 * Binds the player fragment's views from a root view into its fields and wires their focus and
 * click events to fragment methods; unbind() undoes both. The constructor looks up each view by
 * resource id and fails fast for the required ones. It keeps each view that gets a listener in a
 * private field so unbind() can detach that listener later. An instance is single use: build it
 * once per view hierarchy and call unbind() once when the hierarchy is torn down, because a second
 * call throws. A subclass binding can add listeners to the same views, and it must clear them
 * before delegating to this unbind().
 */
package com.quanoza.tv.vootkids.ui.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class PlayerBaseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind() sets it to null, and a null value marks the
   * bindings as already cleared.
   */
  private PlayerBaseFragment target;

  /**
   * These views received listeners and are kept so unbind() can remove them; each stays non-null
   * until unbind() runs.
   */
  private View previewSeekbarView;

  private View liveTextView;

  private View playPauseView;

  private View favouriteView;

  private View settingView;

  public PlayerBaseFragment_ViewBinding(PlayerBaseFragment target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException, naming the quoted field, if source lacks the
    // id or the view has another type. A layout missing one of these ids therefore fails here
    // rather than later through a null field.
    target.mBottomControlLyt = Utils.findRequiredViewAsType(source, R.id.layout_bottom_controls, "field 'mBottomControlLyt'", RelativeLayout.class);
    target.mCenterControlLyt = Utils.findRequiredViewAsType(source, R.id.lyt_center_control, "field 'mCenterControlLyt'", ConstraintLayout.class);
    target.mLlPlayerCntrl = Utils.findRequiredViewAsType(source, R.id.lyt_player_controls, "field 'mLlPlayerCntrl'", RelativeLayout.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_img, "field 'mProgressView'", LottieAnimationView.class);
    target.playerKitViewContainer = Utils.findRequiredViewAsType(source, R.id.fragment_player_root, "field 'playerKitViewContainer'", FrameLayout.class);
    target.mPlayerSeekBar = Utils.findRequiredViewAsType(source, R.id.player_seekbar, "field 'mPlayerSeekBar'", SeekBar.class);
    View view;
    // The view is found as a plain View first because it both fills a field and gets a listener;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.ll_play, "field 'mLlPreviewSeekbar' and method 'onFocusChange$app_androidTvProductionRelease'");
    target.mLlPreviewSeekbar = Utils.castView(view, R.id.ll_play, "field 'mLlPreviewSeekbar'", LinearLayout.class);
    previewSeekbarView = view;
    // The listener forwards to the fragment captured at construction, so the view keeps the
    // fragment reachable until unbind() detaches it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange$app_androidTvProductionRelease(v, hasFocus);
      }
    });
    target.txtCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'txtCurrentTime'", TextView.class);
    // An optional lookup leaves the field null when the layout lacks the id, so fragment code
    // using these fields must handle null.
    target.mVideoPreviewLayout = Utils.findOptionalViewAsType(source, R.id.video_preview_layout, "field 'mVideoPreviewLayout'", LinearLayout.class);
    target.mVideoPreviewImage = Utils.findOptionalViewAsType(source, R.id.iv_video_preview, "field 'mVideoPreviewImage'", ImageView.class);
    target.mDarkOverLay = Utils.findRequiredViewAsType(source, R.id.background_overlay, "field 'mDarkOverLay'", ImageView.class);
    target.mPlayPauseBtn = Utils.findRequiredViewAsType(source, R.id.btn_play_pause, "field 'mPlayPauseBtn'", ImageView.class);
    target.mFavoriteBtn = Utils.findRequiredViewAsType(source, R.id.btn_fav_playback, "field 'mFavoriteBtn'", ImageView.class);
    target.mSettingBtn = Utils.findRequiredViewAsType(source, R.id.btn_setting_playback, "field 'mSettingBtn'", ImageView.class);
    target.mBackgroundImage = Utils.findRequiredViewAsType(source, R.id.next_background_overlay, "field 'mBackgroundImage'", ImageView.class);
    target.mTxtPreviewSeekTime = Utils.findOptionalViewAsType(source, R.id.tv_preview_seek_time, "field 'mTxtPreviewSeekTime'", TextView.class);
    target.txtMovieTitle = Utils.findRequiredViewAsType(source, R.id.txt_playback_title, "field 'txtMovieTitle'", DroozerTextView.class);
    target.txtMovieSubTitle = Utils.findOptionalViewAsType(source, R.id.txt_playback_subtitle, "field 'txtMovieSubTitle'", DroozerTextView.class);
    target.mLytRelatedMediaContainer = Utils.findRequiredViewAsType(source, R.id.related_videos_container, "field 'mLytRelatedMediaContainer'", FrameLayout.class);
    target.mTxtAudiPreview = Utils.findRequiredViewAsType(source, R.id.txt_audio_preview_player, "field 'mTxtAudiPreview'", TextView.class);
    target.mAudioAlbumImage = Utils.findOptionalViewAsType(source, R.id.img_audio_album, "field 'mAudioAlbumImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_live_text, "field 'mTxtLive' and method 'seekToEnd'");
    target.mTxtLive = Utils.castView(view, R.id.tv_live_text, "field 'mTxtLive'", TextView.class);
    liveTextView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so rapid
    // repeats do not each trigger seekToEnd().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seekToEnd();
      }
    });
    // The play/pause container gets both a click and a focus listener; the focus handler is shared
    // with the other control containers and receives the focused view as its first argument.
    view = Utils.findRequiredView(source, R.id.lyt_playpause, "field 'mLlPlayPause', method 'playPauseClicked', and method 'onFocusChange$app_androidTvProductionRelease'");
    target.mLlPlayPause = Utils.castView(view, R.id.lyt_playpause, "field 'mLlPlayPause'", LinearLayout.class);
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playPauseClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange$app_androidTvProductionRelease(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_fav, "field 'mLlFavourite', method 'addOrRemoveFromFavList', and method 'onFocusChange$app_androidTvProductionRelease'");
    target.mLlFavourite = Utils.castView(view, R.id.lyt_fav, "field 'mLlFavourite'", LinearLayout.class);
    favouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOrRemoveFromFavList();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange$app_androidTvProductionRelease(v, hasFocus);
      }
    });
    // This binding adds no click handler for the setting container; PlayBackFragment_ViewBinding
    // adds one on the same id.
    view = Utils.findRequiredView(source, R.id.lyt_setting, "field 'mLlSetting' and method 'onFocusChange$app_androidTvProductionRelease'");
    target.mLlSetting = Utils.castView(view, R.id.lyt_setting, "field 'mLlSetting'", LinearLayout.class);
    settingView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange$app_androidTvProductionRelease(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    PlayerBaseFragment target = this.target;
    // Reading target into a local and nulling the field before clearing makes a second unbind()
    // throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views of a torn-down hierarchy.
    target.mBottomControlLyt = null;
    target.mCenterControlLyt = null;
    target.mLlPlayerCntrl = null;
    target.mProgressView = null;
    target.playerKitViewContainer = null;
    target.mPlayerSeekBar = null;
    target.mLlPreviewSeekbar = null;
    target.txtCurrentTime = null;
    target.mVideoPreviewLayout = null;
    target.mVideoPreviewImage = null;
    target.mDarkOverLay = null;
    target.mPlayPauseBtn = null;
    target.mFavoriteBtn = null;
    target.mSettingBtn = null;
    target.mBackgroundImage = null;
    target.mTxtPreviewSeekTime = null;
    target.txtMovieTitle = null;
    target.txtMovieSubTitle = null;
    target.mLytRelatedMediaContainer = null;
    target.mTxtAudiPreview = null;
    target.mAudioAlbumImage = null;
    target.mTxtLive = null;
    target.mLlPlayPause = null;
    target.mLlFavourite = null;
    target.mLlSetting = null;

    // Removing the listeners breaks the view-to-fragment reference that each anonymous listener
    // holds. Every view stored in the constructor is cleared here, and both listeners are removed
    // where two were set.
    previewSeekbarView.setOnFocusChangeListener(null);
    previewSeekbarView = null;
    liveTextView.setOnClickListener(null);
    liveTextView = null;
    playPauseView.setOnClickListener(null);
    playPauseView.setOnFocusChangeListener(null);
    playPauseView = null;
    favouriteView.setOnClickListener(null);
    favouriteView.setOnFocusChangeListener(null);
    favouriteView = null;
    settingView.setOnFocusChangeListener(null);
    settingView = null;
  }
}
