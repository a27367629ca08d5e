/*
 * A full-screen, transparent dialog laid over the reader lets the user scrub through pages with a
 * seek bar, toggle favourite and narration, open the options dialog and focus a recommendation
 * panel, mostly by D-pad keys. It is built through newInstance with a Bundle that onCreate reads
 * for the book and page counts. onCreateView then binds views, wires listeners, fills in the book
 * details, starts a five-second auto-dismiss timer and hands the panel to registered
 * recommendation listeners. Scrubbing is debounced so a page loads only after the seek bar stops
 * moving, and dismissals, scrubs and toggles are reported as events. currentPage (1-based),
 * scrollStartProgress and the animating flag are shared across the scrub, key and animation paths.
 */
package com.zendanor.readersdk.view.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.zendanor.readersdk.R;
import com.zendanor.readersdk.Utils.StringUtil;
import com.zendanor.readersdk.analytics.AnalyticsEventBuilder;
import com.zendanor.readersdk.analytics.BookEventRecorder;
import com.zendanor.readersdk.analytics.RecommendationEventRecorder;
import com.zendanor.readersdk.theme.ThemeManager;
import com.zendanor.readersdk.constants.AppConstants;
import com.zendanor.readersdk.controller.EPUBManager;
import com.zendanor.readersdk.controller.OnSettingsChangeListener;
import com.zendanor.readersdk.controller.Reader;
import com.zendanor.readersdk.controller.ReaderSettingsListener;
import com.zendanor.readersdk.controller.YouMightLikeListener;
import com.zendanor.readersdk.model.Analytics;
import com.zendanor.readersdk.model.Book;
import com.zendanor.readersdk.model.Event;
import com.zendanor.readersdk.model.UserDetail;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click and focus listener for the option buttons, seek bar and panel, dispatching
 * on view id.
 */
