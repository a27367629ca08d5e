/*
 * Keeps app-wide session and UI state in memory for the life of the process: login and
 * subscription flags, deep-link URL and source, content counts, refresh and dialog flags, a
 * click-stream id and two experiment maps. Most values are exposed twice: once as a public
 * property whose JVM accessors are renamed with a Value suffix, and once as explicit @JvmStatic
 * getX/setX functions, so Java callers get static calls and the two pairs never clash. Nothing
 * here persists except two functions that delegate to UserPrefs. Fields start at false, 0, 0.0 or
 * null, except firstRun, which starts true, and clickStreamUuid, which has no value until
 * assigned.
 */
package com.quanoza.tv.vootkids.util

import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.data.responseModel.ebook.EBookDetails

/**
 * A second name for the same object, so state written through ProfileStateUtils is read back
 * through AppState and vice versa.
 */
typealias ProfileStateUtils = AppState

object AppState {
    private var loggedIn: Boolean = false
    private var hasSubscription = false
    /**
     * The JvmName renames are required because Kotlin would otherwise generate
     * getRewardsRefreshPending and setRewardsRefreshPending for this property, clashing with the
     * explicit functions of the same signature declared below. Every renamed property in this
     * object follows the same pattern.
     */
    @get:JvmName("rewardsRefreshPendingValue") @set:JvmName("rewardsRefreshPendingValue")
    var rewardsRefreshPending = false
    @get:JvmName("tabFocusSuppressedValue") @set:JvmName("tabFocusSuppressedValue")
    var tabFocusSuppressed = false
    @get:JvmName("verifiedAgeValue") @set:JvmName("verifiedAgeValue")
    var verifiedAge = false
    private var deepLinkUrl: String? = null
    @get:JvmName("sessionKeyValue") @set:JvmName("sessionKeyValue")
    var sessionKey: String? = null
    private var guestMode = false
    private var fromPlayerSettings = false
    private var networkDisconnected = false
    private var keepStreamQuality = false
    @get:JvmName("homeRowsRefreshPendingValue") @set:JvmName("homeRowsRefreshPendingValue")
    var homeRowsRefreshPending = false
    @get:JvmName("firstRunValue") @set:JvmName("firstRunValue")
    var firstRun = true

    /**
     * Has no default, so reading it before initClickStream or another assignment throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var clickStreamUuid: String
    /**
     * Starts at 0 rather than null, but setRewardLevelPosition accepts null, so readers must
     * handle both 0 and null.
     */
    private var rewardLevelPosition: Int? = 0
    private var darkTheme = false
    @get:JvmName("usageLimitDialogShownValue") @set:JvmName("usageLimitDialogShownValue")
    var usageLimitDialogShown = false
    @get:JvmName("selectedTabLabelValue") @set:JvmName("selectedTabLabelValue")
    var selectedTabLabel: String? = null

    @JvmStatic
    fun setDeepLinkUrl(value: String?) {
        deepLinkUrl = value
    }

    private var offlineMode = false

    @JvmStatic
    fun setDeepLinkSource(value: String?) {
        deepLinkSource = value
    }

    /**
     * Starts at 0, yet setFavouritesCursor accepts null, so readers must handle both 0 and null.
     */
    @get:JvmName("favouritesCursorValue") @set:JvmName("favouritesCursorValue")
    var favouritesCursor: Int? = 0

    /**
     * Creates the map on the first put, and a later put with the same name replaces the earlier
     * value. Nothing in this object sets the map back to null.
     */
    fun putBooleanExperiment(experimentName: String, isEnabled: Boolean) {
        if (boolExperiments == null) {
            boolExperiments = hashMapOf()
        }
        boolExperiments!![experimentName] = isEnabled
    }

    /**
     * Follows the same lazy creation and overwrite rule as putBooleanExperiment, for the integer
     * map.
     */
    fun putIntExperiment(experimentName: String, value: Int) {
        if (intExperiments == null) {
            intExperiments = hashMapOf()
        }
        intExperiments!![experimentName] = value
    }

    @JvmStatic
    fun setUsageLimitDialogShown(value: Boolean) {
        usageLimitDialogShown = value
    }

    /**
     * this will initiate click stream with the provided id
     */
    fun initClickStream(clickStreamUUID: String) {
        // A second call simply replaces the earlier id.
        clickStreamUuid = clickStreamUUID
    }


    /**
     * Separate from usageLimitDialogShown; setting one leaves the other unchanged.
     */
    private var usageLimitsPaused = false

    @JvmStatic
    fun setUsageLimitsPaused(value: Boolean) {
        usageLimitsPaused = value
    }

    @JvmStatic
    fun setOfflineMode(value: Boolean) {
        offlineMode = value
    }

