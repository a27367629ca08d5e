/*
 * Plays a page's narration audio through ExoPlayer and reports progress word by word to the
 * AudioStatusCallBack that the constructing Context implements. playAudioOnPages stores the book
 * and pages, builds a progressive media source from the first page's audio file and fills
 * wordList. It then starts the runnable, which polls the player position every 100 ms and reports
 * the next word once its time has passed. When playback ends, the listener stops the poll and
 * fires the ended callback. If more than one page is queued, it drops the first page and calls
 * playAudioOnPages again. The pages, wordList, wordCount, wordSplit and currentPage fields are
 * shared by the public methods, the runnable and the listener, which run on the looper of the
 * thread that created the Handler.
 */
package com.zendanor.readersdk.controller.audio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.zendanor.readersdk.Utils.Utils;
import com.zendanor.readersdk.constants.AppConstants;
import com.zendanor.readersdk.controller.ErrorController;
import com.zendanor.readersdk.logging.IssueTrace;
import com.zendanor.readersdk.model.Book;
import com.zendanor.readersdk.model.Errors;
import com.zendanor.readersdk.model.config.Page;
import com.zendanor.readersdk.model.config.Sentence;
import com.zendanor.readersdk.model.config.Word;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayerManager {
    public static final String TAG = "AUDIO_STREAM_TASK ";
    /**
     * Audio name of the last prepared page, compared case-insensitively so that a chained call
     * with the same audio does not prepare the player again.
     */
    private String currentUrl;
    private Page currentPage;
    private Book currentBook;
    private AudioStatusCallBack audioStatusCallBack;
    /**
     * Words whose times are matched against the playback position; they come from one page, or
     * from two pages when both share one audio file.
     */
    private ArrayList<Word> wordList = new ArrayList<>();
    public SimpleExoPlayer exoPlayer;
    private ExtractorsFactory extractorsFactory;
    private DefaultDataSourceFactory dataSourceFactory;
    private Handler audioHandler = new Handler();
    /**
     * Index of the next word to report; setWordList resets it to 0 before each poll starts.
     */
    private int wordCount = 1;
    private ArrayList<Page> pages = new ArrayList<>();
    /**
     * Size of wordList after the first page's words; indices at or above it belong to the second
     * page.
     */
    private int wordSplit = 0;

    // Polls the playback position and reports each word once its start time has passed
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The poll reschedules itself only while the player exists and a word is left, so it
            // ends after the last word or after stopAndRelease.
            if (exoPlayer != null && wordCount < wordList.size()) {
                audioHandler.postDelayed(runnable, 100);

                long time = exoPlayer.getCurrentPosition();
                // At most one word is reported per tick: with position 1520 and a word time of
                // 1500, that word is reported and wordCount moves on, and a further passed word
                // waits for the next tick.
                if (time > wordList.get(wordCount).getTime()) {
                    audioStatusCallBack.onWordChanged(wordList.get(wordCount), getCurrentPageNumber(wordCount));

                    wordCount++;
                }
            }
        }
    };

    /**
     * Only onPlayerError and onPlayerStateChanged drive behaviour; the other overrides either log
     * or do nothing.
     */
    private Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onPlaybackParametersChanged(PlaybackParameters m) {
            //Nothing to do
        }

        @Override
        public void onRepeatModeChanged(int i) {
            //Nothing to do
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean b) {
            //Nothing to do
        }

        @Override
        public void onSeekProcessed() {
            //Nothing to do
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            IssueTrace.logMainAppIssue(TAG + "onTracksChanged");
        }

        @Override
        public void onPositionDiscontinuity(int trackGroups) {
            //Nothing to do
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            IssueTrace.logMainAppIssue(TAG + "onTimelineChanged");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            IssueTrace.logMainAppIssue(TAG + "onLoadingChanged");
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            IssueTrace.logMainAppIssue(TAG + error.toString());
            audioStatusCallBack.onAudioPlayBackFailed();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            IssueTrace.logMainAppIssue(TAG + "onPlayerStateChanged: playWhenReady =" + String.valueOf(playWhenReady) + " playbackState = " + playbackState);
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    IssueTrace.logMainAppIssue(TAG + "Playback buffering!");
                    break;
                case Player.STATE_READY:
                    // Started is reported only when the player is ready and set to play, so it
                    // fires again each time a paused player resumes.
                    if (playWhenReady) {
                        audioStatusCallBack.onAudioPlayBackStarted();
                    }
                    break;
                case Player.STATE_ENDED:
                    // Stops the word poll before the ended callback, so no word update follows it.
                    removeListener();
                    audioStatusCallBack.onAudioPlayBackEnded(currentPage.getPageNumber(), pages.get(0).getAudio());

                    exoPlayer.stop();
                    // Chaining passes this.pages itself with process false, so the next page
                    // becomes the first page. Example: two pages sharing audio have already played
                    // both sets of words; after the removal, the URL matches currentUrl and only
                    // "duplicate url" is logged.
                    if (pages.size() > 1) {
                        pages.remove(0);
                        playAudioOnPages(currentBook, pages, false);
                    }
                    IssueTrace.logMainAppIssue(TAG + "audio ended: " + exoPlayer.getCurrentPosition());
                    break;
                case Player.STATE_IDLE:
                    IssueTrace.logMainAppIssue(TAG + "ExoPlayer idle!");
                    break;
            }
        }
    };


    /**
     * Builds the player, registers the listener and creates the data source factory. The context
     * must implement AudioStatusCallBack for playback events to reach a receiver.
     */
    public AudioPlayerManager(Context context) {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        exoPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        exoPlayer.addListener(eventListener);
        dataSourceFactory = new DefaultDataSourceFactory(
                context,
                Util.getUserAgent(context, "exoplayer2example"),
                null);

        if (context instanceof AudioStatusCallBack) {
            audioStatusCallBack = (AudioStatusCallBack) context;
        } else {
            new RuntimeException("Context not implements AudioStatusCallBack", new Throwable("Context must implement AudioStatusCallBack"));
        }
        extractorsFactory = new DefaultExtractorsFactory();
    }

    // Words before wordSplit belong to the first page, the rest to the second one
    private int getCurrentPageNumber(int wordCount) {
        // Example: with wordSplit 12 and two pages, word 5 maps to index 0 and word 12 maps to
        // index 1; with one page, the index is 0. Also updates currentPage, so the ended callback
        // reports the page of the last word reported.
        int currentPageArray = wordCount >= wordSplit ? pages.size() > 1 ? 1 : 0 : 0;
        currentPage = pages.get(currentPageArray);
        return pages.get(currentPageArray).getPageNumber();
    }

    /**
     * Resumes or starts playback through playWhenReady; it returns false once the player has been
     * released.
     */
    public boolean playAudio() {
        if (exoPlayer == null)
            return false;
        exoPlayer.setPlayWhenReady(true);
        return true;
    }

    public boolean pauseAudio() {

        if (exoPlayer == null)

            return false;
        exoPlayer.setPlayWhenReady(false);
        return true;
    }

    public boolean stopAudio() {

        if (exoPlayer == null)

            return false;
        exoPlayer.stop();
        return true;
    }

    /**
     * After release exoPlayer is null, so every control method returns false and the poll stops on
     * its next tick.
     */
    public boolean stopAndRelease() {

        if (exoPlayer == null)

            return false;
        exoPlayer.stop();
        exoPlayer.release();
        exoPlayer = null;
        return true;

    }

    /**
     * Copies into this manager's own list, so the removals made while chaining never touch the
     * caller's list.
     */
    private void setPages(List<Page> pages) {
        this.pages.clear();
        this.pages.addAll(pages);
    }

    /**
     * True only for two pages whose audio names are non-empty and exactly equal (case-sensitive,
     * unlike the currentUrl check).
     */
    private boolean isAudioSameForLeftRightPage() {
        if (this.pages.size() > 1 && !TextUtils.isEmpty(this.pages.get(0).getAudio()) && !TextUtils.isEmpty(this.pages.get(1).getAudio())) {
            if (this.pages.get(0).getAudio().equals(this.pages.get(1).getAudio())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: with 10 words on the first page and 8 on the second, wordList holds 18 words and
     * wordSplit is 10.
     */
    private void setWordList() {
        wordCount = 0;
        wordSplit = 0;
        wordList.clear();

        boolean firstPage = true;
        for (Page page : pages) {
            for (Sentence sentence : page.getSentences()) {
                wordList.addAll(sentence.getWords());
            }
            if (firstPage) {
                wordSplit = wordList.size();
                firstPage = false;
            }
        }
        listenTime();
    }

    /**
     * wordSplit equals the list size here and wordCount stays below it, so every word maps to the
     * first page.
     */
    private void setWordList(Page page) {
        wordCount = 0;
        wordSplit = 0;
        wordList.clear();
        for (Sentence sentence : page.getSentences()) {
            wordList.addAll(sentence.getWords());
        }
        wordSplit = wordList.size();
        listenTime();
    }

    private void listenTime() {
        audioHandler.postDelayed(runnable, 100);
    }

    /**
     * With process true, this is a new request: it stores the book, copies the pages and always
     * prepares the audio. With process false, it is the chained call from STATE_ENDED.
     */
    public void playAudioOnPages(Book book, List<Page> pages, boolean process) {
        if (!pages.isEmpty()) {
            if (process) {
                currentBook = book;
                setPages(pages);
            }

            Page currentPage = pages.get(0);
            this.currentPage = currentPage;
            audioStatusCallBack.onAudioPageChanged(currentPage.getPageNumber());

            // Prepares again when no audio has played yet, when the first page's audio differs or
            // when this is a new request.
            if (this.currentUrl == null || !this.currentUrl.equalsIgnoreCase(this.pages.get(0).getAudio()) || process) {
                this.currentUrl = this.pages.get(0).getAudio();
                // A page without audio reports an error and returns before the player is prepared
                // or the poll is started.
                if (this.pages.get(0).getAudio() == null || this.pages.get(0).getAudio().isEmpty()) {

                    ErrorController.sendError(Errors.ERROR_EEC_10005, Errors.ERROR_EEC_10005_DESC);
                    return;
                }

                // The file location is built from the book's content path, the audio folder name
                // and the page's audio name.
                String fileUrl = Utils.getContentUrl(book.getContentPath(), AppConstants.FolderNames.AUDIO_FOLDER, this.pages.get(0).getAudio());
                Uri uri = Uri.parse(fileUrl);

                prepareExoPlayerFromURL(uri);

                // Shared audio tracks words from both pages; otherwise only the first page's words
                // are tracked.
                if (isAudioSameForLeftRightPage()) {
                    setWordList();
                } else {
                    setWordList(currentPage);
                }
            } else {
                IssueTrace.logMainAppIssue(TAG + " duplicate url");
            }
        } else {
            IssueTrace.logMainAppIssue(TAG + " No pages available");
        }
    }

    /**
     * Playback starts as soon as the player has buffered enough, because playWhenReady is set
     * right after prepare.
     */
    private void prepareExoPlayerFromURL(Uri uri) {
        MediaSource audioSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        if (exoPlayer != null) {
            exoPlayer.setMediaSource(audioSource);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
        } else {
            IssueTrace.logMainAppIssue(TAG + "exoplayer is null");
        }
    }

    /**
     * Removes pending posts of the poll so no further words are reported.
     */
    private void removeListener() {
        if (audioHandler != null)
            audioHandler.removeCallbacks(runnable);
    }

    /**
     * Implemented by the Context passed to the constructor.
     */
    public interface AudioStatusCallBack {

        void onAudioPageChanged(int currentPageNumber);

        void onWordChanged(Word word, int currentPageNumber);

        void onAudioPlayBackStarted();

        void onAudioPlayBackEnded(int currentPageNumber, String pageAudio);

        void onAudioPlayBackFailed();
    }
}