public class ControlOverlayDialog extends DialogFragment implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Auto-dismiss delay in milliseconds. It is re-armed on every dialog key press, so the overlay
     * closes five seconds after the last key.
     */
    private static final long SCROLL_TO_DISMISS_DELAY       = 5000L;
    /**
     * Debounce window: a scrubbed page is loaded only when no further progress change arrives
     * within this many milliseconds.
     */
    private static final long SCROLL_COMPLETE_DELAY         = 500L;
    /**
     * Used as the delay before the page-number and center views are restored after the panel loses
     * focus.
     */
    private static final long SCROLL_START_DELAY            = 87L;
    /**
     * Duration of the fade and slide that brings the page-number and center views back.
     */
    private static final long SCROLL_ANIM_DURATION          = 175L;
    /**
     * Upward translation, in pixels, applied to the center and page-number views as they fade out
     * when the panel gains focus.
     */
    private static final long YOU_MIGHT_LIKE_ANIM_DIST_PX   = -200L;
    /**
     * Duration of the panel's upward slide when it gains focus.
     */
    private static final long YOU_MIGHT_LIKE_ANIM_DURATION  = 350L;

    /**
     * Bundle keys read in onCreate. Whoever builds the arguments for newInstance must store the
     * 1-based current page and the total page count under these keys.
     */
    private static final String KEY_CURRENT_PAGE    = "current_page_number";
    private static final String KEY_TOTAL_PAGES     = "total_page_count";

    private SeekBar         seekBar;
    private TextView        chapterNumberView, pageNumberDialogView, bookTitleView, seekProgressView, narratorView;
    private ImageView       narrationIcon, settingsIcon, favoriteIcon;
    private LinearLayout    narrateContainer, favContainer, settingsContainer, chapterBox, optionIcons;
    private FrameLayout     youMightLikeLayout;
    private ConstraintLayout rootLayout;
    private View            rootView, pageNoView, centerView;
    private ReaderSettingsListener settingsListener;
    private Book            book;
    private Analytics       analytics;
    private Event           controlEvent;
    private UserDetail      userDetail;
    private AnalyticsEventBuilder eventBuilder;
    private Handler         hideHandler, scrollHandler;
    private Runnable        hideRunnable;
    /**
     * currentPage is the 1-based page on display. scrollStartProgress is the seek bar progress
     * when the current scrub began, and it is the baseline for both scroll events.
     */
    private int             currentPage, totalPages, scrollStartProgress;
    /**
     * The Y values are captured in bindViews and the views are translated back to them.
     * youMightAlsoLikeTranslateY is the raw distance, passed through pxToDp, that the panel slides
     * up when focused.
     */
    private float           pageNoY, centerY, youMightLikeY, youMightAlsoLikeTranslateY;
    /**
     * Set just before openOptionsMenu dismisses, so dismiss skips onDismissSettingsDialogs while
     * the options dialog takes over.
     */
    private boolean         optionsMenuShown      = false;
    /**
     * True while the recommendation panel holds menu focus. DPAD_UP in onDialogKey uses it to
     * return focus to the seek bar.
     */
    private boolean         youMightLikeFocused   = false;
    /**
     * True from the start of animateOverlay until its end listener fires; onDialogKey skips its
     * own handling meanwhile.
     */
    private boolean         animating             = false;
    /**
     * Runs the delayed restore of the overlay views. animateOverlay clears it each time, so only
     * the latest request runs.
     */
    private Handler         animHandler           = new Handler();
    /**
     * Set at the start of each scrub burst and read by sendScrollComplete for the time spent
     * scrolling.
     */
    private long            scrollStartTime;

    /**
     * The arguments must carry the book and the two page keys, and may carry "analytics" and
     * "user_detail" entries, all read in onCreate.
     */
    public static ControlOverlayDialog newInstance(Bundle data) {
        ControlOverlayDialog dialog = new ControlOverlayDialog();
        dialog.setArguments(data);
        return dialog;
    }

    // Page is only loaded once the seek bar has been idle for a short delay
    private void scrollToPage(final int page) {
        // Seek progress is 0-based while shown pages are 1-based. Progress 4 shows page 5 and,
        // after the delay, loads index 4 and stores 5 as the last read page.
        int pageNo = page + 1;
        updatePageText(pageNo);
        positionChapterBox(pageNo);
        // Title, narrator and option icons hide while scrubbing so the page popup stands alone;
        // the delayed load restores them.
        setTitleVisible(false);

        // A null handler marks the start of a new scrub burst, so only then is the start time
        // taken. Later changes in the same burst just cancel the pending load and repost it,
        // restarting the 500 ms wait.
        if (scrollHandler == null) {
            scrollHandler = new Handler();
            scrollStartTime = System.currentTimeMillis();
        } else {
            scrollHandler.removeCallbacksAndMessages(null);
        }

        scrollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                book.setLastReadPage(page + 1);
                settingsListener.loadPage(page);
                chapterBox.setVisibility(View.INVISIBLE);
                setTitleVisible(true);
                // Both events are sent before scrollStartProgress is reset below, so they measure
                // from the old baseline to the settled progress.
                sendScrollComplete();
                sendContentScrollEvent();
                // Clearing the handler makes the next progress change start a fresh burst with a
                // new start time.
                scrollHandler = null;
                scrollStartProgress = seekBar.getProgress();
            }
        }, SCROLL_COMPLETE_DELAY);
    }

    /**
     * MATCH_PARENT size, the fullscreen flag and a transparent background let the overlay layout
     * cover the whole screen with nothing drawn behind it by the dialog itself.
     */
    private void setupDialogWindow(Dialog dialog) {
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sets width and height to the same pixel value; requestLayout makes the new size take effect.
     */
    private void setViewSize(View view, int px) {
        view.getLayoutParams().width = px;
        view.getLayoutParams().height = px;
        view.requestLayout();
    }

    /**
     * ThemeManager resolves styles from the "ControlOverlay" group plus an element name, so the
     * element strings used throughout must match the theme's keys exactly.
     */
    private void applyStyle(View view, String element) {
        ThemeManager.getInstance(getContext()).applyBackground(getContext(), view, "ControlOverlay", element);
    }

    private void applySeekBarStyle(SeekBar seekBar, String element) {
        ThemeManager.getInstance(getContext()).applyThumb(getContext(), seekBar, "ControlOverlay", element);
    }

    /**
     * The dimension is read as a float and cast to int, which drops any fractional pixel.
     */
    private void updateFavSettingsSize(boolean focused, View view) {
        setViewSize(view, (int) (focused
                ? Objects.requireNonNull(getContext()).getResources().getDimension(R.dimen.btn_fav_settings_focus_size)
                : Objects.requireNonNull(getContext()).getResources().getDimension(R.dimen.btn_fav_settings_size)));
    }

    /**
     * Every key press re-arms the auto-dismiss timer, even while animating. Returning true
     * consumes the key: LEFT on the favourite button and RIGHT on the settings button are
     * swallowed so focus stays at the ends of the option row. Other keys return false and keep
     * default focus handling. DPAD_UP from the panel first drops menu focus and moves focus to the
     * seek bar.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        scheduleAutoDismiss();
        // While an overlay animation runs, the custom handling is skipped and the key is left
        // unconsumed.
        if (animating) return false;

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && youMightLikeFocused) {
            youMightLikeFocused = false;
            setMenuFocus(false);
            seekBar.requestFocus();
        } else if(favContainer.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return true;
        } else if(settingsContainer.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return true;
        }

        return false;
    }

    /**
     * Must run after inflation, since every lookup is on rootView. The Y positions read here later
     * serve as translation targets when views slide back. applyStyles runs last because it needs
     * the bound views, and the book must already be set because the icon styles read its state.
     */
    private void bindViews() {
        favoriteIcon = rootView.findViewById(R.id.fav);
        settingsIcon = rootView.findViewById(R.id.iv_settings);
        favContainer = rootView.findViewById(R.id.ll_fav);
        narrateContainer = rootView.findViewById(R.id.ll_narrate);
        settingsContainer = rootView.findViewById(R.id.ll_settings);
        seekBar = rootView.findViewById(R.id.seek_bar);
        bookTitleView = rootView.findViewById(R.id.tv_book_title);
        narratorView = rootView.findViewById(R.id.tv_book_narrator);
        seekProgressView = rootView.findViewById(R.id.tv_seek_progress);
        chapterNumberView = rootView.findViewById(R.id.tv_chapter_number);
        narrationIcon = rootView.findViewById(R.id.iv_narration);
        chapterBox = rootView.findViewById(R.id.ll_chapter_box);
        optionIcons = rootView.findViewById(R.id.ll_opt_icons);
        pageNumberDialogView = rootView.findViewById(R.id.tv_page_number_dialog);
        youMightLikeLayout = rootView.findViewById(R.id.fl_you_might_like);
        rootLayout = rootView.findViewById(R.id.rl_layout);
        pageNoView = rootView.findViewById(R.id.ll_page_no);
        centerView = rootView.findViewById(R.id.ll_center);
        pageNoY = pageNoView.getY();
        centerY = centerView.getY();
        youMightLikeY = youMightLikeLayout.getY();
        applyStyles();
    }

    /**
     * Records pageNo as currentPage and writes it into three labels: the "x of total" progress and
     * the page labels in the chapter row and the popup.
     */
    private void updatePageText(int pageNo) {
        currentPage = pageNo;
        seekProgressView.setText(getContext().getString(R.string._of_, String.valueOf(pageNo), String.valueOf(totalPages)));
        chapterNumberView.setText(getContext().getString(R.string.page_, String.valueOf(pageNo)));
        pageNumberDialogView.setText(getContext().getString(R.string.page_, String.valueOf(pageNo)));
    }

    private void applyScrubStyle(SeekBar seekBar, String element) {
        ThemeManager.getInstance(getContext()).applyProgressDrawable(getContext(), seekBar, "ControlOverlay", element);
    }

    /**
     * INVISIBLE rather than GONE keeps the space, so the layout does not shift during a scrub.
     */
    private void setTitleVisible(boolean visible) {
        bookTitleView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        narratorView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        optionIcons.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateNarrateSize(boolean focused, View view) {
        setViewSize(view, (int) (focused
                ? Objects.requireNonNull(getContext()).getResources().getDimension(R.dimen.btn_narrate_focus_size)
                : Objects.requireNonNull(getContext()).getResources().getDimension(R.dimen.btn_narrate_size)));
    }

    /**
     * The initial styling draws the favourite icon as focused and the narration and settings icons
     * as unfocused.
     */
    private void applyStyles() {
        applyStyle(chapterBox, "scrubPopupBackground");
        updateSeekThumb(false);
        seekBar.setSplitTrack(false);
        applyScrubStyle(seekBar,"scrubBarImage");
        ThemeManager.getInstance(getContext()).applyTextStyle(getContext(), bookTitleView, "ControlOverlay", "bookTitle");
        ThemeManager.getInstance(getContext()).applyTextStyle(getContext(), narratorView, "ControlOverlay", "bookAuthorName");
        applyStyle(rootLayout, "controlOverlayScreenBackground");
        updateFavIcon(true);
        updateNarrateIcon(false);
        updateSettingsIcon(false);
    }

    // Places the page popup above the seek bar thumb
    private void positionChapterBox(int pageNo) {
        // Both widths are 0 before layout. Returning early leaves the popup where it was instead
        // of placing it from zero sizes.
        if (seekBar.getWidth() <= 0 || chapterBox.getWidth() <= 0) return;

        // Example: width 1000 with paddings of 20 gives usable 960, and progress 50 of max 100
        // gives 20 + 48000 / 100 = 500 before the grid_12 offset. The product and the division are
        // integer arithmetic, so the fraction is dropped before the float.
        int usableWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        float thumbX = seekBar.getPaddingLeft() + (usableWidth * seekBar.getProgress()) / seekBar.getMax();
        chapterBox.setX(thumbX + getContext().getResources().getDimensionPixelSize(R.dimen.grid_12));
        chapterBox.setVisibility(View.VISIBLE);
        pageNumberDialogView.setText(getContext().getString(R.string.page_, String.valueOf(pageNo)));
    }

    /**
     * Losing focus drops the handler reference so the next scrub begins a new burst. A load
     * already posted is not removed here.
     */
    private void setSeekFocus(boolean focused) {
        updateSeekThumb(focused);
        if (!focused) scrollHandler = null;
    }

    /**
     * Only user-driven changes scrub, so the programmatic setProgress in populateBook does not
     * trigger a page load.
     */
    private void setListeners() {
        seekBar.setFocusable(true);
        seekBar.setOnFocusChangeListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                if (fromUser) scrollToPage(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }
        });

        favContainer.setOnFocusChangeListener(this);
        narrateContainer.setOnFocusChangeListener(this);
        settingsContainer.setOnFocusChangeListener(this);
        youMightLikeLayout.setOnFocusChangeListener(this);
        favContainer.setOnClickListener(this);
        narrateContainer.setOnClickListener(this);
        settingsContainer.setOnClickListener(this);
        youMightLikeLayout.setOnClickListener(this);
    }

    /**
     * The element name comes from two flags, focus and favourite state, giving four styles. The
     * icon size is set before the style.
     */
    private void updateFavIcon(boolean focused) {
        updateFavSettingsSize(focused, favoriteIcon);
        String element = focused
                ? (book.isFavorite() ? "favouriteEnabledOnFocous" : "favouritedisabledOnFocous")
                : (book.isFavorite() ? "favouriteEnabled" : "favouriteDisabled");
        applyStyle(focused ? favoriteIcon : favoriteIcon, element);
    }

    /**
     * Elapsed holds the signed progress difference, so a start of 10 and a current progress of 7
     * give "-3". Narration status is "NA" when the book has no narration.
     */
    private void sendContentScrollEvent() {
        Event event = new Event();
        event.setEventType("contentScroll");
        if (book.isNarrationAvailable()) {
            event.setNarrationStatus(book.isNarrationOn() ? "ON" : "OFF");
        } else {
            event.setNarrationStatus("NA");
        }
        event.setElapsed(String.valueOf(seekBar.getProgress() - scrollStartProgress));
        RecommendationEventRecorder.sendRecommendationEvent(event, book);
    }

    private void updateSeekThumb(boolean focused) {
        applySeekBarStyle(seekBar, focused ? "scrubBarOnFocus" : "scrubberThumbImage");
    }

    /**
     * lastPage is 1-based. The cast applies to the millisecond difference before dividing, so 2700
     * ms reports 2 seconds. Pages scrolled is the absolute difference, so moving from progress 10
     * to 7 counts 3.
     */
    private void sendScrollComplete() {
        Event event = new Event();
        event.setLastPage(seekBar.getProgress() + 1);
        event.setTimeSpentInScrolling((int) (System.currentTimeMillis() - scrollStartTime) / 1000);
        event.setNumberOfPagesScrolled(Math.abs(seekBar.getProgress() - scrollStartProgress));
        BookEventRecorder.recordEvent(event, "scrollComplete", book);
    }

    /**
     * Unavailable narration takes precedence over on/off in both focus states.
     */
    private void updateNarrateIcon(boolean focused) {
        boolean available = book.isNarrationAvailable();
        String element;

        if (focused) {
            element = !available ? "narrationNotAvailableOnFocus"
                    : (book.isNarrationOn() ? "narrationONOnfocus" : "narrationOFFOnFocus");
        } else {
            element = !available ? "narrationNotAvailable"
                    : (book.isNarrationOn() ? "narrationON" : "narrationOFF");
        }

        updateNarrateSize(focused, narrationIcon);
        applyStyle(narrationIcon, element);
    }

    /**
     * Narrator line priority: unavailable narration message, then "narrated by" plus the narrator,
     * then the author, else a single space. Example seek setup: 300 pages with currentPage 12
     * gives max 299 and progress 11, and each key step moves one page. The progress set here
     * becomes the scroll baseline.
     */
    private void populateBook() {
        if (book != null) {
            bookTitleView.setText(book.getBookTitle());

            if (!book.isNarrationAvailable()) {
                narratorView.setText(getContext().getString(R.string.narration_not_available));
            } else if (!isBlank(book.getNarrator())) {
                narratorView.setText(getContext().getString(R.string.narrated_by) + " " + book.getNarrator());
            } else if (!isBlank(book.getAuthorName())) {
                narratorView.setText(book.getAuthorName());
            } else {
                narratorView.setText(" ");
            }
        }

        // Read from EPUBManager each time the view is built, and used as the panel slide distance
        // in animateOverlay.
        youMightAlsoLikeTranslateY = EPUBManager.getEPUBManager().getTranslateYYouMightAlsoLike();
        seekBar.setMax(totalPages - 1);
        seekBar.setKeyProgressIncrement(1);
        seekBar.setProgress(currentPage - 1);
        scrollStartProgress = seekBar.getProgress();
        updatePageText(currentPage);
    }

    private void updateSettingsIcon(boolean focused) {
        updateFavSettingsSize(focused, settingsIcon);
        applyStyle(focused ? settingsIcon : settingsIcon, focused ? "settingOnFocous" : "settings");
    }

    /**
     * The book itself is not changed here. Listeners receive the negated value, and the icon
     * changes only when setFavourite is later called.
     */
    private void toggleFavourite() {
        for (OnSettingsChangeListener listener : EPUBManager.getEPUBManager().getOnSettingsChangeListener()) {
            listener.favourite(book.getBookId(), !book.isFavorite());
        }
    }

    private void setMenuFocus(boolean focused) {
        onYouMightLikeFocusChange(focused);
    }

    /**
     * Does nothing when narration is unavailable. Otherwise it flips the state locally first, so
     * the icon, listeners and the event all see the new value; the icon is drawn focused because
     * the button was just clicked.
     */
    private void toggleNarration() {
        if (book.isNarrationAvailable()) {
            book.setNarrationOn(!book.isNarrationOn());
            updateNarrateIcon(true);

            for (OnSettingsChangeListener listener : EPUBManager.getEPUBManager().getOnSettingsChangeListener()) {
                listener.onNarrationStateChange(book);
            }

            controlEvent.setEventType(book.isNarrationOn() ? "narrationON" : "narrationOFF");
            if (Reader.mReaderBookEvents != null) {
                Reader.mReaderBookEvents.recordKinesisEvent(
                        eventBuilder.buildEventJson("controlOverlaySetting", book, controlEvent, null, analytics, userDetail)
                );
            }
        }
    }

    /**
     * The flag is set before the animation starts, and listeners are told of the change after the
     * animation has begun.
     */
    private void onYouMightLikeFocusChange(boolean hasFocus) {
        youMightLikeFocused = hasFocus;
        animateOverlay(hasFocus);

        for (YouMightLikeListener listener : EPUBManager.getEPUBManager().getYouMightLikeListeners()) {
            listener.youMightAlsoLikeOnFocusChange(hasFocus, book, youMightLikeLayout);
        }
    }

    /**
     * The flag is set before dismiss so dismiss does not call onDismissSettingsDialogs; the host
     * then shows the options dialog. A JSON failure only loses the metadata field, and the event
     * is still recorded.
     */
    private void openOptionsMenu() {
        optionsMenuShown = true;
        dismiss();
        settingsListener.showOptionDialog();
        controlEvent.setEventType("showOptionsMenu");
        if (Reader.mReaderBookEvents != null) {
            JSONObject metadata = new JSONObject();
            try {
                metadata.put("autoPageTurnStatus", StringUtil.convertBoolToString(book.isAutoPageFlipOn()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Reader.mReaderBookEvents.recordKinesisEvent(
                    eventBuilder.buildEventJson("showOptionsMenu", book, controlEvent, metadata, analytics, userDetail)
            );
        }
    }

    /**
     * Listeners are cleared before cancel, so a cancelled animation cannot reset animating or hide
     * views for a superseded request, and any pending delayed restore is dropped. When focused,
     * the center and page-number views fade and rise 200 px over 238 ms while the panel slides up,
     * and animating clears when the panel's slide ends. When unfocused, the panel returns to
     * youMightLikeY and the other views return 87 ms later.
     */
    private void animateOverlay(boolean focused) {
        centerView.animate().setListener(null).cancel();
        pageNoView.animate().setListener(null).cancel();
        youMightLikeLayout.animate().setListener(null).cancel();
        animHandler.removeCallbacksAndMessages(null);
        animating = true;

        if (focused) {
            centerView.animate().alpha(0).translationY(YOU_MIGHT_LIKE_ANIM_DIST_PX).setDuration(238);
            pageNoView.animate().alpha(0).translationY(YOU_MIGHT_LIKE_ANIM_DIST_PX).setDuration(238);

            // The converted distance is negated so the panel moves up.
            youMightLikeLayout.animate()
                    .translationY(pxToDp(youMightAlsoLikeTranslateY, getContext()) * -1)
                    .setDuration(YOU_MIGHT_LIKE_ANIM_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            pageNoView.setVisibility(View.INVISIBLE);
                            centerView.setVisibility(View.INVISIBLE);
                            animating = false;
                        }
                    });
        } else {
            youMightLikeLayout.animate()
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animating = false;
                        }
                    })
                    .translationY(youMightLikeY)
                    .setDuration(350);

            animHandler.postDelayed(() -> showOverlayViews(), SCROLL_START_DELAY);
        }
    }

    private void openContentTray() {
        controlEvent.setEventType("contentTray");
        if (Reader.mReaderBookEvents != null) {
            Reader.mReaderBookEvents.recordKinesisEvent(
                    eventBuilder.buildEventJson("controlOverlaySetting", book, controlEvent, null, analytics, userDetail)
            );
        }
    }

    /**
     * The first call creates the handler and runnable. Later calls cancel the pending dismiss
     * before reposting, so one dismiss is pending at a time and it fires five seconds after the
     * latest call.
     */
    private void scheduleAutoDismiss() {
        if (hideHandler == null) {
            hideHandler = new Handler();
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            };
        } else {
            cancelAutoDismiss();
        }
        hideHandler.postDelayed(hideRunnable, SCROLL_TO_DISMISS_DELAY);
    }

    /**
     * Does nothing until scheduleAutoDismiss has run once.
     */
    private void cancelAutoDismiss() {
        if (hideHandler != null & hideRunnable != null) {
            hideHandler.removeCallbacks(hideRunnable);
        }
    }

    /**
     * Listeners receive the panel, the seek bar and this dialog, so they can fill the panel and
     * link its focus.
     */
    private void notifyYouMightLikeShown() {
        for (YouMightLikeListener listener : EPUBManager.getEPUBManager().getYouMightLikeListeners()) {
            listener.youMightAlsoLike(book, youMightLikeLayout, seekBar, this);
        }
    }

    /**
     * The views are made visible before the fade so the alpha animation is seen; they move back to
     * the Y values recorded in bindViews.
     */
    private void showOverlayViews() {
        pageNoView.setVisibility(View.VISIBLE);
        centerView.setVisibility(View.VISIBLE);
        centerView.animate().alpha(1.0f).translationY(centerY).setDuration(SCROLL_ANIM_DURATION);
        pageNoView.animate().alpha(1.0f).translationY(pageNoY).setDuration(SCROLL_ANIM_DURATION);
    }

    /**
     * Divides by the density scale densityDpi / 160, so at 320 dpi a value of 400 becomes 200.
     */
    public float pxToDp(float px, Context context) {
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Uses the same element choice as updateNarrateIcon, but it is public and takes focus from
     * narrateContainer instead of a parameter.
     */
    public void updateNarrateFocus() {
        String element;
        boolean hasFocus = narrateContainer.hasFocus();
        boolean available = book.isNarrationAvailable();

        if (hasFocus) {
            element = !available ? "narrationNotAvailableOnFocus"
                    : (book.isNarrationOn() ? "narrationONOnfocus" : "narrationOFFOnFocus");
        } else {
            element = !available ? "narrationNotAvailable"
                    : (book.isNarrationOn() ? "narrationON" : "narrationOFF");
        }

        updateNarrateSize(narrateContainer.hasFocus(), narrationIcon);
        applyStyle(narrationIcon, element);
    }

    public void setBook(Book book) {
        this.book = book;
    }

    /**
     * Updates the book, then redraws the icon with the container's current focus, so it matches
     * whether or not the button is focused.
     */
    public void setFavourite(boolean isFavorite) {
        book.setFavorite(isFavorite);
        updateFavIcon(favContainer.isFocused());
    }

    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    public boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * dismissAllowingStateLoss lets this run from the delayed auto-dismiss even after the host's
     * state has been saved. Cancelling the timer keeps an explicit dismiss from being followed by
     * a second one. Each dismissal records hideControlPanel with narration, favourite and page
     * metadata.
     */
    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
        cancelAutoDismiss();

        if (!optionsMenuShown) {
            settingsListener.onDismissSettingsDialogs();
        }

        BookEventRecorder.recordAction("hideControlPanel", book);
        controlEvent.setEventType("hideControlPanel");
        controlEvent.setEventName("hideControlPanel");

        if (Reader.mReaderBookEvents != null) {
            JSONObject meta = new JSONObject();
            try {
                meta.put("narrationAvailable", StringUtil.convertBoolToString(book.isNarrationAvailable()));
                meta.put("favoriteStatus", StringUtil.convertBoolToString(book.isFavorite()));
                meta.put("narrationStatus", StringUtil.convertBoolToString(book.isNarrationOn()));
                meta.put("currentPageIndex", String.valueOf(currentPage + 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Reader.mReaderBookEvents.recordKinesisEvent(
                    eventBuilder.buildEventJson("controlOverlaySetting", book, controlEvent, meta, analytics, userDetail)
            );
        }
    }

    /**
     * settingsListener stays null if the host does not implement ReaderSettingsListener.
     * scrollToPage, openOptionsMenu and dismiss call it without a check, so the host must
     * implement it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ReaderSettingsListener) {
            settingsListener = (ReaderSettingsListener) context;
        }
    }

    /**
     * The panel click only records a contentTray event; the other three buttons act on the book or
     * open the options.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_fav) {
            toggleFavourite();
        } else if (view.getId() == R.id.ll_narrate) {
            toggleNarration();
        } else if (view.getId() == R.id.ll_settings) {
            openOptionsMenu();
        } else if (view.getId() == R.id.fl_you_might_like) {
            openContentTray();
        }
    }

    /**
     * The arguments override any book set earlier through setBook, and missing page keys read as
     * 0. controlEvent is a single Event reused across records, with its type overwritten before
     * each one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_theme);
        eventBuilder = new AnalyticsEventBuilder(getContext());

        if (getArguments() != null) {
            book        = (Book) getArguments().getSerializable(AppConstants.BookTypes.BOOK);
            currentPage = getArguments().getInt(KEY_CURRENT_PAGE);
            totalPages  = getArguments().getInt(KEY_TOTAL_PAGES);
            analytics   = (Analytics) getArguments().getSerializable("analytics");
            userDetail  = (UserDetail) getArguments().getSerializable("user_detail");
        }

        controlEvent = new Event();
    }

    /**
     * The key listener is attached to the dialog, so D-pad keys reach onDialogKey before default
     * dispatch.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this::onDialogKey);
        setupDialogWindow(dialog);
        return dialog;
    }

    /**
     * Order matters: views are bound before listeners and data, and populateBook sets up the seek
     * bar before the timer and recommendation listeners start.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_tv_control_overlay_setting, container, false);
        bindViews();
        setListeners();
        populateBook();
        scheduleAutoDismiss();
        notifyYouMightLikeShown();
        return rootView;
    }

    /**
     * After the per-button update, any focus inside the panel, on the layout itself or a child,
     * switches to menu focus. Leaving the panel is handled by DPAD_UP in onDialogKey.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view.getId() == R.id.ll_fav) {
            updateFavIcon(hasFocus);
        } else if (view.getId() == R.id.ll_narrate) {
            updateNarrateIcon(hasFocus);
        } else if (view.getId() == R.id.ll_settings) {
            updateSettingsIcon(hasFocus);
        } else if (view.getId() == R.id.seek_bar) {
            setSeekFocus(hasFocus);
        }

        if ((youMightLikeLayout.getFocusedChild() != null && youMightLikeLayout.getFocusedChild().hasFocus()) || youMightLikeLayout.hasFocus()) {
            setMenuFocus(true);
        }
    }
}
