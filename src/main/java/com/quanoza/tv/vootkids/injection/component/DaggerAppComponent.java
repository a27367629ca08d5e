/*
 * Builds one shared set of objects (a Gson, an EventRelay, an OkHttpClient, a Retrofit, an
 * ApiService, a VootApiClient, the DroozerApplication and SharedPreferences) from a NetworkModule
 * and an AppModule, and hands them to UI, tracking and background classes that ask to be filled
 * in. A caller gets a Builder through builder(), must supply both modules, and then calls build().
 * The private constructor runs initialize, which chains the module factories into providers in
 * dependency order. Each inject overload forwards to a private helper that reads the needed
 * providers and passes the values to per-type member injector helpers. Apart from the OkHttpClient
 * provider, every provider is wrapped by Dagger's DoubleCheck, so each value is made on first
 * request and then shared by every object this component injects.
 */
package com.quanoza.tv.vootkids.injection.component;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkBatchWorker;
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkBatchWorkerInjector;
import com.quanoza.tv.vootkids.base.BaseActivity;
import com.quanoza.tv.vootkids.base.BaseActivity_MembersInjector;
import com.quanoza.tv.vootkids.base.BaseBroadcastReceiver;
import com.quanoza.tv.vootkids.base.BaseBroadcastReceiver_MembersInjector;
import com.quanoza.tv.vootkids.base.BaseCard;
import com.quanoza.tv.vootkids.base.BaseCard_MembersInjector;
import com.quanoza.tv.vootkids.base.BaseCustomView;
import com.quanoza.tv.vootkids.base.BaseCustomView_MembersInjector;
import com.quanoza.tv.vootkids.base.BaseFragment;
import com.quanoza.tv.vootkids.base.BaseFragment_MembersInjector;
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment;
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment_MembersInjector;
import com.quanoza.tv.vootkids.base.BaseGridFragment;
import com.quanoza.tv.vootkids.base.BaseGridFragment_MembersInjector;
import com.quanoza.tv.vootkids.base.BaseHeaderFragment;
import com.quanoza.tv.vootkids.base.BaseHeaderFragment_MembersInjector;
import com.quanoza.tv.vootkids.base.BaseRowsFragment;
import com.quanoza.tv.vootkids.base.BaseRowsFragment_MembersInjector;
import com.quanoza.tv.vootkids.base.BaseViewHolder;
import com.quanoza.tv.vootkids.base.BaseViewHolder_MembersInjector;
import com.quanoza.tv.vootkids.base.BaseViewModel;
import com.quanoza.tv.vootkids.base.BaseViewModel_MembersInjector;
import com.quanoza.tv.vootkids.di.provider.ApiHelperProvider;
import com.quanoza.tv.vootkids.di.provider.ApiServiceProvider;
import com.quanoza.tv.vootkids.di.provider.ApplicationProvider;
import com.quanoza.tv.vootkids.di.provider.AppModule;
import com.quanoza.tv.vootkids.di.provider.DataStoreProvider;
import com.quanoza.tv.vootkids.di.provider.GsonProvider;
import com.quanoza.tv.vootkids.di.provider.NetworkModule;
import com.quanoza.tv.vootkids.di.provider.OkHttpClientProvider;
import com.quanoza.tv.vootkids.di.provider.RetrofitProvider;
import com.quanoza.tv.vootkids.di.provider.SharedPreferencesProvider;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.ApiService;
import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.recomendation.RecommendationsServiceInjector;
import com.quanoza.tv.vootkids.recomendation.UpdateRecommendationsService;
import com.quanoza.tv.vootkids.tracking.PlaybackTracker;
import com.quanoza.tv.vootkids.tracking.PlaybackTrackerMembersInjector;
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
import com.quanoza.tv.vootkids.ui.cards.presenter.CustomRowHeaderPresenter_MembersInjector;
import com.quanoza.tv.vootkids.ui.player.clickstream.ClickStreamHeartbeatPlugin;
import com.quanoza.tv.vootkids.ui.player.clickstream.PluginMembersInjector;
import com.quanoza.tv.vootkids.ui.profile.createprofile.choosefavourites.ChooseFavouriteViewItem;
import com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy.ProfileBuddyColorViewHolder;
import com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy.ProfileBuddyColorViewHolder_MembersInjector;
import com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy.ProfileBuddyViewItem;
import com.quanoza.tv.vootkids.ui.settings.device.OptionItemSelectViewHolder;
import com.quanoza.tv.vootkids.ui.settings.device.OptionItemSelectViewHolderMembersInjector;
import com.quanoza.tv.vootkids.ui.settings.device.SeasonOptionItemViewHolder;
import com.quanoza.tv.vootkids.ui.settings.device.SeasonOptionItemViewHolderMembersInjector;
import com.quanoza.tv.vootkids.utils.timerTask.ProfileUsageManager;
import com.quanoza.tv.vootkids.utils.timerTask.ProfileUsageMembersInjector;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import layout.ProfileViewItem;
import layout.ProfileViewItemMembersInjector;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements ViewVisitor {

    /**
     * Lazily created application object, read only by the SharedPreferences provider and by the
     * PlaybackTracker helper.
     */
    private Provider<DroozerApplication> application;

    /**
     * Read only inside initialize, where it feeds the Retrofit factory; no injected type receives
     * the Gson directly.
     */
    private Provider<Gson> gson;
    /**
     * Handed out only to BaseRowsFragment and BaseGridFragment.
     */
    private Provider<SharedPreferences> sharedPreferences;
    /**
     * Event relay used by most helpers below; because it is double-checked, every object injected
     * by one component holds the same EventRelay instance.
     */
    private Provider<EventRelay> rxBus;
    /**
     * Within this class it is read only once, when initialize builds the Retrofit provider.
     */
    private Provider<OkHttpClient> okHttpClient;
    private Provider<Retrofit> retrofit;
    /**
     * Consumed only by the VootApiClient factory and never injected directly.
     */
    private Provider<ApiService> apiService;
    /**
     * Client handed to activities, fragments, view holders, view models, workers, plugins and
     * trackers; all of them share one instance per component.
     */
    private Provider<VootApiClient> networkManager;


    /**
     * The only way to start creation, since both the Builder constructor and the component
     * constructor are private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory receives the current value of the fields it depends on, so a
     * provider must be assigned before any line that passes it on. Moving the retrofit line above
     * the okHttpClient line, for example, would hand RetrofitProvider a null provider.
     * DoubleCheck.provider defers each factory until the first get() and then returns the cached
     * value.
     */
    private void initialize(final Builder builder) {

        // The Gson and network factories take builder.appModule, which holds the NetworkModule;
        // the AppModule is kept in builder.busModule.
        this.gson = dagger.internal.DoubleCheck.provider(GsonProvider.create(builder.appModule));
        this.rxBus = dagger.internal.DoubleCheck.provider(DataStoreProvider.create(builder.busModule));
        // Unlike the other providers, this one is stored without passing through DoubleCheck.provider.
        // RetrofitProvider receives it in that form.
        this.okHttpClient = OkHttpClientProvider.create(builder.appModule, this.rxBus);
        // Depends on gson and okHttpClient, so it must stay below both of them.
        this.retrofit = dagger.internal.DoubleCheck.provider(RetrofitProvider.create(builder.appModule, this.gson, this.okHttpClient));
        this.apiService = dagger.internal.DoubleCheck.provider(ApiServiceProvider.create(builder.appModule, this.retrofit));
        // End of the network chain: VootApiClient needs ApiService, which needs Retrofit, which
        // needs the client built with the event relay.
        this.networkManager = dagger.internal.DoubleCheck.provider(ApiHelperProvider.create(builder.appModule, this.apiService));
        // Placed here so that it is assigned before sharedPreferences on the next line, which is
        // its only reader in initialize.
        this.application = dagger.internal.DoubleCheck.provider(ApplicationProvider.create(builder.busModule));
        // Built from the AppModule and the application provider; it stays lazy until a rows or
        // grid fragment is injected.
        this.sharedPreferences = dagger.internal.DoubleCheck.provider(SharedPreferencesProvider.create(builder.busModule, this.application));
    }


    /**
     * Rows fragments get the network client, SharedPreferences and the event relay.
     */
    @Override
    public void inject(BaseRowsFragment object) {
        this.injectRowsFragmentMembers(object);
    }

    @Override
    public void inject(BaseHeaderFragment object) {
        this.injectHeaderFragmentMembers(object);
    }


    @Override
    public void inject(UpNextCardView object) {
        this.injectUpNextCardViewMembers(object);
    }

    /**
     * Unlike the rows and grid fragments, a plain fragment is given no SharedPreferences.
     */
    @Override
    public void inject(BaseFragment object) {
        injectFragmentMembers(object);

    }

    @Override
    public void inject(BaseFullScreenDialogFragment object) {
        injectFullScreenDialogFragmentMembers(object);
    }

    @Override
    public void inject(BaseActivity object) {
        this.injectActivityMembers(object);
    }

    @Override
    public void inject(BaseBroadcastReceiver object) {
        this.injectBroadcastReceiverMembers(object);
    }

    @Override
    public void inject(BaseCard object) {
        this.injectCardMembers(object);
    }

    @Override
    public void inject(BaseCustomView object) {
        this.injectCustomViewMembers(object);
    }

    @Override
    public void inject(BaseViewHolder object) {
        this.injectViewHolderMembers(object);
    }

    /**
     * View models receive only the network client and no event relay.
     */
    @Override
    public void inject(BaseViewModel object) {
        this.injectViewModelMembers(object);
    }

    @Override
    public void inject(CarouselCardView object) {
        this.injectCarouselCardViewMembers(object);
    }

    @Override
    public void inject(ChannelCardView object) {
        this.injectChannelCardViewMembers(object);
    }

    @Override
    public void inject(CharacterCardView object) {
        this.injectCharacterCardViewMembers(object);
    }

    @Override
    public void inject(ChooseFavouriteViewItem object) {
        this.injectChooseFavouriteViewItemMembers(object);
    }

    /**
     * The heartbeat plugin receives only the network client.
     */
    @Override
    public void inject(ClickStreamHeartbeatPlugin object) {
        this.injectClickStreamHeartbeatPluginMembers(object);
    }

    @Override
    public void inject(CustomRowHeaderPresenter object) {
        this.injectPresenterMembers(object);
    }

    /**
     * The batch worker receives the network client alone.
     */
    @Override
    public void inject(DataMonkBatchWorker object) {
        this.injectBatchWorkerMembers(object);
    }

    @Override
    public void inject(GameOptionImageAndTextCard object) {
        this.injectGameOptionImageAndTextCardMembers(object);
    }

    @Override
    public void inject(GameOptionImageOnlyCard object) {
        this.injectGameOptionImageOnlyCardMembers(object);
    }

    @Override
    public void inject(GameOptionTextOnlyCard object) {
        this.injectGameOptionTextOnlyCardMembers(object);
    }

    @Override
    public void inject(HomeTabCardView object) {
        this.injectHomeTabCardViewMembers(object);
    }

    @Override
    public void inject(LinearCardView object) {
        this.injectLinearCardViewMembers(object);
    }

    @Override
    public void inject(OptionItemSelectViewHolder object) {
        this.injectOptionItemSelectViewHolderMembers(object);
    }

    @Override
    public void inject(SeasonOptionItemViewHolder object) {
        this.injectSeasonOptionItemViewHolderMembers(object);
    }

    /**
     * The profile usage manager gets both the client and the event relay, through its own
     * injector's method names.
     */
    @Override
    public void inject(ProfileUsageManager object) {
        this.injectTimerTaskMembers(object);
    }

    /**
     * PlaybackTracker is routed to injectSettingsItemMembers, which supplies the application and
     * the network client.
     */
    @Override
    public void inject(PlaybackTracker object) {
        this.injectSettingsItemMembers(object);
    }

    @Override
    public void inject(ProfileBuddyColorViewHolder object) {
        this.injectProfileBuddyColorViewHolderMembers(object);
    }

    @Override
    public void inject(ProfileBuddyViewItem object) {
        this.injectProfileBuddyViewItemMembers(object);
    }

    @Override
    public void inject(ProfileViewItem object) {
        this.injectProfileViewItemMembers(object);
    }

    @Override
    public void inject(ProgramInfoHeaderCardView object) {
        this.injectProgramInfoHeaderCardViewMembers(object);
    }

    @Override
    public void inject(RewardsCardView object) {
        this.injectRewardsCardViewMembers(object);
    }

    @Override
    public void inject(RewardsSkillCardView object) {
        this.injectRewardsSkillCardViewMembers(object);
    }

    @Override
    public void inject(SearchHeaderCardView object) {
        this.injectSearchHeaderCardViewMembers(object);
    }

    @Override
    public void inject(ShowAllRewardsCardView object) {
        this.injectShowAllRewardsCardViewMembers(object);
    }

    @Override
    public void inject(SkillCardView object) {
        this.injectSkillCardViewMembers(object);
    }

    @Override
    public void inject(BaseGridFragment object) {
        this.injectGridFragmentMembers(object);
    }

    /**
     * The recommendation service gets the client as its repository and the event relay as its
     * tracker.
     */
    @Override
    public void inject(UpdateRecommendationsService object) {
        this.injectUpdateRecommendationsServiceMembers(object);

    }

    /**
     * Collects the two required modules. The setters may be called in any order and repeated, and
     * the last value wins.
     */
    public static final class Builder {
        private NetworkModule appModule;
        private AppModule busModule;

        private Builder() {
        }


        /**
         * Rejects null at once through Preconditions.checkNotNull, which throws a
         * NullPointerException, so only a setter that was never called can leave the field null
         * for build to catch.
         */
        public Builder networkModule(NetworkModule appModule) {
            this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Same null check as networkModule. The value is kept in busModule and later read by the
         * event relay, application and SharedPreferences factories.
         */
        public Builder appModule(AppModule busModule) {
            this.busModule = dagger.internal.Preconditions.checkNotNull(busModule);
            return this;
        }

        /**
         * Fails fast with IllegalStateException when a module was never set, and checks the
         * NetworkModule first. With neither module set, the message names only NetworkModule, e.g.
         * com.quanoza.tv.vootkids.di.provider.NetworkModule must be set.
         */
        public ViewVisitor build() {
            if (this.appModule == null) {
                throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
            }
            if (this.busModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // Returns the concrete component typed as ViewVisitor.
            return new DaggerAppComponent(this);
        }
    }

    /**
     * Reachable only from Builder.build, after both modules are known to be non-null.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each helper returns the same instance it was given; the inject overloads do not use that
     * return value.
     */
    private ProfileUsageManager injectTimerTaskMembers(ProfileUsageManager instance) {
        ProfileUsageMembersInjector.injectApiService(instance, networkManager.get());
        ProfileUsageMembersInjector.injectAnalytics(instance, rxBus.get());
        return instance;
    }

    private BaseActivity injectActivityMembers(BaseActivity instance) {
        // Each get() here returns the component-wide cached instance, so the first injection may
        // trigger construction of the whole network chain.
        BaseActivity_MembersInjector.injectMNetworkManager(instance, networkManager.get());
        BaseActivity_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private BaseBroadcastReceiver injectBroadcastReceiverMembers(BaseBroadcastReceiver instance) {
        BaseBroadcastReceiver_MembersInjector.injectMNetworkManager(instance,
                networkManager.get());
        BaseBroadcastReceiver_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private BaseCard injectCardMembers(BaseCard instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private BaseCustomView injectCustomViewMembers(BaseCustomView instance) {
        BaseCustomView_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }


    private BaseFragment injectFragmentMembers(BaseFragment instance) {
        BaseFragment_MembersInjector.injectMNetworkManager(instance, networkManager.get());
        BaseFragment_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private BaseFullScreenDialogFragment injectFullScreenDialogFragmentMembers(BaseFullScreenDialogFragment instance) {
        BaseFullScreenDialogFragment_MembersInjector.injectMNetworkManager(instance, networkManager.get());
        BaseFullScreenDialogFragment_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private BaseRowsFragment injectRowsFragmentMembers(BaseRowsFragment instance) {
        BaseRowsFragment_MembersInjector.injectMNetworkManager(instance, networkManager.get());
        // Only rows and grid fragments read sharedPreferences, so the first such injection is
        // where SharedPreferences is first requested.
        BaseRowsFragment_MembersInjector.injectMSharedPreference(instance, sharedPreferences.get());
        BaseRowsFragment_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private BaseViewHolder injectViewHolderMembers(BaseViewHolder instance) {
        BaseViewHolder_MembersInjector.injectMRxBus(instance, rxBus.get());
        BaseViewHolder_MembersInjector.injectMRSNetworkManager(instance, networkManager.get());
        return instance;
    }

    private BaseViewModel injectViewModelMembers(BaseViewModel instance) {
        BaseViewModel_MembersInjector.injectSetMNetworkManager(instance, networkManager.get());
        return instance;
    }

    /**
     * Card subclasses are filled only through BaseCard_MembersInjector, so they receive just the
     * base card's event relay. A field declared on the subclass itself stays unset unless a call
     * for it is added to its helper, as the ProfileViewItem helper does.
     */
    private CarouselCardView injectCarouselCardViewMembers(CarouselCardView instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private ChannelCardView injectChannelCardViewMembers(ChannelCardView instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private CharacterCardView injectCharacterCardViewMembers(CharacterCardView instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private ChooseFavouriteViewItem injectChooseFavouriteViewItemMembers(ChooseFavouriteViewItem instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private ClickStreamHeartbeatPlugin injectClickStreamHeartbeatPluginMembers(ClickStreamHeartbeatPlugin instance) {
        PluginMembersInjector.injectNetworkService(instance, networkManager.get());
        return instance;
    }

    private CustomRowHeaderPresenter injectPresenterMembers(CustomRowHeaderPresenter instance) {
        CustomRowHeaderPresenter_MembersInjector.injectEventBus(instance, rxBus.get());
        return instance;
    }

    private DataMonkBatchWorker injectBatchWorkerMembers(DataMonkBatchWorker instance) {
        DataMonkBatchWorkerInjector.injectNetworkService(instance, networkManager.get());
        return instance;
    }

    private GameOptionImageAndTextCard injectGameOptionImageAndTextCardMembers(GameOptionImageAndTextCard instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private GameOptionImageOnlyCard injectGameOptionImageOnlyCardMembers(GameOptionImageOnlyCard instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private GameOptionTextOnlyCard injectGameOptionTextOnlyCardMembers(GameOptionTextOnlyCard instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private HomeTabCardView injectHomeTabCardViewMembers(HomeTabCardView instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private LinearCardView injectLinearCardViewMembers(LinearCardView instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private OptionItemSelectViewHolder injectOptionItemSelectViewHolderMembers(OptionItemSelectViewHolder instance) {
        BaseViewHolder_MembersInjector.injectMRxBus(instance, rxBus.get());
        BaseViewHolder_MembersInjector.injectMRSNetworkManager(instance, networkManager.get());
        // Set after the base view holder fields. Because rxBus is double-checked, this field and
        // the inherited one hold the same EventRelay.
        OptionItemSelectViewHolderMembersInjector.injectRxBusEvent(instance, rxBus.get());
        return instance;
    }

    private PlaybackTracker injectSettingsItemMembers(PlaybackTracker instance) {
        PlaybackTrackerMembersInjector.injectApplication(instance, application.get());
        // The application and the VootApiClient are the tracker's only inputs; it gets no event
        // relay.
        PlaybackTrackerMembersInjector.injectFireStoreApi(instance, networkManager.get());
        return instance;
    }

    private ProfileBuddyColorViewHolder injectProfileBuddyColorViewHolderMembers(ProfileBuddyColorViewHolder instance) {
        BaseViewHolder_MembersInjector.injectMRxBus(instance, rxBus.get());
        BaseViewHolder_MembersInjector.injectMRSNetworkManager(instance, networkManager.get());
        // Passes the event relay again, so together with the inherited view holder field this
        // object holds one EventRelay through two references.
        ProfileBuddyColorViewHolder_MembersInjector.injectMembers(instance, rxBus.get());
        return instance;
    }

    private ProfileBuddyViewItem injectProfileBuddyViewItemMembers(ProfileBuddyViewItem instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private ProfileViewItem injectProfileViewItemMembers(ProfileViewItem instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        // Same pattern for a card: the inherited field and the layout-package field both receive
        // the cached EventRelay.
        ProfileViewItemMembersInjector.injectRxBus(instance, rxBus.get());
        return instance;
    }

    private ProgramInfoHeaderCardView injectProgramInfoHeaderCardViewMembers(ProgramInfoHeaderCardView instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private RewardsCardView injectRewardsCardViewMembers(RewardsCardView instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private RewardsSkillCardView injectRewardsSkillCardViewMembers(RewardsSkillCardView instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private SearchHeaderCardView injectSearchHeaderCardViewMembers(SearchHeaderCardView instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private SeasonOptionItemViewHolder injectSeasonOptionItemViewHolderMembers(SeasonOptionItemViewHolder instance) {
        BaseViewHolder_MembersInjector.injectMRxBus(instance, rxBus.get());
        BaseViewHolder_MembersInjector.injectMRSNetworkManager(instance, networkManager.get());
        // As with OptionItemSelectViewHolder, the subclass field receives the same relay already
        // set on the inherited field.
        SeasonOptionItemViewHolderMembersInjector.injectRxBus(instance, rxBus.get());
        return instance;
    }

    private ShowAllRewardsCardView injectShowAllRewardsCardViewMembers(ShowAllRewardsCardView instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private SkillCardView injectSkillCardViewMembers(SkillCardView instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private BaseGridFragment injectGridFragmentMembers(BaseGridFragment instance) {
        BaseGridFragment_MembersInjector.injectMNetworkManager(instance, networkManager.get());
        // Mirrors injectRowsFragmentMembers: first the client, then the preferences, then the
        // event relay.
        BaseGridFragment_MembersInjector.injectMSharedPreference(instance, sharedPreferences.get());
        BaseGridFragment_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private BaseHeaderFragment injectHeaderFragmentMembers(BaseHeaderFragment instance) {
        BaseHeaderFragment_MembersInjector.injectMNetworkManager(instance, networkManager.get());
        BaseHeaderFragment_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private UpNextCardView injectUpNextCardViewMembers(UpNextCardView instance) {
        BaseCard_MembersInjector.injectMRxBus(instance, rxBus.get());
        return instance;
    }

    private UpdateRecommendationsService injectUpdateRecommendationsServiceMembers(UpdateRecommendationsService instance) {
        // RecommendationsServiceInjector takes the VootApiClient for its repository slot and the
        // EventRelay for its tracker slot; neither slot has a provider of its own here.
        RecommendationsServiceInjector.injectRepository(instance, networkManager.get());
        RecommendationsServiceInjector.injectTracker(instance, rxBus.get());
        return instance;
    }
}
