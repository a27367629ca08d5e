/*
 * Picks a Leanback Presenter for each item by its runtime class, and for row items and preference
 * items also by the tray type given at construction. getPresenter() tests classes in a fixed
 * order. It hands HomeRowItem, Option and PreferanceText to helper methods that choose between
 * presenter variants, and it passes the editMode flag to profile presenters. Each call creates a
 * new presenter tied to that one item. An object of a class not listed gets null.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.quanoza.tv.vootkids.data.model.Empty;
import com.quanoza.tv.vootkids.data.model.PreferanceText;
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile;
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap;
import com.quanoza.tv.vootkids.data.responseModel.gamification.Option;
import com.quanoza.tv.vootkids.data.responseModel.gamification.RewardDetailItem;
import com.quanoza.tv.vootkids.data.responseModel.gamification.Skill;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeTabItem;
import com.quanoza.tv.vootkids.data.responseModel.profile.choosefavouritesresponse.FavouriteItem;
import com.quanoza.tv.vootkids.data.responseModel.search.SearchHeaderItem;
import com.quanoza.tv.vootkids.ui.profile.createprofile.choosefavourites.FavouriteItemPresenter;
import com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy.ProfileBuddyItem;
import com.quanoza.tv.vootkids.ui.profile.presenter.ProfilePresenter;

/**
 * Selects a presenter based on the item's class and the tray type.
 */
public class CardPresenterSelector extends PresenterSelector {

    /**
     * Passed to every ProfilePresenter. Only the two-argument constructor sets it; it is false
     * otherwise.
     */
    private boolean editMode = false;
    /**
     * Null when the no-argument constructor is used. Each comparison tests for null first, so a
     * null tray type just skips the tray-specific branches.
     */
    private String trayType;

    public CardPresenterSelector(String trayType) {
        this.trayType = trayType;
    }

    public CardPresenterSelector() {
    }


    /**
     * Order decides the result. A progress-bar item wins over any tray type, tray types are tested
     * next, and only then the item's own flags. For example, an item with channelId 5 in a tray
     * typed "charactersTray" still gets a CharacterCardPresenter, not a channel card.
     */
    private Presenter createRowPresenter(HomeRowItem item) {
        if (item.isProgressBar()) {
            return new ProgressCardPresenter(item);
        } else if (trayType != null && trayType.equalsIgnoreCase("mastHeadTray")) {
            return new CarouselCardPresenter(item);
        } else if (trayType != null && trayType.equalsIgnoreCase("charactersTray")) {

            return new CharacterCardPresenter(item);

        } else if (trayType != null && trayType.equalsIgnoreCase("mediaDetail")) {

            return new ProgramInfoHeaderPresenter(item);

        } else if (trayType != null && trayType.equalsIgnoreCase("schedule")) {

            return new ShedulerPresenter(item);

        } else if (trayType != null && trayType.equalsIgnoreCase("upNextTray")) {

            return new UpNextPresenter(item);

        } else if (item.isKidsCharacters()!=null && item.isKidsCharacters()==1) {

            // isKidsCharacters() is null-checked before the numeric comparison, and only the value
            // 1 selects a character card here.
            return new CharacterCardPresenter(item);

        } else {
           // A null, zero or negative channel id falls through to the plain linear card.
           if (item.getChannelId() != null && item.getChannelId() > 0)
                return new ChannelCardPresenter(item);
           else return new LinearCardPresenter(item);
        }
    }

    private Presenter createOptionPresenter(Option item) {
        // Type 20 gives image only and 30 gives image and text. Any other type, including an
        // unknown one, falls back to text only.
        if (item.getType() == 20) {
            return new GameOptionImageOnlyPresenter(item);
        } else if (item.getType() == 30) {
            return new GameOptionImageAndTextPresenter(item);
        } else {
            return new GameOptionTextOnlyPresenter(item);
        }
    }

    private Presenter createPreferencePresenter(PreferanceText prefeanceData) {
        // The flag is true only for the "preference_update_data" tray. The "prefeance_Data" tray
        // and any other or null tray type pass false.
        if (trayType != null && trayType.equalsIgnoreCase("prefeance_Data")) {
            return new PreferenceParentZonePresenter(prefeanceData, false);
        } else if (trayType != null && trayType.equalsIgnoreCase("preference_update_data")) {
            return new PreferenceParentZonePresenter(prefeanceData, true);
        }
        return new PreferenceParentZonePresenter(prefeanceData, false);
    }

    @Override
    public Presenter getPresenter(Object Media) {

        Presenter presenter = null;
        // The first matching instanceof decides the presenter, so reordering branches changes the
        // result for any object that matches more than one class.
        if (Media instanceof HomeTabItem) {
            presenter = new HomeTabPresenter((HomeTabItem) Media);
        } else if (Media instanceof SearchHeaderItem) {
            presenter = new SearchHeaderPresenter((SearchHeaderItem) Media);
        } else if (Media instanceof HomeRowItem) {
            presenter = createRowPresenter((HomeRowItem) Media);
        } else if (Media instanceof Profile) {
            presenter = new ProfilePresenter((Profile) Media, editMode);
        } else if (Media instanceof ProfileBuddyItem) {
            presenter = new com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy.ProfileBuddyItemPresenter((ProfileBuddyItem) Media);
        } else if (Media instanceof FavouriteItem) {
            presenter = new FavouriteItemPresenter((FavouriteItem) Media);
        } else if (Media instanceof Skill) {
            presenter = new SkillPresenter((Skill) Media);
        } else if (Media instanceof Option) {
            presenter = createOptionPresenter((Option) Media);
        } else if (Media instanceof PreferanceText) {
            presenter = createPreferencePresenter((PreferanceText) Media);
        } else if (Media instanceof RewardDetailItem) {
            presenter = new RewardsSkillPresenter((RewardDetailItem) Media);
        } else if (Media instanceof Lap) {
            // A Lap flagged to show all rewards gets its own presenter; any other Lap shows as an
            // ordinary rewards card.
            if (((Lap) Media).isShowAllRewards()) {
                presenter = new ShowAllRewardsPresenter((Lap) Media);
            } else {
                presenter = new RewardsCardPresenter((Lap) Media);
            }
        } else if (Media instanceof Empty) {
            presenter = new EmptyCardPresenter();
        }
        // Null for any class not matched above, including a null argument.
        return presenter;
    }

    /**
     * Sets both the tray type used by the helper methods and whether profile cards open in edit
     * mode.
     */
    public CardPresenterSelector(String trayType, boolean editMode) {

        this.trayType = trayType;
        this.editMode = editMode;
    }
}
