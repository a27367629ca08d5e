/*
 * Shows a child profile's usage statistics for a chosen day, week or month: episode, ebook and
 * audio counts with their titles and images, the number of play attempts, and the total hours
 * spent. Clicking a period button stores the period name, asks TimeSpentPresenter to load
 * time-spent data for it, requests rewards for the matching number of days and rewrites the
 * date-range label. The presenter answers through the TimeSpentView callbacks. Each request raises
 * and lowers a shared counter that decides when the host's progress indicator is hidden. The
 * weekly period is selected as soon as the view is created.
 */
package com.quanoza.tv.vootkids.ui.parentZone.timeSpent;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.base.BaseFragment;
import com.android.tvlogin.login.base.BaseStatusResponse;
import com.quanoza.tv.vootkids.data.responseModel.appUseageResponce.ProfileUSeageResponce;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.ItemType;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.ParentZoneTimeSpentResponce;
import com.quanoza.tv.vootkids.events.EventLogger;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;
import com.quanoza.tv.vootkids.ui.rewards.RewardsProgressListener;
import com.quanoza.tv.vootkids.util.DateTimeUtils;
import com.quanoza.tv.vootkids.util.DialogUtils;
import com.quanoza.tv.vootkids.util.ImageLoader;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimeSpentFragment extends BaseFragment implements TimeSpentView {
    @BindView(R.id.week_btn)
    protected DroozerButton mWeekBtn;
    @BindView(R.id.watch_image)
    protected ImageView mWatchImg;
    @BindView(R.id.watch_title)
    protected DroozerTextView mWatchTitle;
    @BindView(R.id.watch_count)
    protected DroozerTextView mWatchCount;
    @BindView(R.id.watch_type)
    protected DroozerTextView mWatchType;
    @BindView(R.id.read_img)
    protected ImageView mReadImg;
    @BindView(R.id.read_title)
    protected DroozerTextView mReadTitle;
    @BindView(R.id.read_count)
    protected DroozerTextView mReadCount;
    @BindView(R.id.read_Type)
    protected DroozerTextView mReadType;
    @BindView(R.id.listen_img)
    protected ImageView mListenImg;
    @BindView(R.id.listen_title)
    protected DroozerTextView mListenTitle;
    @BindView(R.id.listen_count)
    protected DroozerTextView mListenCount;
    @BindView(R.id.listen_Type)
    protected DroozerTextView mListenType;
    @BindView(R.id.play_img)
    protected ImageView mPlayImg;
    @BindView(R.id.play_title)
    protected DroozerTextView mPlayTitle;
    @BindView(R.id.play_count)
    protected DroozerTextView mPlayCount;
    @BindView(R.id.play_Type)
    protected DroozerTextView mPlayType;
    @BindView(R.id.hour_tv)
    protected DroozerTextView mHoursSpent;
    @BindView(R.id.frequency_tv)
    protected DroozerTextView mFreqencyTv;
    /**
     * Holds the day, week and month buttons in that order, so styleAllButtons can restyle all
     * three after new data arrives.
     */
    @BindViews({R.id.day_btn, R.id.week_btn, R.id.month_btn})
    List<DroozerButton> mBtns;

    /**
     * Holds "daily", "weekly" or "monthly", set by the click handlers before any fetch; it is
     * matched against each button's tag with contains() to pick the highlighted button.
     */
    private String period;
    private TimeSpentPresenter presenter;
    /**
     * The host activity, cast in onAttach; it receives progress-indicator visibility changes.
     */
    private RewardsProgressListener rewardsHost;

    public static TimeSpentFragment newInstance() {
        return new TimeSpentFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initPresenter();
        getWeekInfo();
        init();
        presenter.fetchProfileUsage();
    }

    /**
     * Turns the stored period name into the label text: "weekly" shows an eight-day range, "daily"
     * shows today's date, and "monthly" or any other value shows a 31-day range.
     */
    private void updateFrequencyText() {
        String period = this.period;
        switch (period) {
            case "weekly":
                period = DateTimeUtils.getLast8DaysRange();
                break;
            case "daily":
                period = DateTimeUtils.getCurrentDateString();
                break;
            case "monthly":
            default:
                period = DateTimeUtils.getLast31DaysRange();
                break;
        }
        mFreqencyTv.setText(period);
    }



    /**
     * The argument is a day count (1, 7 or 30) sent to the rewards request; the time-spent data is
     * loaded separately through the presenter's load methods.
     */
    private void selectPeriod(int period) {
        presenter.fetchRewards(period);
        updateFrequencyText();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement RewardsProgressListener, otherwise this cast throws
        // ClassCastException.
        rewardsHost = (RewardsProgressListener) context;
    }

    private void initPresenter() {
        presenter = new TimeSpentPresenter(this, mNetworkManager);
        // A new view starts with no pending requests, so the progress counter restarts from zero.
        loadingCount = 0;
    }

    private void init() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_time_spent, container, false);
    }


    @Override
    public void showTimeSpent(ParentZoneTimeSpentResponce response) {
        if (getView() == null) {
            return;
        }
        styleAllButtons();
        showEpisodeStats(response);
        showEbookStats(response);
        showAudioStats(response);
    }

    @Override
    public void showPlayCount(Integer count) {
        mPlayCount.setText(String.valueOf(count));
    }

    /**
     * Reads the episode entry from the response; a count of exactly 1 gets the singular label, so
     * 0 and 2 both show the plural.
     */
    private void showEpisodeStats(ParentZoneTimeSpentResponce response) {
        ItemType episode = response.getAssets().getItems().getEPISODETYPE();
        ImageLoader.loadImage(mWatchImg, episode.getImgURL(), null, false, false, -1, -1, false);
        mWatchTitle.setText(episode.getTitle());
        mWatchCount.setText(String.valueOf(episode.getCount()));
        if (episode.getCount() == 1) {
            mWatchType.setText(getResources().getString(R.string.episode));
        } else {
            mWatchType.setText(getResources().getString(R.string.episodes));
        }
    }

    /**
     * Same pattern as the episode stats, labelled page or pages.
     */
    private void showEbookStats(ParentZoneTimeSpentResponce response) {
        ItemType book = response.getAssets().getItems().getEBOOKTYPE();
        ImageLoader.loadImage(mReadImg, book.getImgURL(), null, false, false, -1, -1, false);
        mReadTitle.setText(book.getTitle());
        mReadCount.setText(String.valueOf(book.getCount()));
        if (book.getCount() == 1) {
            mReadType.setText(getResources().getString(R.string.page));
        } else {
            mReadType.setText(getResources().getString(R.string.pages));
        }
    }

    /**
     * Same pattern again, labelled story or stories.
     */
    private void showAudioStats(ParentZoneTimeSpentResponce response) {
        ItemType audio = response.getAssets().getItems().getAUDIOTYPE();
        ImageLoader.loadImage(mListenImg, audio.getImgURL(), null, false, false, -1, -1, false);
        mListenTitle.setText(audio.getTitle());
        mListenCount.setText(String.valueOf(audio.getCount()));
        if (audio.getCount() == 1) {
            mListenType.setText(getResources().getString(R.string.story));
        } else {
            mListenType.setText(getResources().getString(R.string.stories));
        }
    }

    @OnClick(R.id.day_btn)
    void getDayInfo() {
        period = "daily";
        presenter.loadDaily();
        selectPeriod(1);
    }

    @OnClick(R.id.week_btn)
    void getWeekInfo() {
        period = "weekly";
        presenter.loadWeekly();
        selectPeriod(7);
    }

    @OnClick(R.id.month_btn)
    void getMonthInfo() {
        period = "monthly";
        presenter.loadMonthly();
        selectPeriod(30);
    }

    @OnFocusChange({R.id.week_btn, R.id.day_btn, R.id.month_btn})
    void ZomeOnFocuse(View view, boolean hasFocus) {
        float s = 1.0F;
        if (hasFocus) {
            s = 1.05F;
        }
        view.setScaleX(s);
        view.setScaleY(s);
        view.setZ(s);
        if (hasFocus) {
            ((DroozerButton) view).setTextColor(Color.BLACK);
        } else {
            ((DroozerButton) view).setTextColor(getResources().getColor(R.color.device_text_item_color_selector));
        }
        // The button of the selected period always keeps black text
        if (((DroozerButton) view).getTag().toString().contains(period)) {
            ((DroozerButton) view).setTextColor(Color.BLACK);
        }
    }

    private void styleAllButtons() {
        for (DroozerButton btn : mBtns) {
            styleButton(btn);
        }
    }

    /**
     * A null entry is skipped; the selected button gets the white rectangle and black text, and
     * the others get the selector background and colour.
     */
    private void styleButton(DroozerButton btn) {
        if (btn != null) {
            if (btn.getTag().toString().contains(period)) {
                btn.setBackground(getResources().getDrawable(R.drawable.white_rectangle));
                btn.setTextColor(Color.BLACK);
            } else {
                btn.setBackground(getResources().getDrawable(R.drawable.time_spent_screen_button_selector));
                btn.setTextColor(getResources().getColor(R.color.device_text_item_color_selector));
            }
        }

    }

    /**
     * Number of requests still pending; raised on show and lowered on hide.
     */
    private int loadingCount = 0;

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            ++loadingCount;
        } else {
            --loadingCount;
        }

        // Hide the indicator only once every pending request has finished
        if (show || loadingCount == 0) {
            if (rewardsHost != null) {
                rewardsHost.setProgressVisible(show);
            }
            // Also reports the visibility change through the rx bus under a fixed event name.
            EventLogger.INSTANCE.logEventWithValue(mRxBus, "switch_profile_progress_indicator", show);
        }
    }

    @Override
    public void showError(BaseStatusResponse response) {
        if (getActivity() == null || response == null) {
            return;
        }
        DialogUtils.showErrorDialog(getActivity().getSupportFragmentManager(), getString(R.string.error), response.getMessage());
    }

    @Override
    public void showNoInternetDialog() {

    }

    @Override
    public void showUsage(ProfileUSeageResponce response) {
        if (!isAdded()) {
            return;
        }

        if (response == null || response.getSpentMinutesTotal() == null) {
            return;
        }
        String message = "";
        if (TimeUnit.MINUTES.toHours(response.getSpentMinutesTotal()) == 1) {
            message = TimeUnit.MINUTES.toHours(response.getSpentMinutesTotal()) + " " + getString(R.string.hour);
        } else {
            message = TimeUnit.MINUTES.toHours(response.getSpentMinutesTotal()) + " " + getString(R.string.hours);
        }
        mHoursSpent.setText(message);
    }

}