    /**
     * Counts such as this one store any Int given, including negatives, and nothing here clamps or
     * resets them.
     */
    @get:JvmName("searchResultCountValue") @set:JvmName("searchResultCountValue")

    var searchResultCount = 0

    @JvmStatic
    fun setSearchResultCount(value: Int) {
        searchResultCount = value
    }

    @get:JvmName("audioCountValue") @set:JvmName("audioCountValue")

    var audioCount = 0

    @JvmStatic
    fun setAudioCount(value: Int) {
        audioCount = value
    }

    @get:JvmName("profileSwitchedValue") @set:JvmName("profileSwitchedValue")

    var profileSwitched = false

    @get:JvmName("ebookCountValue") @set:JvmName("ebookCountValue")

    var ebookCount = 0

    @JvmStatic
    fun setEbookCount(value: Int) {
        ebookCount = value
    }

    /**
     * Stored exactly as passed to setNetworkSpeed, with no unit conversion; reads 0.0 until first
     * set.
     */
    private var networkSpeed = 0.0

    @JvmStatic
    fun setProfileSwitched(value: Boolean) {
        profileSwitched = value
    }

    @get:JvmName("seriesCountValue") @set:JvmName("seriesCountValue")

    var seriesCount = 0

    @JvmStatic
    fun setSeriesCount(value: Int) {
        seriesCount = value
    }

    /**
     * Holds the reference passed to setEBookDetails, and getEBookDetails returns that same object.
     * Passing null clears it.
     */
    private var eBookDetails: EBookDetails? = null

    @JvmStatic
    fun setEBookDetails(details: EBookDetails?) {
        eBookDetails = details
    }

    /**
     * Has exactly the same effect as setDeepLinkUrl.
     */
    @JvmStatic
    fun resetDeepLinkUrl(value: String?) {
        setDeepLinkUrl(value)
    }


    @JvmStatic
    fun setFavouritesCursor(value: Int?) {
        favouritesCursor = value
    }


    @JvmStatic
    fun setVerifiedAge(value: Boolean) {
        verifiedAge = value
    }

    @JvmStatic
    fun setHasSubscription(value: Boolean) {
        hasSubscription = value
    }

    /**
     * getNetworkDisconnected and isNetworkDisconnected return the same field, but only the first
     * is static for Java callers.
     */
    @JvmStatic
    fun getNetworkDisconnected(): Boolean = networkDisconnected
    fun isNetworkDisconnected(): Boolean = networkDisconnected

    // Stored prefs that ProfileStateUtils callers read without a context
    fun getPreviousProfileName(): String = UserPrefs.getPreviousProfileName(DroozerApplication.getAppContext())
    /**
     * Writes the session id to UserPrefs storage. This is separate from the in-memory sessionKey,
     * which setSessionKey changes without persisting.
     */
    fun setSessionId(value: String?) = UserPrefs.saveSessionId(DroozerApplication.getAppContext(), value)
    // Set while the usage-limit dialog holds the screen; the player does not resume meanwhile
    fun isUsageLimitDialogShown(): Boolean = usageLimitDialogShown

    private var secondaryPlayer = false
    fun setSecondaryPlayer(value: Boolean) {
        secondaryPlayer = value
    }

    @JvmStatic
    fun getTabFocusSuppressed(): Boolean = tabFocusSuppressed

    @JvmStatic
    fun getUsageLimitDialogShown(): Boolean = usageLimitDialogShown

    @JvmStatic
    fun getGuestMode(): Boolean = guestMode

    @JvmStatic
    fun getOfflineMode(): Boolean = offlineMode

    @JvmStatic
    fun getUsageLimitsPaused(): Boolean = usageLimitsPaused

    @JvmStatic
    fun getProfileSwitched(): Boolean = profileSwitched

    @JvmStatic
    fun getFromPlayerSettings(): Boolean = fromPlayerSettings

    @JvmStatic
    fun setFromPlayerSettings(value: Boolean) {
        fromPlayerSettings = value
    }

    @JvmStatic
    fun getDarkTheme(): Boolean = darkTheme

    private var intExperiments: HashMap<String, Int>? = null
    private var boolExperiments: HashMap<String, Boolean>? = null

    @JvmStatic
    fun setKeepStreamQuality(value: Boolean) {
        keepStreamQuality = value
    }

    /**
     * Returns false while no boolean experiment has been stored yet, but null for an unknown name
     * once the map exists. Example: before any put, getBooleanExperiment("x") is false; after
     * putBooleanExperiment("y", true), getBooleanExperiment("x") is null.
     */
    fun getBooleanExperiment(experimentName: String): Boolean? {
        return if (boolExperiments == null)
            false
        else
            boolExperiments!![experimentName]
    }

