/*
 * Shows program details for one home row item passed in the launch intent. onCreate binds the
 * progress view, reads the item and places a detail fragment in the row container. Events arrive
 * through handleEvents. Selecting an item copies the tray title and starts playback, or opens the
 * subscription-expired screen for a premium item without an active subscription. Flag events
 * toggle the progress animation, and option-list events push a season selection fragment onto the
 * back stack. The row item read at creation supplies the watched duration and tray for every item
 * played later.
 */
package com.quanoza.tv.vootkids.ui.programInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.analytics.MixpanelTracker;
import com.quanoza.tv.vootkids.base.BaseActivity;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.events.payload.HomeRowItemEvent;
import com.quanoza.tv.vootkids.events.payload.LaunchOptionList;
import com.quanoza.tv.vootkids.util.FragmentTransactions;
import com.quanoza.tv.vootkids.util.Navigator;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.UserPrefs;
import com.quanoza.tv.vootkids.util.SoundPlayer;
import com.quanoza.tv.vootkids.ui.player.PlayerActivity;
import com.quanoza.tv.vootkids.ui.settings.device.OnOptionSelectedListener;
import com.quanoza.tv.vootkids.ui.settings.device.SeasonListSelectionFragment;

import app.common.model.FlagValue;

import java.util.Objects;

public class ProgramInfoActivity extends BaseActivity implements OnOptionSelectedListener {

    @BindView(R.id.progress_image)
    protected LottieAnimationView mProgressImage;

    private HomeRowItem rowItem;

    /**
     * The extra key must match the one getRowItemFromIntent reads, and the item must be
     * Serializable because it is read back with getSerializableExtra.
     */
    public static Intent newIntent(Context context, HomeRowItem rowItem) {
        Intent intent = new Intent(context, ProgramInfoActivity.class);
        intent.putExtra("base_item", rowItem);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_info);

        // Binding must follow setContentView, because the progress view only exists once the
        // layout is inflated.
        ButterKnife.bind(this);

        // Stored before loadRowFragment, which skips loading the fragment when this is null.
        rowItem = getRowItemFromIntent();
        loadRowFragment();
    }

    @Override
    protected boolean isBackgroundMusicRequired() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void handleEvents(Object object) {
        if (object instanceof HomeRowItemEvent) {
            SoundPlayer.playSound(2);
            HomeRowItem item = ((HomeRowItemEvent) object).getItem();
            setPlayerTray(item);
            playItem(item);
        } else if (object instanceof FlagValue) {
            FlagValue event = (FlagValue) object;
            handleProgressIndicator(event);
        } else if (object instanceof LaunchOptionList) {
            // Added with a back stack entry, so pressing back returns to the program info fragment
            // rather than leaving the activity.
            FragmentTransactions.replaceFragmentWithBackStack(this.getSupportFragmentManager(), R.id.row_fragment_container,
                    SeasonListSelectionFragment.newInstance((((LaunchOptionList) object).getOptions()),
                            "SEASONS", "", ((LaunchOptionList) object).getOptionSelected()), "OptionSelectionFragment", 0, 0);
        }
    }

    private void handleProgressIndicator(FlagValue event) {
        // Events with no flag are ignored, and any flag other than the progress one falls through
        // the switch unhandled.
        if (event == null || event.getFlag() == null) {
            return;
        }

        String flag = event.getFlag();
        switch (flag) {
            case "show_progress_indicator":
                if (event.getValue() != null) {
                    // The value must be a Boolean; any other type fails at this cast.
                    setProgressVisible((Boolean) event.getValue());
                }
                break;
        }
    }

    private void setProgressVisible(Boolean visible) {
        mProgressImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void playItem(HomeRowItem item) {
        if (item.getMediaType() == null) {
            return;
        }
        // A premium item plays only while a subscription is active; otherwise the
        // expired-subscription screen opens instead.
        if (item.isPremium() && !UserPrefs.isActiveSubscription()) {
            Navigator.openSubscriptionExpired(this, false,
                    MixpanelTracker.subscriptionEventFor(item, "asset"));
        } else {
            // The resume position comes from the row item that opened this screen, not from the
            // selected item.
            item.setWatchedDuration(rowItem.getWatchedDuration());
            int mediaType = item.getMediaType();
            String playId = item.getMId();
            // The play id is preferred over the plain id whenever it is present.
            if (item.getMPlayId() != null) playId = item.getMPlayId();
            // Objects.equals compares the boxed media types by value. For example, an item whose
            // type equals the series type is started with the episode type, but only when an
            // episode type is configured.
            if (Objects.equals(item.getMediaType(), ConfigManager.getTvSeriesType()) && ConfigManager.getEpisodeType() != null) {
                mediaType = ConfigManager.getEpisodeType();
            }
            // Replaces the selected item's tray with the opening row item's tray before the player
            // starts.
            item.setMTray(rowItem.getMTray());
            PlayerActivity.startPlayerActivity(this, playId, mediaType, item.getWatchedDuration(), item, false, null);
        }
    }

    /**
     * Only an existing, titled tray is renamed, and only when the opening row item has a tray.
     */
    private void setPlayerTray(HomeRowItem item) {
        if (item.getMTray() != null && item.getMTray().getTitle() != null && this.rowItem.getMTray() != null) {
            // This changes the title on the selected item's own tray object in place.
            item.getMTray().setTitle(Objects.requireNonNull(this.rowItem.getMTray()).getTitle());
        }
    }

    private HomeRowItem getRowItemFromIntent() {
        return (HomeRowItem) getIntent().getSerializableExtra("base_item");
    }

    private void loadRowFragment() {
        if (rowItem != null) {
            ProgramInfoFragment fragment = ProgramInfoFragment.Companion.newInstance(rowItem);
            // The fragment is tagged with its class's simple name.
            replaceFragment(fragment, R.id.row_fragment_container, ProgramInfoFragment.class.getSimpleName());
        }
    }
}
