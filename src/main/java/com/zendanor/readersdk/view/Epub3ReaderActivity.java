/*
 * Loads a book's page configuration and shows it in a flip view, either one page or a two-page
 * spread per flip position. onResume calls loadConfig, which either downloads the config file or
 * parses a cached copy. The parser's success callback reaches loadBook, which builds the adapter,
 * the flip page geometry and the first set of current pages. Each flip or selection calls
 * loadPages, which refreshes currentPages, the page number and the highlight. Once every current
 * image has loaded, the auto-flip timer and narration start. Most helpers read config, so they
 * must only run after parsing succeeds.
 */
package com.zendanor.readersdk.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.zendanor.readersdk.R;
import com.zendanor.readersdk.Utils.BookUtils;
import com.zendanor.readersdk.Utils.DownloadFileFromUrl;
import com.zendanor.readersdk.Utils.NetworkUtil;
import com.zendanor.readersdk.Utils.PathUtil;
import com.zendanor.readersdk.Utils.PermissionUtil;
import com.zendanor.readersdk.Utils.StringUtil;
import com.zendanor.readersdk.Utils.Utils;
import com.zendanor.readersdk.analytics.AnalyticsEventBuilder;
import com.zendanor.readersdk.analytics.BookEventRecorder;
import com.zendanor.readersdk.analytics.KinesisAnalyticsRecorder;
import com.zendanor.readersdk.analytics.RecommendationEventRecorder;
import com.zendanor.readersdk.network.BookAuthorizer;
import com.zendanor.readersdk.constants.AppConstants;
import com.zendanor.readersdk.controller.DownloadParseListener;
import com.zendanor.readersdk.controller.EPUBManager;
import com.zendanor.readersdk.controller.ErrorController;
import com.zendanor.readersdk.controller.HighLightWord;
import com.zendanor.readersdk.controller.KinesisRecordEvent;
import com.zendanor.readersdk.controller.OnSettingsChangeListener;
import com.zendanor.readersdk.controller.PageCompletionListener;
import com.zendanor.readersdk.controller.Reader;
import com.zendanor.readersdk.controller.ReaderCloseListener;
import com.zendanor.readersdk.controller.ReaderSettingsListener;
import com.zendanor.readersdk.controller.audio.AudioPlayerManager;
import com.zendanor.readersdk.controller.parser.EBookParser;
import com.zendanor.readersdk.logging.IssueTrace;
import com.zendanor.readersdk.model.Analytics;
import com.zendanor.readersdk.model.Book;
import com.zendanor.readersdk.model.Errors;
import com.zendanor.readersdk.model.Event;
import com.zendanor.readersdk.model.UserDetail;
import com.zendanor.readersdk.model.config.Config;
import com.zendanor.readersdk.model.config.Page;
import com.zendanor.readersdk.model.config.Word;
import com.zendanor.readersdk.pageFlip.flip.FlipViewController;
import com.zendanor.readersdk.view.adapter.BookPageAdapter;
import com.zendanor.readersdk.view.overlay.ControlOverlayDialog;
import com.zendanor.readersdk.view.overlay.OptionsMenuDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is an activity to provide reader logic
 */