    @JvmStatic
    fun setOnboardingShown(value: Boolean) {
        onboardingShown = value
    }


    /**
     * Mirrors getBooleanExperiment: it returns 0 while the integer map is absent, and null for an
     * unknown name after the first putIntExperiment.
     */
    fun getIntExperiment(experimentName: String): Int? {
        return if (intExperiments == null)
            0
        else
            intExperiments!![experimentName]
    }

    @JvmStatic
    fun setMovieCount(value: Int) {
        movieCount = value
    }

    private var onboardingShown = false
    @get:JvmName("movieCountValue") @set:JvmName("movieCountValue")
    var movieCount = 0

    @JvmStatic
    fun getSearchResultCount(): Int = searchResultCount

    @JvmStatic
    fun setSessionKey(value: String?) {
        sessionKey = value
    }

    @JvmStatic
    fun getAudioCount(): Int = audioCount

    @JvmStatic
    fun setNetworkSpeed(value: Double) {
        networkSpeed = value
    }

    @JvmStatic
    fun getEbookCount(): Int = ebookCount

    @JvmStatic
    fun setSelectedTabLabel(value: String?) {
        selectedTabLabel = value
    }

    @JvmStatic
    fun getSeriesCount(): Int = seriesCount

    @JvmStatic
    fun setSessionStartMillis(value: Long) {
        sessionStartMillis = value
    }

    @JvmStatic
    fun getEBookDetails(): EBookDetails? = eBookDetails

    /**
     * firstRun is the only flag that starts true; it changes only through this setter or a direct
     * assignment.
     */
    fun setFirstRun(value: Boolean) {
        firstRun = value
    }

    @JvmStatic
    fun getDeepLinkUrl(): String? = deepLinkUrl

    @JvmStatic
    fun setRewardLevelPosition(value: Int?) {
        rewardLevelPosition = value
    }

    @JvmStatic
    fun getDeepLinkSource(): String? = deepLinkSource

    @JvmStatic
    fun setEpisodeCount(value: Int) {
        episodeCount = value
    }

    @JvmStatic
    fun getFavouritesCursor(): Int? = favouritesCursor

    fun setLoggedIn(value: Boolean) {
        loggedIn = value
    }

    @JvmStatic
    fun getVerifiedAge(): Boolean = verifiedAge

    @JvmStatic
    fun getHasSubscription(): Boolean = hasSubscription


    @JvmStatic
    fun getKeepStreamQuality(): Boolean = keepStreamQuality


    @JvmStatic
    fun getOnboardingShown(): Boolean = onboardingShown

    @JvmStatic
    fun getMovieCount(): Int = movieCount

    @JvmStatic
    fun setNetworkDisconnected(value: Boolean) {
        networkDisconnected = value
    }

    @JvmStatic
    fun getSessionKey(): String? = sessionKey

    @JvmStatic
    fun setDarkTheme(value: Boolean) {
        darkTheme = value
    }

    @JvmStatic
    fun getNetworkSpeed(): Double = networkSpeed

    @JvmStatic
    fun setTabFocusSuppressed(value: Boolean) {
        tabFocusSuppressed = value
    }

    @JvmStatic
    fun getSelectedTabLabel(): String? = selectedTabLabel

    /**
     * Returns 0 until setSessionStartMillis is called; the value is stored as given, and no clock
     * is read here.
     */
    @JvmStatic
    fun getSessionStartMillis(): Long = sessionStartMillis

    @get:JvmName("sessionStartMillisValue") @set:JvmName("sessionStartMillisValue")

    var sessionStartMillis = 0L


    fun getFirstRun(): Boolean = firstRun

    @JvmStatic
    fun getRewardLevelPosition(): Int? = rewardLevelPosition


    @get:JvmName("episodeCountValue") @set:JvmName("episodeCountValue")


    var episodeCount = 0

    @JvmStatic
    fun setHomeRowsRefreshPending(value: Boolean) {
        homeRowsRefreshPending = value
    }

    /**
     * Independent of deepLinkUrl: setting or clearing one leaves the other unchanged.
     */
    private var deepLinkSource: String? = null

    @JvmStatic
    fun getEpisodeCount(): Int = episodeCount

    fun getLoggedIn(): Boolean = loggedIn

    @JvmStatic
    fun getHomeRowsRefreshPending(): Boolean = homeRowsRefreshPending

    @JvmStatic
    fun setRewardsRefreshPending(value: Boolean) {
        rewardsRefreshPending = value
    }

    @JvmStatic
    fun getRewardsRefreshPending(): Boolean = rewardsRefreshPending

}
