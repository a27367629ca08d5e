/*
 * Declares 38 abstract inject methods, one per parameter type, plus two default methods that
 * forward to two of them; the interface holds no state. All abstract methods share the name inject
 * and differ only in parameter type, so Java picks the overload from the compile-time type of the
 * argument, not from its runtime class. An implementation must supply every abstract overload.
 * injectShowAllRewardsCardView and injectSearchHeaderCardView already have bodies that pass their
 * argument to the matching overload, so implementations get them without extra code.
 */
package com.quanoza.tv.vootkids.injection.component;

import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkBatchWorker;
import com.quanoza.tv.vootkids.base.BaseActivity;
import com.quanoza.tv.vootkids.base.BaseBroadcastReceiver;
import com.quanoza.tv.vootkids.base.BaseCard;
import com.quanoza.tv.vootkids.base.BaseCustomView;
import com.quanoza.tv.vootkids.base.BaseFragment;
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment;
import com.quanoza.tv.vootkids.base.BaseGridFragment;
import com.quanoza.tv.vootkids.base.BaseHeaderFragment;
import com.quanoza.tv.vootkids.base.BaseRowsFragment;
import com.quanoza.tv.vootkids.base.BaseViewHolder;
import com.quanoza.tv.vootkids.base.BaseViewModel;
import com.quanoza.tv.vootkids.recomendation.UpdateRecommendationsService;
import com.quanoza.tv.vootkids.tracking.PlaybackTracker;
import com.quanoza.tv.vootkids.ui.cards.CarouselCardView;
import com.quanoza.tv.vootkids.ui.cards.ChannelCardView;
import com.quanoza.tv.vootkids.ui.cards.CharacterCardView;
import com.quanoza.tv.vootkids.ui.cards.GameOptionImageAndTextCard;
import com.quanoza.tv.vootkids.ui.cards.GameOptionImageOnlyCard;
import com.quanoza.tv.vootkids.ui.cards.GameOptionTextOnlyCard;
import com.quanoza.tv.vootkids.ui.cards.HomeTabCardView;
import com.quanoza.tv.vootkids.ui.cards.LinearCardView;
import com.quanoza.tv.vootkids.ui.cards.ProgramInfoHeaderCardView;
import com.quanoza.tv.vootkids.ui.cards.RewardsCardView;
import com.quanoza.tv.vootkids.ui.cards.RewardsSkillCardView;
import com.quanoza.tv.vootkids.ui.cards.SearchHeaderCardView;
import com.quanoza.tv.vootkids.ui.cards.ShowAllRewardsCardView;
import com.quanoza.tv.vootkids.ui.cards.SkillCardView;
import com.quanoza.tv.vootkids.ui.cards.UpNextCardView;
import com.quanoza.tv.vootkids.ui.cards.presenter.CustomRowHeaderPresenter;
import com.quanoza.tv.vootkids.ui.player.clickstream.ClickStreamHeartbeatPlugin;
import com.quanoza.tv.vootkids.ui.profile.createprofile.choosefavourites.ChooseFavouriteViewItem;
import com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy.ProfileBuddyColorViewHolder;
import com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy.ProfileBuddyViewItem;
import com.quanoza.tv.vootkids.ui.settings.device.OptionItemSelectViewHolder;
import com.quanoza.tv.vootkids.ui.settings.device.SeasonOptionItemViewHolder;
import com.quanoza.tv.vootkids.utils.timerTask.ProfileUsageManager;

import layout.ProfileViewItem;

public interface ViewVisitor {
    /**
     * The declared type of the argument selects the overload: a value held in a BaseActivity
     * variable reaches this method whatever subclass it actually is.
     */
    void inject(BaseActivity baseActivity);

    void inject(BaseFragment baseFragment);

    void inject(BaseFullScreenDialogFragment baseFullScreenDialogFragment);

    void inject(BaseViewHolder baseViewHolder);

    void inject(BaseBroadcastReceiver baseBroadcastReceiver);

    void inject(BaseCustomView baseCustomView);

    void inject(PlaybackTracker playbackTracker);

    void inject(BaseViewModel baseViewModel);

    void inject(BaseRowsFragment baseRowsFragment);

    void inject(BaseGridFragment baseGridFragment);

    void inject(UpdateRecommendationsService updateRecommendationsService);

    void inject(ChooseFavouriteViewItem chooseFavouriteViewItem);

    void inject(ProfileViewItem profileViewItem);

    void inject(ProfileBuddyViewItem profileBuddyViewItem);

    void inject(HomeTabCardView homeTabCardView);

    void inject(ProgramInfoHeaderCardView programInfoHeaderCardView);

    void inject(SearchHeaderCardView searchHeaderCardView);

    void inject(LinearCardView linearCardView);

    void inject(CarouselCardView carouselCardView);

    void inject(UpNextCardView upNextCardView);

    /**
     * An argument whose static type is BaseCard selects this overload. Adding an overload for a
     * subclass of any type already listed here would redirect every existing call whose argument
     * has that subclass as its static type, so a new overload can change which method runs.
     */
    void inject(BaseCard baseCard);

    void inject(CharacterCardView characterCardView);

    void inject(ChannelCardView channelCardView);

    void inject(SkillCardView skillCardView);

    void inject(RewardsCardView rewardsCardView);

    void inject(RewardsSkillCardView rewardsSkillCardView);

    void inject(ClickStreamHeartbeatPlugin plugin);

    void inject(CustomRowHeaderPresenter rowHeaderPresenter);

    void inject(BaseHeaderFragment baseHeaderFragment);

    void inject(ShowAllRewardsCardView showAllRewardsCardView);

    void inject(DataMonkBatchWorker dataMonkBatchWorker);

    void inject(ProfileUsageManager profileUsageManager);

    void inject(GameOptionImageOnlyCard gameOptionImageOnlyCard);

    void inject(GameOptionTextOnlyCard gameOptionTextOnlyCard);

    void inject(GameOptionImageAndTextCard gameOptionImageAndTextCard);

    void inject(SeasonOptionItemViewHolder seasonOptionItemViewHolder);

    void inject(OptionItemSelectViewHolder optionItemSelectViewHolder);

    void inject(ProfileBuddyColorViewHolder profileBuddyColorViewHolder);

    /**
     * The distinct name lets callers reach the ShowAllRewardsCardView overload without relying on
     * overload resolution. Inside, the parameter's static type makes inject resolve to
     * inject(ShowAllRewardsCardView). Implementations may override this default, and an override
     * that does not call inject skips that overload.
     */
    default void injectShowAllRewardsCardView(ShowAllRewardsCardView showAllRewardsCardView) {
        inject(showAllRewardsCardView);
    }

    /**
     * Forwards in the same way for SearchHeaderCardView. Removing the matching inject overload
     * would make this call resolve to another overload whose parameter type accepts a
     * SearchHeaderCardView, or fail to compile if none does.
     */
    default void injectSearchHeaderCardView(SearchHeaderCardView searchHeaderCardView) {
        inject(searchHeaderCardView);
    }
}