public class Epub3ReaderActivity extends AppCompatActivity implements BookAuthorizer.AuthorizationListener,
        DownloadParseListener, OnSettingsChangeListener,
        ReaderCloseListener, ReaderSettingsListener, AudioPlayerManager.AudioStatusCallBack,
        FlipViewController.ViewFlipListener, BookPageAdapter.PageListener {
    /**
     * Prefix for the issue-trace messages logged when the last page opens.
     */
    String logTag = Epub3ReaderActivity.class.getSimpleName();
    /**
     * Shared, reused event object: each analytics call overwrites its type and elapsed value
     * before sending it.
     */
    private Event currentEvent;
    private AnalyticsEventBuilder eventBuilder;
    private KinesisAnalyticsRecorder kinesisSender;
    private Reader reader;
    private Book book;
    private File configFile;
    private Config config;
    private DownloadFileFromUrl downloadTask;
    private EBookParser bookParser;
    private BookPageAdapter pageAdapter;
    private BookAuthorizer apiService;
    private FlipViewController flipViewController;

    private LottieAnimationView animationView;
    private CountDownTimer autoFlipTimer;
    /**
     * Milliseconds left on the auto-flip countdown; set by getAutoFlipDelayMs and updated on each
     * timer tick, so the countdown can restart where it stopped.
     */
    private int remainingDelay;
    private OptionsMenuDialog optionsMenu;
    private Button highlightButton;
    /**
     * Display size in pixels, captured once in onCreate and used to scale and centre every flip
     * page.
     */
    private float screenWidth;
    private float screenHeight;
    private Context context;
    private NetworkUtil networkUtil;
    private String configUrl;
    private AudioPlayerManager audioPlayerManager;
    private HighLightWord highLightWord;
    /**
     * One-based number of the page being read; in spread mode this is normally the left page of
     * the pair.
     */
    private int currentPageNumber;
    private int previousPageNumber;
    /**
     * Cached result of the last allImagesLoaded check; onPageLoaded and the dialog callbacks read
     * it to decide whether playback and the timer may start.
     */
    private boolean imagesReady;
    /**
     * Set when narration for the last current page finishes, so the reader can move on to the next
     * page once the overlays close.
     */
    private boolean audioPageEnded;
    /**
     * Image URLs already reported by the adapter; an entry is never removed, so images from
     * earlier pages still count as loaded.
     */
    private List<String> loadedImageUrls = new ArrayList<>();
    private List<Page> currentPages = new ArrayList<>();
    /**
     * Set by loadPage so the next loadPages keeps the exact page number chosen there instead of
     * resetting it to the first page of the spread.
     */
    private boolean pageChangePending = false;
    private IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    private ControlOverlayDialog controlPanel;
    /**
     * Set in onPause and cleared in onResume; the timer and narration will not start while it is
     * set.
     */
    private boolean activityPaused = false;
    /**
     * Blocks new flip requests from keys, timers and audio until updateCoverState clears it after
     * the flip lands.
     */
    private boolean flipInProgress = false;
    private Analytics analytics;
    private UserDetail userDetail;
    /**
     * Distinct page numbers shown during this session; its size is reported as the pages-viewed
     * count when the activity pauses.
     */
    private List<Integer> viewedPageNumbers = new ArrayList<>();
    /**
     * Lowest and highest page numbers reached; both are zero until the first page is recorded.
     */
    private int firstViewedPage;
    private int lastViewedPage;
    /**
     * Static, so its value is shared by every instance of this activity. It marks that the last
     * page was reached while an overlay was open, so the notice can be sent once the overlay
     * closes.
     */
    public static boolean lastPageOpened;
    /**
     * Narration resumes only with a network, narration switched on and no overlay. Without a
     * network the error is reported and audio is paused.
     */
    BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both branches check connectivity again, so a broadcast that arrives with a network
            // but with narration off or an overlay open does nothing.
            if (networkUtil.haveNetworkConnection() && book.isNarrationAvailable() && book.isNarrationOn() &&
                    !isOverlayShowing()) {
                audioPlayerManager.playAudio();
            } else if (!networkUtil.haveNetworkConnection()) {
                ErrorController.sendError(Errors.ERROR_EEC_100011, Errors.ERROR_EEC_100011_DESC);
                audioPlayerManager.pauseAudio();
            }
        }
    };

    /**
     * Clears any word highlight and gives the highlighter the new page list, so later highlights
     * are placed against the pages now on screen.
     */
    private void resetHighlight() {
        highLightWord.removeHighLight();
        highLightWord.setHighLightParams(currentPages);
    }

    /**
     * The pages are ready only when every current page's image URL is in loadedImageUrls. With an
     * empty page list the result is true.
     */
    private boolean allImagesLoaded() {
        imagesReady = true;
        for (Page page : currentPages) {
            if (!loadedImageUrls.contains(BookUtils.getImageUrl(page.getImage(), book))) {
                imagesReady = false;
                break;
            }
        }
        return imagesReady;
    }

    private boolean isLoadingAnimationVisible() {
        return animationView != null && animationView.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns true while the download or parse task is running, and also once a config exists.
     * onResume uses this to run loadConfig only before a book has been loaded.
     */
    private boolean isLoading() {
        return (downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.RUNNING) ||
                (bookParser != null && bookParser.getStatus() == AsyncTask.Status.RUNNING) ||
                config != null;
    }

    /**
     * Builds a reaction event whose type depends on the book's current favourite flag, so the flag
     * must be updated before this is called.
     */
    private void sendFavoriteEvent() {
        Event event = new Event();
        event.setEventType("EVENT_NAME_REACTION");
        event.setReactionType(book.isFavorite() ? "FAVOURITE" : "UNFAVOURITE");
        event.setEventId("1");
        event.setEventName("EVENT_NAME_REACTION");
        event.setElapsed(String.valueOf(getElapsedTime()));

        RecommendationEventRecorder.sendRecommendationEvent(event, book);
    }

    /**
     * Returns 0 when the current pages include both ends of the viewed range. Otherwise either
     * branch returns the size of that range; for example, first 3 and last 9 gives 9 - 3 + 1 = 7.
     */
    private int getElapsedTime() {
        if (containsViewedPages()) {
            return 0;
        }
        if (previousPageNumber > currentPageNumber) {
            return lastViewedPage - firstViewedPage + 1;
        }
        return lastViewedPage - firstViewedPage + 1;
    }

    /**
     * True only if the page numbers of both the first and the last viewed page appear among the
     * current pages.
     */
    private boolean containsViewedPages() {
        boolean containsFirst = false;
        boolean containsSecond = false;
        for (Page page : currentPages) {
            if (page.getPageNumber() == firstViewedPage) {
                containsFirst = true;
            }
            if (page.getPageNumber() == lastViewedPage) {
                containsSecond = true;
            }
        }
        return containsFirst && containsSecond;
    }

    /**
     * Spread mode needs one position for the opening single page plus one per pair; for example,
     * 10 pages give 10 / 2 + 1 = 6 positions, while single mode gives 10.
     */
    private void initFlipPages() {
        int count = isSinglePageMode() ? config.getPages().size() : config.getPages().size() / 2 + 1;
        List<com.zendanor.readersdk.pageFlip.flip.FlipPage> pages = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            pages.add(createFlipPage(i));
        }
        flipViewController.setFlipPages(pages);
    }

    /**
     * Uses the default display's metrics, so the sizes are those of the display at creation time
     * and are not read again later.
     */
    private void updateScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * percentagePerPage is a tenth of the page count, so progress is recorded roughly every tenth
     * of the book. With 40 pages it is 4.0: page 8 gives round(2.0) = 2, then 2 * 4 = 8, a match;
     * page 9 gives round(2.25) = 2 and 8, which differs, so nothing is recorded.
     */
    private void trackPageProgress(float percentagePerPage, int pageNumber) {
        int page = Math.round(pageNumber / percentagePerPage);
        int result = Math.round(page * percentagePerPage);
        if (pageNumber == result) {
            book.setLastReadPage(pageNumber);
            RecommendationEventRecorder.recordProgress(book, "tenPerPage", getElapsedTime());
        }
    }

    /**
     * The config must be stored first, because updateBookState, the adapter setup and
     * isSinglePageMode all read the field.
     */
    private void loadBook(Config config) {
        this.config = config;
        updateBookState();
        setupFlipAdapter(config);
        // Aligns the previous page with the restored page, so the first getElapsedTime call does
        // not see a backwards move.
        previousPageNumber = currentPageNumber;
        int pageIndex = flipViewController.getSelectedItemPosition();
        // A book reopened on its last page sends the last-page notice right away, because no flip
        // will happen to trigger it.
        if (BookUtils.isLastPage(pageIndex, isSinglePageMode(), config)) {
            notifyLastPageOpened();
            IssueTrace.logMainAppIssue(logTag + " loadBook onLastPageOpened");
        }
        RecommendationEventRecorder.recordProgress(book, "book open", getElapsedTime());
        BookEventRecorder.recordEvent(new Event(), "Book Opened", book);
        // Records progress and content views for the restored position, as a flip would.
        trackPageFlip();
        // Sends two events in turn through the shared event object: the book-open event with the
        // last read page plus one as elapsed, then the current narration state.
        if (currentEvent != null) {
            currentEvent.setEventType("bookOpen");
            currentEvent.setElapsed(String.valueOf(book.getLastReadPage() + 1));
            if (Reader.mReaderBookEvents != null) {
                Reader.mReaderBookEvents.recordKinesisEvent(eventBuilder.buildEventJson(
                        "reader", book, currentEvent, null, analytics, userDetail));
            }

            if (book.isNarrationOn()) {
                currentEvent.setEventType("narrationON");
            } else {
                currentEvent.setEventType("narrationOFF");
            }
            if (Reader.mReaderBookEvents != null) {
                Reader.mReaderBookEvents.recordKinesisEvent(eventBuilder.buildEventJson(
                        "controlOverlaySetting", book, currentEvent, null, analytics, userDetail));
            }
        }
    }

    /**
     * Parsing runs as an AsyncTask and reports back through onParseBookSuccess or
     * onParseBookFailure.
     */
    private void parseBook(File configFile) {
        bookParser = new EBookParser(configFile, this);
        bookParser.execute();
    }

    /**
     * Marks a flip as in progress, then stops the timer, highlight and audio before the flip
     * starts, so nothing from the old page carries over.
     */
    private void flipPage(boolean toNext, int currentIndex) {
        flipInProgress = true;
        cancelAutoFlipTimer();
        highLightWord.removeHighLight();
        audioPlayerManager.stopAudio();
        // A cover position first turns off the adapter's cover state and redraws, then waits 500
        // ms before flipping so the redraw can take effect; any other page flips on the next
        // handler pass.
        if (BookUtils.isCoverPages(currentIndex, isSinglePageMode(), config)) {
            pageAdapter.setCoverEnabled(false);
            pageAdapter.notifyDataSetChanged();
            flipWithDelay(toNext, 500);
        } else {
            flipWithDelay(toNext, 0);
        }
    }

    /**
     * Checks page indexes start to end, both inclusive, and skips indexes that BookUtils reports
     * as missing, so callers may pass a range that runs past either end.
     */
    private boolean containsImageUrl(String nextImage, int start, int end) {
        for (int i = start; i <= end; i++) {
            if (BookUtils.isBookPageExists(i, config)) {
                String imageUrl = BookUtils.getImageUrl(i, config, book);
                if (nextImage.equals(imageUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void startAutoFlipTimer(int time) {
        // Stop auto flip if narration is on
        if (!book.isAutoPageFlipOn() ||
                (book.isNarrationAvailable() && book.isNarrationOn() && currentPages.get(0).getAudio() != null && !currentPages.get(0).getAudio().isEmpty()) ||
                BookUtils.isLastPage(flipViewController.getSelectedItemPosition(), isSinglePageMode(), config) || isOverlayShowing() || activityPaused) {
            return;
        }
        // Ticks once per second and copies the milliseconds left into remainingDelay, so pausing
        // or opening an overlay can resume the countdown later. When it finishes it asks for the
        // next page, which flipToNext ignores if a flip is already under way.
        autoFlipTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                remainingDelay = (int) l;
            }

            @Override
            public void onFinish() {
                flipToNext();
            }
        }.start();
    }

    private void setupFlipAdapter(Config config) {
        // Restores the last read page as a flip position. For example, a last read page of 7 in
        // spread mode gives pageNumberToIndex(6) = 3. A value of 1 or less opens at position 0.
        int currentItem = book.getLastReadPage() - 1 > 0 ? pageNumberToIndex(book.getLastReadPage() - 1) : 0;
        // Current pages must be loaded before the adapter exists, because the cover flag passed to
        // it and the highlight both depend on them.
        loadPages(currentItem);
        initFlipPages();

        flipViewController.setVisibility(View.VISIBLE);
        pageAdapter = new BookPageAdapter(this, config, isSinglePageMode(), book, this,
                BookUtils.isCoverPages(currentItem, isSinglePageMode(), config));
        flipViewController.setAdapter(pageAdapter, currentItem);
        flipViewController.setOnViewFlipListener(this);
    }

    /**
     * Posts to a Handler built on the calling thread, so the flip runs later on that thread's
     * looper, after the given delay.
     */
    private void flipWithDelay(final boolean toNext, final int milliseconds) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toNext) {
                    flipViewController.flipNext();
                } else {
                    flipViewController.flipPrevious();
                }
            }
        }, milliseconds);
    }

    /**
     * On a cover position the cover is shown again 200 ms later, but only if the flip view has
     * stopped flipping; if it is still flipping, nothing changes at that point. Other positions
     * clear the flag and the cover state at once.
     */
    private void updateCoverState(int pageIndex) {
        if (BookUtils.isCoverPages(pageIndex, isSinglePageMode(), config)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!flipViewController.isFlipping()) {
                        flipInProgress = false;
                        pageAdapter.setCoverEnabled(true);
                        pageAdapter.notifyDataSetChanged();
                    }
                }
            }, 200L);
        } else {
            flipInProgress = false;
            pageAdapter.setCoverEnabled(false);
        }
    }

    /**
     * Compares the finished audio with the audio of the last current page. An empty audio value on
     * either side never matches.
     */
    private boolean isLastAudio(String audio) {
        return !TextUtils.isEmpty(audio) && !TextUtils.isEmpty(currentPages.get(currentPages.size() - 1).getAudio()) &&
                audio.equals(currentPages.get(currentPages.size() - 1).getAudio());
    }

    private void setAnimationVisibility(int visibility) {
        animationView.setVisibility(visibility);
    }

    /**
     * Matches the URL of the book's very first or very last page image, the ones shown on the
     * cover positions.
     */
    private boolean isFirstOrLastImage(String url) {
        return url.equals(BookUtils.getImageUrl(0, config, book)) ||
                url.equals(BookUtils.getImageUrl(config.getPages().size() - 1, config, book));
    }

    /**
     * In spread mode a page number maps to its pair's position: 5 gives 5 / 2 = 2, plus 1 for the
     * odd remainder, giving 3, and 4 gives 2. In single mode the number is returned as is.
     */
    private int pageNumberToIndex(int pageNumber) {
        int pageIndex = pageNumber;

        if (!isSinglePageMode()) {
            int mod = pageIndex % 2;
            pageIndex /= 2;
            if (mod != 0) {
                pageIndex++;
            }
        }
        return pageIndex;
    }

    /**
     * The task saves the file to configFile and reports through onFileDownloadSuccess or
     * onFileDownloadFailure.
     */
    private void downloadConfig() {
        downloadTask = new DownloadFileFromUrl(this, configUrl, configFile);
        downloadTask.execute(configUrl);
    }

    /**
     * Decides whether a newly loaded image belongs near the selected position. In single mode,
     * position 5 checks pages 4 to 6. In spread mode, position 3 starts at page 6 and checks pages
     * 3 to 8.
     */
    private boolean isImageNearSelected(String url) {
        if (flipViewController.getSelectedItemPosition() < 0) {
            return false;
        }

        int startIndex = indexToFirstPage(flipViewController.getSelectedItemPosition());
        int endIndex;

        if (isSinglePageMode()) {
            endIndex = startIndex + 1;
            startIndex--;
        } else {
            endIndex = startIndex + 2;
            startIndex -= 3;
        }

        return containsImageUrl(url, startIndex, endIndex);
    }

    /**
     *
     * @param pageIndex pageIndex
     * @return first page
     */
    private int indexToFirstPage(int pageIndex) {
        // In spread mode a position maps to twice its value, so position 3 gives page index 6, the
        // right-hand page of that pair.
        int index = pageIndex;
        if (!isSinglePageMode()) {
            index = index * 2;
        }

        return index;
    }

    /**
     * Must run after readIntentExtras and updateScreenMetrics, since the authorizer reads the
     * book's endpoint and the highlighter takes the screen size.
     */
    private void initControllers() {
        highLightWord = new HighLightWord(this, highlightButton, screenWidth, screenHeight);
        networkUtil = new NetworkUtil(this);

        // Registers this activity with the shared manager. onDestroy removes the settings
        // listeners and clears the close listener.
        EPUBManager.getEPUBManager().addOnSettingsChangeListener(this);
        EPUBManager.getEPUBManager().addOnReaderSettingsListener(this);
        EPUBManager.getEPUBManager().setReaderCloseListener(this);

        audioPlayerManager = new AudioPlayerManager(this);

        apiService = new BookAuthorizer(book.getApiEndPointUrl());
        currentEvent = new Event();
        eventBuilder = new AnalyticsEventBuilder(this);
        kinesisSender = KinesisAnalyticsRecorder.getInstance(this, analytics, userDetail);
    }

    /**
     * Starts a content access check only if none is in progress, so repeated page failures do not
     * start overlapping requests.
     */
    private void fetchApiData(String contentUrl) {
        if (!apiService.isInProgress()) {
            apiService.checkContentAccess(contentUrl, this);
        }
    }

    /**
     * The keys here must match those the launching code used; a missing extra leaves the field
     * null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        book = (Book) intent.getSerializableExtra(AppConstants.BookTypes.BOOK);
        analytics = (Analytics) intent.getSerializableExtra("analytics");
        userDetail = (UserDetail) intent.getSerializableExtra("user_details");
    }

    /**
     * Refreshes the pages for a flip position. The page number comes from the first page unless
     * loadPage has just set it. The viewed range and the book are then updated, the one-shot flags
     * are cleared and display starts if the images are ready.
     */
    private void loadPages(int pageIndex) {
        currentPages = getPagesForIndex(pageIndex);
        if (currentPages.size() > 0 && !pageChangePending) {
            currentPageNumber = currentPages.get(0).getPageNumber();
        }

        updateViewedRange(currentPageNumber);
        book.setCurrentPageNumber(currentPageNumber);

        pageChangePending = false;
        audioPageEnded = false;
        resetHighlight();
        showPagesIfReady();
    }

    /**
     * In spread mode, position 0 gives the single opening page. The position reported as the
     * spread's last gives the page before index * 2 on its own. Any other position gives pages
     * index * 2 - 1 and index * 2; for example, position 3 gives pages 5 and 6.
     */
    private List<Page> getPagesForIndex(int pageIndex) {
        int index = indexToFirstPage(pageIndex);

        List<Page> pages = new ArrayList<>();
        if (!isSinglePageMode()) {
            if (BookUtils.isFirstPage(pageIndex)) {
                index = 0;
            } else if (BookUtils.isSpreadLastPage(pageIndex, config)) {
                index--;
            } else {
                pages.add(config.getPages().get(index - 1));
            }
        }
        pages.add(config.getPages().get(index));
        return pages;
    }

    /**
     * Sets the flip animation length from the shared manager's setting before any flip can run.
     */
    private void findViews() {
        animationView = findViewById(R.id.animation_view);
        flipViewController = findViewById(R.id.flipViewController);
        highlightButton = findViewById(R.id.highlight_button);
        flipViewController.getCards().setAnimationDuration(EPUBManager.getEPUBManager().getAnimationDuration());
    }

    /**
     * Returns without effect until every current image has loaded; onPageLoaded calls it again as
     * images arrive.
     */
    private void showPagesIfReady() {
        if (!allImagesLoaded()) {
            return;
        }

        setAnimationVisibility(View.GONE);

        // Stores the page delay so the timer can start once the overlay closes
        if (isOverlayShowing()) {
            // The return value is unused here: the call only sets remainingDelay so the dismiss
            // callbacks can start the timer with it later.
            getAutoFlipDelayMs();
        } else {
            startAutoFlipTimer(getAutoFlipDelayMs());
        }

        playAudioIfNeeded();
        trackViewedPages();
    }

    /**
     * Runs for narration word and page changes. It acts only when the page really changes, keeping
     * the last read page, viewed range and book in step.
     */
    private void updateLastReadPage(int pageNumber) {
        if (currentPageNumber != pageNumber) {
            currentPageNumber = pageNumber;
            book.setLastReadPage(currentPageNumber);

            updateViewedRange(currentPageNumber);
            book.setCurrentPageNumber(currentPageNumber);
        }
    }

    private void trackViewedPages() {
        for (Page page : currentPages) {
            if (!viewedPageNumbers.contains(page.getPageNumber())) {
                viewedPageNumbers.add(page.getPageNumber());
            }
        }
    }

    /**
     * Uses zero for both ends as the unset marker, so the first call fixes both ends. After that,
     * each end only widens.
     */
    private void updateViewedRange(int pageNumber) {
        if (firstViewedPage == 0 && lastViewedPage == 0) {
            firstViewedPage = pageNumber;
            lastViewedPage = pageNumber;
        } else if (pageNumber < firstViewedPage) {
            firstViewedPage = pageNumber;
        } else if (pageNumber > lastViewedPage) {
            lastViewedPage = pageNumber;
        }
    }

    private int getViewedPageCount() {
        return viewedPageNumbers.size();
    }

    /**
     * The argument is a zero-based index, while sendContentViewEvent takes a one-based page
     * number. For example, spread index 6 sends events for page numbers 6 and 7, the pages at
     * indexes 5 and 6; position 0 and single mode send one event.
     */
    private void sendContentViewEvents(int pageIndex) {
        if (Reader.mReaderBookEvents != null) {
            if (!isSinglePageMode() && pageIndex != 0) {
                sendContentViewEvent(pageIndex);
            }
            sendContentViewEvent(pageIndex + 1);
        }
    }

    /**
     * Starts narration for all current pages only while narration is on, no overlay is open, the
     * page's audio has not already finished and the activity is not paused.
     */
    private void playAudioIfNeeded() {
        // Play audio if enabled
        if (book.isNarrationAvailable() && book.isNarrationOn() &&
                !isOverlayShowing() && !audioPageEnded && !activityPaused) {
            audioPlayerManager.playAudioOnPages(book, currentPages, true);
        }
    }

    private void sendContentViewEvent(int pageIndex) {
        // Progress is a whole-number percentage of the page count; page 5 of 20 gives 5 * 100 / 20
        // = 25. The image URL is looked up at pageNumber - 1, because page numbers start at 1.
        if (currentEvent != null && pageIndex <= config.getPages().size()) {
            currentEvent.setEventType("contentView");
            int progress = (pageIndex * 100) / config.getPages().size();
            JSONObject data = new JSONObject();
            try {
                data.put("contentUrl", BookUtils.getImageUrl(pageIndex - 1, config, book));
                data.put("bookReadProgress", String.valueOf(progress));
                data.put("pageNumber", String.valueOf(pageIndex));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Reader.mReaderBookEvents.recordKinesisEvent(eventBuilder.buildEventJson("reader", book, currentEvent, data, analytics, userDetail));
        }
    }

    /**
     * Narration is forced off when the config offers none, so a setting saved for another book
     * cannot enable it.
     */
    private void updateBookState() {
        book.setNarrationAvailable(BookUtils.isNarrationAvailable(config));
        if (!book.isNarrationAvailable()) {
            book.setNarrationOn(false);
        }
        if (config.getPages() != null) {
            book.setTotalPages(config.getPages().size());
        }
    }

    /**
     * The config check keeps a key press from flipping before parsing has finished.
     */
    private void flipToPrevious() {
        if (flipInProgress || config == null) {
            return;
        }

        int currentIndex = flipViewController.getSelectedItemPosition();

        if (currentIndex > 0) {
            flipPage(false, currentIndex);
        }
    }

    /**
     * Does nothing on the last position, so the auto-flip timer and audio end do not go past the
     * end of the book.
     */
    private void flipToNext() {
        if (flipInProgress || pageAdapter == null) {
            return;
        }

        int currentIndex = flipViewController.getSelectedItemPosition();

        if (currentIndex < pageAdapter.getCount() - 1) {
            flipPage(true, currentIndex);
        }
    }

    /**
     * Returns silently without a network or storage permission; the loading animation is shown
     * only after both checks pass.
     */
    private void loadConfig() {
        if (!networkUtil.haveNetworkConnection()) {
            return;
        }

        if (!PermissionUtil.checkStoragePermission(this)) {
            return;
        }

        setAnimationVisibility(View.VISIBLE);

        configUrl = Utils.getContentUrl(book.getContentPath(), "config.xml");
        // The config is cached per book, so a later open parses the local copy and does not
        // download it again.
        configFile = new File(PathUtil.getCacheDirectory(book.getBookId(), this), "config.xml");
        if (!configFile.exists()) {
            downloadConfig();
        } else {
            parseBook(configFile);
        }
    }

    /**
     * Cancels only tasks still running, with interruption, so their callbacks do not reach a
     * finishing activity.
     */
    private void cancelTasks() {
        if (downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            downloadTask.cancel(true);
        }

        if (bookParser != null && bookParser.getStatus() == AsyncTask.Status.RUNNING) {
            bookParser.cancel(true);
        }
    }


    /**
     * Stops the timer and pauses narration before the panel opens; onDismissSettingsDialogs starts
     * them again from the saved state.
     */
    private void showControlPanel() {
        if (isOverlayShowing() || pageAdapter == null) {
            return;
        }

        cancelAutoFlipTimer();
        highLightWord.removeHighLight();
        audioPlayerManager.pauseAudio();

        Bundle args = new Bundle();
        args.putSerializable(AppConstants.BookTypes.BOOK, book);
        args.putSerializable("analytics", analytics);
        args.putSerializable("user_detail", userDetail);
        args.putInt("current_page_number", currentPageNumber);
        args.putInt("total_page_count", config.getPages().size());
        controlPanel = ControlOverlayDialog.newInstance(args);
        controlPanel.show(getSupportFragmentManager(), "dialog");
        BookEventRecorder.recordAction("showControlPanel", book);
        if (currentEvent != null) {
            currentEvent.setEventType("showControlPanel");
            currentEvent.setElapsed(String.valueOf(book.getLastReadPage() + 1));
            if (Reader.mReaderBookEvents != null) {
                JSONObject data = new JSONObject();
                try {
                    data.put("narrationAvailable", StringUtil.convertBoolToString(book.isNarrationAvailable()));
                    data.put("favoriteStatus", StringUtil.convertBoolToString(book.isFavorite()));
                    data.put("narrationStatus", StringUtil.convertBoolToString(book.isNarrationOn()));
                    // currentPageNumber is already one-based, so the value sent here is one more
                    // than the page shown.
                    data.put("currentPageIndex", String.valueOf(currentPageNumber + 1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Reader.mReaderBookEvents.recordKinesisEvent(eventBuilder.buildEventJson("reader", book, currentEvent, data, analytics, userDetail));
            }

        }
    }

    /**
     * The dialog gets this activity as its settings listener, so its changes come back through the
     * ReaderSettingsListener methods.
     */
    private void showOptionsMenu() {
        if (isOptionsMenuShowing() || pageAdapter == null) {
            return;
        }

        optionsMenu = new OptionsMenuDialog(this, book, analytics, userDetail, this);
        optionsMenu.show();
        BookEventRecorder.recordAction("showOptionsMenu", book);
    }

    /**
     * Page delays are in seconds and are converted to milliseconds, and the result is also stored
     * in remainingDelay. A spread adds its two pages' delays, so 4 and 6 give 10000 ms. The
     * opening position and single mode use one page, and the spread's last position uses the page
     * before it.
     */
    private int getAutoFlipDelayMs() {
        int currentItemIndex = indexToFirstPage(flipViewController.getSelectedItemPosition());
        remainingDelay = 0;

        if (isSinglePageMode() || BookUtils.isFirstPage(flipViewController.getSelectedItemPosition())) {
            remainingDelay = config.getPages().get(currentItemIndex).getAutoFlipDelay();
        } else if (BookUtils.isSpreadLastPage(flipViewController.getSelectedItemPosition(), config)) {
            remainingDelay = config.getPages().get(currentItemIndex - 1).getAutoFlipDelay();
        } else {
            remainingDelay = config.getPages().get(currentItemIndex).getAutoFlipDelay()
                    + config.getPages().get(currentItemIndex - 1).getAutoFlipDelay();
        }

        remainingDelay *= 1000;
        return remainingDelay;
    }

    /**
     * Reads the config, so this and every helper that calls it throw until a config has been
     * parsed.
     */
    private boolean isSinglePageMode() {
        return config.getBookConfig().getPageMode() == AppConstants.PageModes.PAGE_MODE_1;
    }

    private boolean isOverlayShowing() {
        return isControlPanelShowing() || isOptionsMenuShowing();
    }

    private boolean isOptionsMenuShowing() {
        return optionsMenu != null && optionsMenu.isShowing();
    }

    private boolean isControlPanelShowing() {
        return controlPanel != null && controlPanel.isAdded() && controlPanel.isVisible();
    }

    /**
     * Each registered settings listener is told, this activity included while it is still
     * registered.
     */
    private void notifyLastReadPageChanged() {
        for (OnSettingsChangeListener listener : EPUBManager.getEPUBManager().getOnSettingsChangeListener()) {
            listener.onLastReadPageChanged(book);
        }
    }

    /**
     * Records completion on the last position, then tenth-of-book progress. For a full spread the
     * left page number is checked as well as the next page. Content view events follow for the
     * current index, and the page flip event is skipped when the current page is page 1.
     */
    private void trackPageFlip() {
        if (BookUtils.isLastPage(flipViewController.getSelectedItemPosition(), isSinglePageMode(), config)) {
            RecommendationEventRecorder.recordProgress(book, "bookComplete", getElapsedTime());
        }
        float percentagePerPage = (float) (config.getPages().size() * 0.1);

        int pageNumber;
        if (!isSinglePageMode() && !BookUtils.isFirstPage(flipViewController.getSelectedItemPosition()) &&
                !BookUtils.isSpreadLastPage(flipViewController.getSelectedItemPosition(), config)) {
            trackPageProgress(percentagePerPage, book.getLastReadPage());
            pageNumber = book.getLastReadPage() + 1;
        } else {
            pageNumber = book.getLastReadPage();
        }
        trackPageProgress(percentagePerPage, pageNumber);
        int currentPageIndex = indexToFirstPage(flipViewController.getSelectedItemPosition());
        sendContentViewEvents(currentPageIndex);
        if (currentPageNumber != 1) {
            if (currentEvent != null) {
                currentEvent.setEventType("pageFlipChange");
                if (Reader.mReaderBookEvents != null) {
                    Reader.mReaderBookEvents.recordKinesisEvent(eventBuilder.buildEventJson(
                            "reader", book, currentEvent, null, analytics, userDetail));
                }
            }
        }

    }

    /**
     * Sizes a flip page from the first page's dimensions. A missing or zero size leaves the page
     * with its defaults.
     */
    public com.zendanor.readersdk.pageFlip.flip.FlipPage createFlipPage(int position) {
        List<Page> pages = getPagesForIndex(position);
        com.zendanor.readersdk.pageFlip.flip.FlipPage flipPage = new com.zendanor.readersdk.pageFlip.flip.FlipPage();
        float height = pages.get(0).getHeight();
        float width = pages.get(0).getWidth();
        float calculatedHeight;
        float calculatedWidth;
        if (height <= 0 || width <= 0) {

            return flipPage;
        }
        if (isSinglePageMode() && !BookUtils.isCoverPages(position, isSinglePageMode(), config)) {
            // Scales to fit the screen while keeping the page's aspect ratio. For example, an
            // 800x1000 page on a 1920x1080 screen gives min(2.4, 1.08) = 1.08, so 864x1080.
            float scaleFactor = Math.min(screenWidth / width, screenHeight / height);
            calculatedWidth = width * scaleFactor;
            calculatedHeight = height * scaleFactor;
        } else {
            // doubling width for cover portrait image
            float scaleFactor = Math.min(screenWidth / (width * 2f), screenHeight / height);
            // Cover and spread positions fit twice the page width: with the same sizes, min(1920 /
            // 1600, 1.08) = 1.08 gives 1728x1080.
            calculatedWidth = 2 * width * scaleFactor;
            calculatedHeight = height * scaleFactor;
        }

        float leftPosition;
        float topPosition;
        // Centres the page on any axis where it is smaller than the screen; for example, (1920 -
        // 864) / 2 = 528 from the left.
        if (calculatedWidth < screenWidth) {
            leftPosition = (screenWidth - calculatedWidth) / 2f;
        } else {
            leftPosition = 0;
        }
        if (calculatedHeight < screenHeight) {
            topPosition = (screenHeight - calculatedHeight) / 2f;
        } else {
            topPosition = 0;
        }

        flipPage.setWidth((int) (calculatedWidth));
        flipPage.setHeight((int) (calculatedHeight));
        flipPage.setLeft(leftPosition);
        flipPage.setTop(topPosition);
        return flipPage;
    }


    /**
     * A failed authorization goes straight to a book authorization request through onAccessDenied.
     */
    @Override
    public void onAuthorizationFailed() {
        onAccessDenied();
    }

    @Override
    public void onPageFlipped(View view, int pageIndex) {
        // loadPages sets currentPageNumber first, so the last read page here matches the newly
        // shown page.
        loadPages(pageIndex);
        book.setLastReadPage(currentPageNumber);

        trackPageFlip();
        // Clears flipInProgress, right away or after the cover delay, so further flips are
        // accepted.
        updateCoverState(pageIndex);
        // With an overlay open the notice is not sent here. updateNarrationStatus and
        // onDismissSettingsDialogs send it instead when lastPageOpened is set.
        if (!isOverlayShowing() && !lastPageOpened) {
            if (BookUtils.isLastPage(flipViewController.getSelectedItemPosition(), isSinglePageMode(), config)) {
                notifyLastPageOpened();
                IssueTrace.logMainAppIssue(logTag + " onViewFlipped onLastPageOpened");
            }
        }

    }

    /**
     * Replaces the book everywhere it is shown, so the adapter and any open overlay work from the
     * authorized copy.
     */
    @Override
    public void onAuthorized(Book book) {
        this.book = book;
        if (pageAdapter != null) {
            pageAdapter.setBook(book);
        }
        if (isControlPanelShowing()) {
            controlPanel.setBook(book);
        }

        if (isOptionsMenuShowing()) {
            optionsMenu.setBook(book);
        }
    }

    @Override
    public void onPageLoaded(String imageUrl) {
        // Records each URL once; the list grows for the whole session.
        if (!loadedImageUrls.contains(imageUrl)) {
            loadedImageUrls.add(imageUrl);
        }

        // The first time all current images are ready, the timer and narration start through
        // showPagesIfReady.
        if (!imagesReady) {
            showPagesIfReady();
        }
        // Once ready, a nearby image triggers a page reload. Cover images are skipped while the
        // cover state is on, since the cover is then drawn separately.
        if (imagesReady && isImageNearSelected(imageUrl)) {
            if (!pageAdapter.isCoverEnabled() || !isFirstOrLastImage(imageUrl)) {
                flipViewController.reloadPages(200, true);
            }
        }
    }

    /**
     * Called on a denied page and after a failed authorization; the result comes back through
     * onAuthorized or onAuthorizationFailed.
     */
    @Override
    public void onAccessDenied() {
        apiService.authorizeBook(book, this);
    }

    @Override
    public void onPageFailed(String pageNumber) {
        // The error is always reported; an access check runs only when a network is present.
        ErrorController.sendError(Errors.ERROR_EEC_10004, Errors.ERROR_EEC_10004_DESC);
        BookEventRecorder.recordError(Errors.ERROR_EEC_10004_DESC, book);
        if (networkUtil.haveNetworkConnection()) {
            fetchApiData(pageNumber);
        }
    }

    public void cancelAutoFlipTimer() {
        if (autoFlipTimer != null) {
            autoFlipTimer.cancel();
        }
    }

    /**
     * The close listener is cleared before the overlays close and the activity finishes, so a
     * second close request does not reach this activity again.
     */
    @Override
    public void closeReader() {
        EPUBManager.getEPUBManager().setReaderCloseListener(null);
        if (controlPanel != null && isControlPanelShowing()) {
            controlPanel.dismiss();
        }

        if (optionsMenu != null && isOptionsMenuShowing()) {
            optionsMenu.dismiss();
        }

        Epub3ReaderActivity.this.finish();

    }

    /**
     * Each page-completion listener gets the book and the activity context saved in onCreate.
     */
    public void notifyLastPageOpened() {
        for (PageCompletionListener listener : EPUBManager.getEPUBManager().getPageCompletionListener()) {
            // Fire the last page event
            listener.onLastPageOpened(book, context);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only on key releases, and passes every key through to the default handling while
        // the loading animation is visible.
        if (event.getAction() != KeyEvent.ACTION_UP || isLoadingAnimationVisible()) {
            return super.dispatchKeyEvent(event);
        }

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                showControlPanel();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                flipToNext();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                flipToPrevious();
                return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void favourite(String id, boolean status) {
    }

    /**
     * The index is zero-based, so the page number is index + 1. Without narration the number is
     * set here and kept through the next loadPages by pageChangePending.
     */
    @Override
    public void loadPage(int index) {
        if (!book.isNarrationAvailable() || !book.isNarrationOn()) {
            currentPageNumber = index + 1;
            pageChangePending = true;
            updateViewedRange(currentPageNumber);
            book.setCurrentPageNumber(currentPageNumber);
        }
        // Reaching the final page with an overlay open sets the static flag, so the last-page
        // notice waits until the overlay closes.
        if (book.getTotalPages() == (index + 1)) {
            if (!isOverlayShowing()) {
                lastPageOpened = false;
            } else {
                lastPageOpened = true;
            }
        }

        // A selection is made only if the position really changes; for example, index 5 in spread
        // mode gives pageNumberToIndex(5) = 3.
        int currentItem = pageNumberToIndex(index);
        if (currentItem != flipViewController.getSelectedItemPosition()) {
            highLightWord.removeHighLight();
            audioPlayerManager.stopAudio();
            flipInProgress = true;
            flipViewController.setSelection(currentItem, new FlipViewController.SelectionListener() {
                @Override
                public void onSelected(int position) {
                    // When the selected position is a cover and the view is not flipping, the
                    // cover state is turned off and a flip is marked in progress, as in flipPage.
                    if (BookUtils.isCoverPages(flipViewController.getSelectedItemPosition(), isSinglePageMode(),
                            config) && !flipViewController.isFlipping()) {
                        flipInProgress = true;
                        pageAdapter.setCoverEnabled(false);
                        pageAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Ignores updates for other books. The flag is set before sendFavoriteEvent, which reads it to
     * choose the reaction type.
     */
    @Override
    public void makeFavorite(String id, boolean status) {
        // Update book
        if (book != null && book.getBookId().equals(id)) {
            book.setFavorite(status);
            if (isControlPanelShowing()) {
                controlPanel.setFavourite(status);
            }

            if (isOptionsMenuShowing()) {
                optionsMenu.setFavourite(status);
            }
            BookEventRecorder.recordAction(status ? "Favorited" : "UnFavorited", book);
            sendFavoriteEvent();
            Event event = new Event();
            event.setEventType(status ? "addFavorite" : "removeFavorite");
            event.setElapsed(String.valueOf(getElapsedTime()));
            if (Reader.mReaderBookEvents != null) {
                Reader.mReaderBookEvents.recordKinesisEvent(eventBuilder.buildEventJson(
                        "reader", book, event, null, analytics, userDetail));
            }
        }
    }

    /**
     * Narration moving on to another page inside a spread updates the page number without a flip.
     */
    @Override
    public void onAudioPageChanged(int index) {
        updateLastReadPage(index);
    }

    @Override
    public void onAudioPlayBackEnded(int index, String audio) {
        // Playback counts as finished for the current pages when the ended page is the last
        // current page, or when the audio is that page's audio. Only then is the highlight cleared
        // and the next flip considered.
        if (currentPages.get(currentPages.size() - 1).getPageNumber() == index || isLastAudio(audio)) {
            highLightWord.removeHighLight();
            audioPageEnded = true;
            if (book.isAutoPageFlipOn()) {
                flipToNext();
            }
        }
    }

    @Override
    public void onAudioPlayBackFailed() {
        // Playback failures are reported only while a network is present; without one, the
        // connectivity receiver has already reported the loss.
        if (networkUtil.haveNetworkConnection()) {
            ErrorController.sendError(Errors.ERROR_EEC_100012, Errors.ERROR_EEC_100012_DESC);
            BookEventRecorder.recordError(Errors.ERROR_EEC_100012_DESC, book);
        }
    }

    @Override
    public void onAudioPlayBackStarted() {

    }

    /**
     * Turning auto flip off stops the countdown at once. Turning it on only recomputes
     * remainingDelay, which starts counting when the overlay is dismissed.
     */
    @Override
    public void onAutoPageTurnChange(Book book) {
        this.book = book;
        if (!book.isAutoPageFlipOn()) {
            cancelAutoFlipTimer();
            if (currentEvent != null) {
                currentEvent.setEventType("autoPageTurnOff");
                if (Reader.mReaderBookEvents != null) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("narrationStatus", StringUtil.convertBoolToString(book.isNarrationOn()));
                        data.put("narrationAvailable", StringUtil.convertBoolToString(book.isNarrationAvailable()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Reader.mReaderBookEvents.recordKinesisEvent(eventBuilder.buildEventJson("reader", book, currentEvent, data, analytics, userDetail));
                }
            }
        } else {
            getAutoFlipDelayMs();
            if (currentEvent != null) {
                currentEvent.setEventType("autoPageTurnOn");
                if (Reader.mReaderBookEvents != null) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("narrationStatus", StringUtil.convertBoolToString(book.isNarrationOn()));
                        data.put("narrationAvailable", StringUtil.convertBoolToString(book.isNarrationAvailable()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Reader.mReaderBookEvents.recordKinesisEvent(eventBuilder.buildEventJson("reader", book, currentEvent, data, analytics, userDetail));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE marks the window content as secure, so the system blocks screenshots of it
        // and keeps it off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_reader);
        reader = new Reader(Epub3ReaderActivity.this);
        context = this;

        // The order matters: the extras give the book, findViews gives the highlight button and
        // the metrics give the screen size, and initControllers needs all three.
        readIntentExtras();
        findViews();
        updateScreenMetrics();
        initControllers();
        // Analytics records from anywhere in the reader arrive here; each one is saved, then a
        // submit of all saved records is requested right away. Any failure is logged, not thrown.
        reader.readerBookEvent(new KinesisRecordEvent()  {
            @Override
            public void recordKinesisEvent(String kinesisrecords) {
                try {
                    if (kinesisrecords != null) {
                        IssueTrace.logKinsisIssue("Kinesis data " + kinesisrecords);
                        kinesisSender.saveRecord(kinesisrecords);
                        kinesisSender.submitAll();
                    } else {
                        IssueTrace.logKinsisIssue("Kinesis data is null,unable to send server");
                    }

                } catch (Exception e) {
                    IssueTrace.logKinsisIssue("Kinesis Exception" + e.getMessage());
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Audio is stopped and released, and running tasks are cancelled, before the shared
        // manager drops its listeners.
        audioPlayerManager.stopAndRelease();
        cancelTasks();
        cancelAutoFlipTimer();
        // Runs before this activity removes itself, so every listener gets the final last read
        // page.
        notifyLastReadPageChanged();
        EPUBManager.getEPUBManager().removeSettingsChangeListener(this);
        EPUBManager.getEPUBManager().removeReaderSettingsDialogListener(this);
        EPUBManager.getEPUBManager().setReaderCloseListener(null);
        super.onDestroy();
    }


    @Override
    public void onDismissSettingsDialogs() {
        // A dialog closed while paused changes nothing; onResume restarts the timer instead.
        if (activityPaused) {
            return;
        }

        if (book.isNarrationAvailable() && book.isNarrationOn()) {
            // 3: player is ready
            if (audioPlayerManager.exoPlayer != null && audioPlayerManager.exoPlayer.getPlaybackState() == 3) {
                IssueTrace.logMainAppIssue("AUDIO_STREAM_TASK  audio onDismissSettingsDialogs Playing audio");
                audioPlayerManager.playAudio();
            } else {
                IssueTrace.logMainAppIssue("AUDIO_STREAM_TASK  audio onDismissSettingsDialogs restarting audio");
                audioPlayerManager.stopAudio();
                if (imagesReady) {
                    playAudioIfNeeded();
                }
            }
        } else if (book.isNarrationAvailable()) {
            audioPlayerManager.pauseAudio();
        }

        // Starts the timer with the time left from before the dialog opened.
        if (imagesReady) {
            startAutoFlipTimer(remainingDelay);
        }

        // Narration that finished behind the dialog moves to the next page as soon as the dialog
        // closes.
        if (audioPageEnded && book.isAutoPageFlipOn()) {
            flipToNext();
        }


        if (lastPageOpened) {
            lastPageOpened = false;
            notifyLastPageOpened();
            IssueTrace.logMainAppIssue(logTag + " onDismissSettingsDialogs onLastPageOpened");
        }

    }

    @Override
    public void onFileDownloadFailure() {
        // Callbacks from background tasks can arrive after finish(), so they act only while the
        // activity is still active.
        if (!isFinishing()) {
            ErrorController.sendError(Errors.ERROR_EEC_10001, Errors.ERROR_EEC_10001_DESC);
            BookEventRecorder.recordError(Errors.ERROR_EEC_10001_DESC, book);
        }
    }

    @Override
    public void onFileDownloadSuccess() {
        if (!isFinishing()) {
            parseBook(configFile);
        }
    }

    @Override
    public void onLastReadPageChanged(Book book) {

    }

    @Override
    public void onNarrationStateChange(Book book) {
        this.book = book;
        BookEventRecorder.recordAction(book.isNarrationOn() ? "narrationON" : "narrationOFF", this.book);
    }

    @Override
    public void onParseBookFailure() {
        // Parsing failure is fatal: the animation is hidden, the error is reported and the
        // activity closes.
        if (!isFinishing()) {
            setAnimationVisibility(View.GONE);
            ErrorController.sendError(Errors.ERROR_EEC_100013, Errors.ERROR_EEC_100013_DESC);
            BookEventRecorder.recordError(Errors.ERROR_EEC_100013_DESC, book);
            finish();
        }
    }

    @Override
    public void onParseBookSuccess(Config configFile) {
        // The foreground event is sent without a screen name or book, before loadBook sends the
        // book-open events.
        if (!isFinishing()) {
            if (currentEvent != null) {
                currentEvent.setEventType("appForeground");
                if (Reader.mReaderBookEvents != null) {
                    Reader.mReaderBookEvents.recordKinesisEvent(eventBuilder.buildEventJson(
                            null, null, currentEvent, null, analytics, userDetail));
                }
            }
            loadBook(configFile);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Event event = new Event();
        // The pages-viewed count is the number of distinct pages seen so far this session.
        event.setPagesViewed(getViewedPageCount());
        BookEventRecorder.recordEvent(event, "Book Closed", book);
        audioPlayerManager.pauseAudio();
        // Paired with registerReceiver in onResume, so the receiver is registered exactly while
        // the activity is in the foreground.
        unregisterReceiver(connectivityReceiver);
        currentEvent.setEventType("appBackground ");
        if (Reader.mReaderBookEvents != null) {
            Reader.mReaderBookEvents.recordKinesisEvent(eventBuilder.buildEventJson(
                    null, null, currentEvent, null, analytics, userDetail));
        }
        cancelAutoFlipTimer();
        // Set last, after the timer is cancelled, so nothing can restart playback until onResume.
        activityPaused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only request code 101; without the permission the reader cannot cache its
        // config, so it closes.
        if (requestCode == 101) {
            if (PermissionUtil.isPermissionGranted(grantResults)) {
                loadConfig();
            } else {
                Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BookEventRecorder.recordEvent(new Event(), "Book Opened", book);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityPaused = false;
        // Loads the book only before a config exists and no task is running. Afterwards the
        // countdown resumes from the time it had left.
        if (!isLoading()) {
            loadConfig();
        } else if (config != null) {
            // Resume the count down from the remaining delay
            startAutoFlipTimer(remainingDelay);
        }
        registerReceiver(connectivityReceiver, connectivityFilter);
    }

    @Override
    protected void onStop() {
        if (currentEvent != null) {
            currentEvent.setEventType("bookClose");
            if (Reader.mReaderBookEvents != null) {
                Reader.mReaderBookEvents.recordKinesisEvent(eventBuilder.buildEventJson(
                        "reader", book, currentEvent, null, analytics, userDetail));
            }
        }
        super.onStop();
    }

    /**
     * The word is highlighted only while no overlay covers the page, but the page number is always
     * kept in step with the narration.
     */
    @Override
    public void onWordChanged(Word currentWord, int pageNumber) {
        // Highlight
        if (!isOverlayShowing()) {
            highLightWord.setHighLight(currentWord, pageNumber);
        }
        updateLastReadPage(pageNumber);
    }

    @Override
    public void showOptionDialog() {
        showOptionsMenu();
    }

    @Override
    public void updateNarrationStatus(boolean status) {
        // Returns early when the state is unchanged, so repeated presses send no duplicate events
        // or listener calls.
        if (book.isNarrationOn() == status) {
            return;
        }

        if (highLightWord != null) {
            highLightWord.removeHighLight();
        }

        // A book without narration keeps it off; only the timer and last-page steps below still
        // run.
        if (book.isNarrationAvailable()) {
            book.setNarrationOn(status);
            if (controlPanel != null && isControlPanelShowing()) {
                controlPanel.updateNarrateFocus();
            }

            for (OnSettingsChangeListener listener : EPUBManager.getEPUBManager().getOnSettingsChangeListener()) {
                listener.onNarrationStateChange(book);
            }
            if (book.isNarrationOn()) {
                currentEvent.setEventType("narrationON");
            } else {
                currentEvent.setEventType("narrationOFF");
            }
            if (Reader.mReaderBookEvents != null) {
                Reader.mReaderBookEvents.recordKinesisEvent(eventBuilder.buildEventJson(
                        "controlOverlaySetting", book, currentEvent, null, analytics, userDetail));
            }

        }

        // Narration turned on stops the auto-flip countdown; it is resumed, or restarted once the
        // images are ready, only when no overlay is open.
        if (book.isNarrationAvailable() && book.isNarrationOn()) {
            cancelAutoFlipTimer();
            if (!isOverlayShowing()) {
                // 3: player is ready
                if (audioPlayerManager.exoPlayer != null && audioPlayerManager.exoPlayer.getPlaybackState() == 3) {
                    IssueTrace.logMainAppIssue("AUDIO_STREAM_TASK  playing audio updateNarrationStatus");
                    audioPlayerManager.playAudio();
                } else {
                    IssueTrace.logMainAppIssue("AUDIO_STREAM_TASK  restarting audio updateNarrationStatus");
                    audioPlayerManager.stopAudio();
                    if (imagesReady) {
                        playAudioIfNeeded();
                    }
                }
            }
        } else if (book.isNarrationAvailable()) {
            audioPlayerManager.pauseAudio();
        }

        // startAutoFlipTimer returns early while narration with audio is on or an overlay is open,
        // so this restart only takes effect once both are clear.
        if (imagesReady) {
            startAutoFlipTimer(remainingDelay);
        }

        // Sends a last-page notice that was held back while an overlay was open, and clears the
        // flag so it goes out only once.
        if (lastPageOpened) {
            IssueTrace.logMainAppIssue(logTag + " updateNarrationStatus");
            lastPageOpened = false;
            notifyLastPageOpened();
        }
    }

}
