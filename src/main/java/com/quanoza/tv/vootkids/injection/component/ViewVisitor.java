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
import com.quanoza.tv.vootkids.ui.cards.presenter.RowHeaderPresenter;
import com.quanoza.tv.vootkids.ui.player.clickstream.ClickStreamPlugin2;
import com.quanoza.tv.vootkids.ui.profile.createprofile.choosefavourites.ChooseFavouriteViewItem;
import com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy.ProfileBuddyColorViewHolder;
import com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy.ProfileBuddyViewItem;
import com.quanoza.tv.vootkids.ui.settings.device.OptionItemSelectViewHolder;
import com.quanoza.tv.vootkids.ui.settings.device.SeasonOptionItemViewHolder;
import com.quanoza.tv.vootkids.utils.timerTask.ProfileUsageManager;

import layout.ProfileViewItem;

/**
 * Declares one visit overload per type. Every implementer must provide all of them, so adding a
 * type here forces a change in each implementer. The overload that runs is chosen at compile time
 * from the argument's declared type, not its runtime class. A caller holding an object through a
 * supertype variable therefore gets the supertype's overload, even if a more specific one exists.
 * Passing a bare null does not compile, because every overload matches it.
 */
public interface ViewVisitor {
    void visit(BaseActivity baseActivity);

    void visit(BaseFragment baseFragment);

    void visit(BaseFullScreenDialogFragment baseFullScreenDialogFragment);

    void visit(BaseViewHolder baseViewHolder);

    void visit(BaseBroadcastReceiver baseBroadcastReceiver);

    void visit(BaseCustomView baseCustomView);

    void visit(PlaybackTracker playbackTracker);

    void visit(BaseViewModel baseViewModel);

    void visit(BaseRowsFragment baseRowsFragment);

    void visit(BaseGridFragment baseGridFragment);

    void visit(UpdateRecommendationsService updateRecommendationsService);

    void visit(ChooseFavouriteViewItem chooseFavouriteViewItem);

    void visit(ProfileViewItem profileViewItem);

    void visit(ProfileBuddyViewItem profileBuddyViewItem);

    void visit(HomeTabCardView homeTabCardView);

    void visit(ProgramInfoHeaderCardView programInfoHeaderCardView);

    void visit(SearchHeaderCardView searchHeaderCardView);

    void visit(LinearCardView linearCardView);

    void visit(CarouselCardView carouselCardView);

    void visit(UpNextCardView upNextCardView);

    /**
     * Only calls whose argument is declared as BaseCard, or as a subtype that has no overload of
     * its own here, reach this method.
     */
    void visit(BaseCard baseCard);

    void visit(CharacterCardView characterCardView);

    void visit(ChannelCardView channelCardView);

    void visit(SkillCardView skillCardView);

    void visit(RewardsCardView rewardsCardView);

    void visit(RewardsSkillCardView rewardsSkillCardView);

    void visit(ClickStreamPlugin2 mMAutoExoPlayer);

    void visit(RowHeaderPresenter rowHeaderPresenter);

    void visit(BaseHeaderFragment baseHeaderFragment);

    void visit(ShowAllRewardsCardView showAllRewardsCardView);

    void visit(DataMonkBatchWorker dataMonkBatchWorker);

    void visit(ProfileUsageManager profileUsageManager);

    void visit(GameOptionImageOnlyCard gameOptionImageOnlyCard);

    void visit(GameOptionTextOnlyCard gameOptionTextOnlyCard);

    void visit(GameOptionImageAndTextCard gameOptionImageAndTextCard);

    void visit(SeasonOptionItemViewHolder seasonOptionItemViewHolder);

    void visit(OptionItemSelectViewHolder optionItemSelectViewHolder);

    void visit(ProfileBuddyColorViewHolder profileBuddyColorViewHolder);
}
