/*
 * Routes the app's analytics calls to one MixpanelEvents tracker that is created lazily. Before
 * forwarding, many methods normalize nullable arguments: blank strings become "", null flags
 * become false and some null numbers become 0. Most methods keep no state. trackEpubEvent also
 * maps ebook reader event names and actions to tracker calls, and uses the bookOpen flag so that
 * "bookClose" is reported only after an open event. A few methods call MixpanelTracker statically
 * to remove super properties or look up labels, and trackLogoutReason is the one path that reads
 * the tracker field directly instead of using getTracker.
 */
package com.quanoza.tv.vootkids.analytics.events

import android.text.TextUtils
import com.zendanor.readersdk.model.Book
import com.zendanor.readersdk.model.Event
import com.quanoza.tv.vootkids.analytics.MixpanelEvents
import com.quanoza.tv.vootkids.analytics.MixpanelTracker
import com.quanoza.tv.vootkids.analytics.AnalyticsStrings
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.AppUtils
import org.json.JSONException

/**
 * Forwards calls to one shared MixpanelEvents instance. The only state it keeps itself is the
 * bookOpen flag used by ebook events.
 */
object AnalyticsFacade {
    /**
     * Stays null until the first getTracker call creates it; later calls reuse that same instance.
     */
    private var tracker: MixpanelEvents? = null

    // Set when a book open event is reported, so that a following "bookClose" is reported only once
    private var bookOpen = false

    @JvmStatic
    fun trackPrompt(promptType: String, promptCTA: String) {
        getTracker().trackInAppPromptDisplayed(promptType, promptCTA)
    }

    @JvmStatic
    fun trackParentZoneAccessed() {
        getTracker().trackParentZoneAccessed()
    }

    /**
     * Creates the MixpanelEvents instance on first use and returns the stored one on every later
     * call; the cast below relies on the field having just been set when it was null.
     */
    private fun getTracker(): MixpanelEvents {
        if (tracker == null) {
            tracker = MixpanelEvents()
        }
        return tracker as MixpanelEvents
    }

    @JvmStatic
    fun trackFlag(state: Boolean?) {
        getTracker().trackFreemiumState(state)
    }

    @JvmStatic
    fun trackSkillQuestionPresented(Url: String?, text: String?) {
        getTracker().trackSkillQuestionPresented(Url, text)
    }

    @JvmStatic
    fun trackStatus(status: String) {
        getTracker().trackEntitlementStatusCheck(status)
    }

    @JvmStatic
    fun trackTvLaunch() {
        if ("androidTvProduction".contains("aftv") && !AppUtils.isOnSupportedDevice()) {
            getTracker().trackFreemiumAbTest()
        }
    }

    @JvmStatic
    fun trackTermsAccepted() {
        getTracker().trackTermsAccepted()
    }

    @JvmStatic
    fun trackDevContentInfo(section: String?, type: String?, name: String?, where: String?, count: List<String>?) {
        getTracker().trackDevContentInfo(section, type, name, where, count)
    }

    fun trackPreferencesUpdated(value: Float?, favorite: Boolean?) {
        // The value goes through AppHelper.minutesToHours before reporting, so callers pass the
        // raw preference value, not a converted one.
        getTracker().trackPreferencesUpdated(AppHelper.minutesToHours(value), favorite)
    }

    fun trackProfileDeleted(profile: Profile?) {
        getTracker().trackProfileDeleted(profile)
    }

    fun trackProfileUpdated(profile: Profile?, edited: Boolean?) {
        getTracker().trackProfileEdited(profile, edited)
    }

    fun addProfileSuperProperties(response: SwitchProfileResponse?) {
        // A null response is dropped here, while trackProfileSwitched and trackProfileCreated
        // forward a null response unchanged.
        if (response != null) {
            getTracker().addProfileSuperProperties(response)
        }
    }

    fun trackProfileSwitched(response: SwitchProfileResponse?) {
        getTracker().trackProfileSwitched(response)
    }

    fun trackSeek(startTime: Long?, endTime: Long?, rowPosition: Int?, itemPosition: Int?, item: HomeRowItem?, duration: Long?,
                          watchedPercent: Int?, playCount: Int?, downloaded: Boolean?, source: String?, index: Int?, sessionId: String?,
                          watchTime: Long?, playBackItem: PlayBackItem?, offline: Boolean?, screenName: String?) {
        // TextUtils.isEmpty is true for both null and "", so either is sent as ""; any other
        // string, including whitespace, is kept as is.
        val sourceToUse = if (!TextUtils.isEmpty(source)) source else ""
        // downloaded == true turns a null flag into false; startTime, endTime and the other
        // nullable values go through unchanged.
        getTracker().trackScrubComplete(startTime, endTime, rowPosition, itemPosition, item, duration, watchedPercent, playCount,
                downloaded == true, sourceToUse, index, sessionId, watchTime, playBackItem, offline, screenName)
    }

    fun trackSearchAction(name: String?, first: Boolean?, second: Boolean?, third: Boolean?, firstCount: Int?, secondCount: Int?,
                               thirdCount: Int?, fourthCount: Int?, total: Int, position: Int) {
        val nameToUse = if (!TextUtils.isEmpty(name)) name else ""
        // Each null flag becomes false and each null count becomes 0, so firstCount null and
        // secondCount 3 are reported as 0 and 3; total and position are already non-null.
        getTracker().trackSearchAction(nameToUse, first ?: false, second ?: false, third ?: false, firstCount ?: 0,
                secondCount ?: 0, thirdCount ?: 0, fourthCount ?: 0, total, position)
    }

    fun trackSearchExit(name: String?, state: Boolean?, position: Int?) {
        // A null or empty name is sent as ""; state and position stay nullable.
        val nameToUse = if (TextUtils.isEmpty(name)) "" else name
        getTracker().trackSearchExit(nameToUse, state, position)
    }

    fun trackAppAccess() {
        getTracker().trackAppAccess()
    }

    fun trackSeasonSelected(source: String?, name: String?, item: HomeRowItem?, position: Int?, state: Boolean?, type: String?,
                               values: ArrayList<String>?) {
        // All values, including the values list, reach the tracker exactly as given, nulls
        // included.
        getTracker().trackSeasonSelected(source, name, item, position, state, type, values)
    }

    fun trackSession(duration: Long?) {
        // A null duration is reported as 0L.
        getTracker().trackSession(duration ?: 0L)
    }

    fun trackSignInSuccess(id: String?, type: String?, name: String?, success: Boolean) {
        // Each of id, type and name is normalized separately, so id null with type "email" reports
        // "" and "email"; success is passed as is.
        val idToUse = if (TextUtils.isEmpty(id)) "" else id
        val typeToUse = if (TextUtils.isEmpty(type)) "" else type
        val nameToUse = if (TextUtils.isEmpty(name)) "" else name
        getTracker().trackLoginOrRegistration(idToUse, typeToUse, nameToUse, success)
    }

    fun trackSkillCardInteracted(source: String?, name: String?, position: Int?, type: String?, rowPosition: Int?, count: Int?) {
        val sourceToUse = if (!TextUtils.isEmpty(source)) source else ""
        val nameToUse = if (!TextUtils.isEmpty(name)) name else ""
        // Only source and name are normalized; position, type, rowPosition and count stay
        // nullable.
        getTracker().trackSkillCardInteracted(sourceToUse, nameToUse, position, type, rowPosition, count)
    }

    @JvmStatic
    fun trackContentComplaint(id: String?, name: String?) {
        // isNullOrEmpty behaves like TextUtils.isEmpty here: null or "" becomes "".
        val idToUse = if (id.isNullOrEmpty()) "" else id
        val nameToUse = if (name.isNullOrEmpty()) "" else name
        getTracker().trackContentComplaint(idToUse, nameToUse)
    }

    fun trackAccountSettingsChanged(setting: String?) {
        val settingToUse = if (TextUtils.isEmpty(setting)) "" else setting
        getTracker().trackAccountSettingsChanged(settingToUse)
    }

    fun trackBtmSheetSeasonSelected(state: Boolean?, source: String?, name: String?, contentType: Int?, season: String?, item: Any?) {
        val sourceToUse = if (!TextUtils.isEmpty(source)) source else ""
        val nameToUse = if (!TextUtils.isEmpty(name)) name else ""
        // A null contentType falls back to 10 before the label lookup, and a blank label is then
        // sent as "".
        val typeLabel = MixpanelTracker.getContentTypeLabel(contentType ?: 10)
        val typeToUse = if (!TextUtils.isEmpty(typeLabel)) typeLabel else ""
        // The content-type label goes in the tracker's first slot and the normalized source in its
        // second. item is kept only when it is a HomeRowItem, because as? yields null for anything
        // else, and position is always null.
        getTracker().trackSeasonSelectorTapped(typeToUse, sourceToUse, item as? HomeRowItem, null, state)
    }

    fun trackBtmSheetSortingToggled(state: Boolean?, source: String?, name: String?, contentType: Int?, sortOrder: String?, item: Any?,
                                    screenName: String?) {
        val sourceToUse = if (!TextUtils.isEmpty(source)) source else ""
        val nameToUse = if (!TextUtils.isEmpty(name)) name else ""
        val sortOrderToUse = if (!TextUtils.isEmpty(sortOrder)) sortOrder else ""
        val screenNameToUse = if (!TextUtils.isEmpty(screenName)) screenName else ""
        // Same fallback of 10 for a null contentType as in trackBtmSheetSeasonSelected.
        val typeLabel = MixpanelTracker.getContentTypeLabel(contentType ?: 10)
        val typeToUse = if (!TextUtils.isEmpty(typeLabel)) typeLabel else ""
        // Built like trackBtmSheetSeasonSelected's call, with the normalized sort order added as
        // the last argument.
        getTracker().trackSortingToggled(typeToUse, sourceToUse, item as? HomeRowItem, null, state, sortOrderToUse)
    }

    fun trackVideoSkipped(name: String?) {
        getTracker().trackSearchStart()
    }

    fun trackSeasonSelectorTapped(source: String?, name: String?, item: HomeRowItem?, position: Int?, state: Boolean?) {
        getTracker().trackSeasonSelectorTapped(source, name, item, position, state)
    }

    fun trackTileClick(source: String?, name: String?, item: HomeRowItem?, position: Int?, state: Boolean?) {
        getTracker().trackSubscriptionPromptFromItem(source, name, item, position, state)
    }

    fun trackSortingToggled(source: String?, name: String?, item: HomeRowItem?, position: Int?, state: Boolean?, season: String?) {
        getTracker().trackSortingToggled(source, name, item, position, state, season)
    }

    fun trackVideoStart(source: String?, item: HomeRowItem?, autoPlay: Boolean?, position: Int?, duration: Long?, rowPosition: Int?,
                          screenName: String?, downloaded: Boolean?, sessionId: String?, startTime: Long?, playBackItem: PlayBackItem?,
                          offline: Boolean?, previousScreen: String?, contentId: String?) {
        // Beyond source, a null duration is reported as 0L and a null rowPosition as 0.
        val sourceToUse = if (!TextUtils.isEmpty(source)) source else ""
        val mixPanelEvents = getTracker()
        // isTrue is plain true; comparing a Boolean? with it turns null and false into false and
        // keeps only true as true.
        val isTrue = true
        mixPanelEvents.trackVideoStart(sourceToUse, item, autoPlay == isTrue, position, duration ?: 0L, rowPosition ?: 0,
                screenName, downloaded == isTrue, sessionId, startTime, playBackItem, offline, previousScreen, contentId)
    }

    fun trackWatched(item: HomeRowItem?, source: String?, autoPlay: Boolean?, duration: Long?, position: Int?,
                                      startTime: Long?, rowPosition: Int?, downloaded: Boolean?, sessionId: String?, watchTime: Long?,
                                      playBackItem: PlayBackItem?, offline: Boolean?, previousScreen: String?, contentId: String?) {
        val sourceToUse = if (!TextUtils.isEmpty(source)) source else ""
        val mixPanelEvents = getTracker()
        val isTrue = true
        // duration and rowPosition are passed through here, possibly null, unlike
        // trackVideoStart above, which defaults them to 0.
        mixPanelEvents.trackWatched(item, sourceToUse, autoPlay == isTrue, duration, position, startTime, rowPosition,
                downloaded == isTrue, sessionId, watchTime, playBackItem, offline, previousScreen, contentId)
    }

    /**
     * Removes six profile super properties from MixpanelTracker, so events sent afterwards stop
     * carrying the previous profile's values; no event is sent here.
     */
    fun trackProfileFields() {
        MixpanelTracker.unregisterSuperProperty("Profile Name")
        MixpanelTracker.unregisterSuperProperty("ageGroup")
        MixpanelTracker.unregisterSuperProperty("Profile Buddy Icon")
        MixpanelTracker.unregisterSuperProperty("Profile Buddy Icon Color")
        MixpanelTracker.unregisterSuperProperty("Profile Characters Chosen")
        MixpanelTracker.unregisterSuperProperty("Total Number of Profiles")
    }

    /**
     * Removes four subscriber and partner super properties, again without sending any event.
     */
    fun trackSubscriberFields() {
        MixpanelTracker.unregisterSuperProperty("Subscriber Email")
        MixpanelTracker.unregisterSuperProperty("Subscriber Phone")
        MixpanelTracker.unregisterSuperProperty("partnerID")
        MixpanelTracker.unregisterSuperProperty("Partner billing end Date")
    }

    fun trackEvent(event: String) {
        getTracker()?.trackUpSell(event)
    }

    fun trackPreferencesAccessed(duration: Float?, enabled: Boolean?) {
        // Applies the same AppHelper.minutesToHours conversion as trackPreferencesUpdated before
        // forwarding.
        getTracker().trackPreferencesAccessed(AppHelper.minutesToHours(duration), enabled)
    }

    fun trackUsageStatsAccessed(event: Int?, eventName: String?, evuType: Int?, durationVideo: Int?, durationBook: Int?, trackId: Int?, trackType: Int?) {
        val eventNameToUse = if (TextUtils.isEmpty(eventName)) "" else eventName
        // Only eventName is normalized; the six numeric values are forwarded as nullable.
        getTracker().trackUsageStatsAccessed(event, eventNameToUse, evuType, durationVideo, durationBook, trackId, trackType)
    }

    fun trackSubscriptionExpired(duration: String?) {
        val durationToUse = if (TextUtils.isEmpty(duration)) "" else duration
        // The normalized duration string is what trackSimpleEvent receives as its only argument.
        getTracker().trackSimpleEvent(durationToUse)
    }

    fun trackOnboardingStart() {
        getTracker().trackSearchStart()
    }

    fun trackShare(source: String?, name: String?, position: Int?, type: String?, rowPosition: Int?, count: Int?) {
        val sourceToUse = if (!TextUtils.isEmpty(source)) source else ""
        val nameToUse = if (!TextUtils.isEmpty(name)) name else ""
        // Passes source, name, position, type, rowPosition and count in the same order
        // trackSkillCardInteracted uses; only source and name are normalized.
        getTracker().trackSubscriptionPrompt(sourceToUse, nameToUse, position, type, rowPosition, count)
    }

    fun trackSelectCta(source: String?, name: String?, type: String?, position: String?, ctaName: String?) {
        val sourceToUse = if (!TextUtils.isEmpty(source)) source else ""
        val ctaNameToUse = if (!TextUtils.isEmpty(ctaName)) ctaName else ""
        // Only source and ctaName become "" when blank; name, type and position go through
        // unnormalized.
        getTracker().trackCoachCardInteracted(sourceToUse, name, type, position, ctaNameToUse)
    }

    fun trackMediaStart(source: String?, item: HomeRowItem?, screenName: String?, position: Int?, autoPlay: Boolean?,
                                      duration: Long?, rowPosition: Int?, startTime: Long?, playBackItem: PlayBackItem?,
                                      offline: Boolean?, previousScreen: String?, contentId: String?) {
        val screenNameToUse = if (!TextUtils.isEmpty(screenName)) screenName else ""
        // Only screenName is normalized here; source stays nullable, and a null autoPlay becomes
        // false.
        getTracker().trackContentPlaybackAttempted(source, item, screenNameToUse, position, autoPlay == true, duration, rowPosition,
                startTime, playBackItem, offline, previousScreen, contentId)
    }

    fun trackCardClick(source: String?, name: String?, item: HomeRowItem?, position: Int?, state: Boolean?) {
        getTracker().trackContentThumbnailClicked(source, name, item, position, state)
    }

    fun trackLearnVarsPerBook(source: String?, item: HomeRowItem?, screenName: String?, position: Int?, autoPlay: Boolean?,
                              duration: Long?, rowPosition: Int?, startTime: Long?) {
        val screenNameToUse = if (!TextUtils.isEmpty(screenName)) screenName else ""
        // Ebook details are read from AppState at call time, so the event carries whatever details
        // AppState holds at that moment.
        val details = AppState.getEBookDetails()
        getTracker().trackEBookPlaybackAttempted(source, item, screenNameToUse, position, autoPlay == true, duration, rowPosition,
                startTime, details)
    }

    /**
     * Dispatches reader events by eventName, and a null event, a null name or a name with no
     * branch below sends nothing. Some pairs of names share a handler, such as "Book Opened" and
     * "bookOpen", or "addFavorite" and "Favorited". Several reported labels differ from the
     * incoming name; for example, "pageZoomIn" is reported as "zoomIN".
     */
    fun trackEpubEvent(book: Book?, event: Event?, pageNumber: Int, source: String?) {
        if (event != null) {
            val eventName = event.eventName
            if (eventName != null) {
                when (eventName) {
                    "Book Opened" ->
                    {
                        // Both open names set bookOpen before reporting, which enables the
                        // "bookClose" branch further down.
                        bookOpen = true
                        val details = AppState.getEBookDetails()
                        // pageNumber and source are used only by the open and close events; the
                        // other branches pass just book and event.
                        getTracker().trackBookOpened(book, event, pageNumber, details, source)
                    }
                    "bookOpen" ->
                    {
                        bookOpen = true
                        val details = AppState.getEBookDetails()
                        getTracker().trackBookOpened(book, event, pageNumber, details, source)
                    }
                    "scrollComplete" ->
                        getTracker().trackScrollComplete(book, event)
                    "dictionaryUsed" ->
                        getTracker().trackDictionaryUsed(book, event)
                    "narrationON" ->
                        getTracker().trackEbookAction(book, event, "narrationON")
                    "narrationOFF" ->
                        getTracker().trackEbookAction(book, event, "narrationOFF")
                    "wordPronounced" ->
                        getTracker().trackWordPronounced(book, event)
                    "hideControlPanel" ->
                        getTracker().trackEbookAction(book, event, "hideControlPanel")
                    "showControlPanel" ->
                        getTracker().trackEbookAction(book, event, "showContronPanel")
                    "ebook Action" ->
                    {
                        // For "ebook Action", the event's action field picks the handler,
                        // following largely the same mapping as the top-level names; a null or
                        // unlisted action sends nothing.
                        val action = event.action
                        if (action != null) {
                            when (action) {
                                "addFavorite" ->
                                    getTracker().trackEbookAction(book, event, "Favorited")
                                "Favorited" ->
                                    getTracker().trackEbookAction(book, event, "Favorited")
                                "UnFavorited" ->
                                    getTracker().trackEbookAction(book, event, "UnFavorited")
                                "narrationON" ->
                                    getTracker().trackEbookAction(book, event, "narrationON")
                                "narrationOFF" ->
                                    getTracker().trackEbookAction(book, event, "narrationOFF")
                                "showOptionsMenu" ->
                                    getTracker().trackEbookAction(book, event, "showOptionsMenu")
                                "dictionaryUsed" ->
                                    getTracker().trackDictionaryUsed(book, event)
                                "hideControlPanel" ->
                                    getTracker().trackEbookAction(book, event, "hideControlPanel")
                                "hideOptionsMenu" ->
                                    getTracker().trackEbookAction(book, event, "hideOptionsMenu")
                                "showControlPanel" ->
                                    getTracker().trackEbookAction(book, event, "showContronPanel")
                                "pageZoomIn" ->
                                    getTracker().trackEbookAction(book, event, "zoomIN")
                                "pageZoomOut" ->
                                    getTracker().trackEbookAction(book, event, "zoomOUT")
                            }
                        }
                    }
                    "addFavorite" ->
                        getTracker().trackEbookAction(book, event, "Favorited")
                    "Favorited" ->
                        getTracker().trackEbookAction(book, event, "Favorited")
                    "UnFavorited" ->
                        getTracker().trackEbookAction(book, event, "UnFavorited")
                    "bookClose" ->
                        if (bookOpen) {
                            // Runs only while bookOpen is set, and clearing it after reporting
                            // means the sequence bookOpen, bookClose, bookClose yields exactly one
                            // close event.
                            val details = AppState.getEBookDetails()
                            getTracker().trackBookClosed(book, event, pageNumber, details, source)
                            bookOpen = false
                        }
                    "Book Closed" ->
                    {
                        // Unlike "bookClose", this name is reported whether or not bookOpen is
                        // set, and it still clears the flag.
                        val details = AppState.getEBookDetails()
                        getTracker().trackBookClosed(book, event, pageNumber, details, source)
                        bookOpen = false
                    }
                    "showOptionsMenu" ->
                        getTracker().trackEbookAction(book, event, "showOptionsMenu")
                    "hideOptionsMenu" ->
                        getTracker().trackEbookAction(book, event, "hideOptionsMenu")
                    "settingsChanged" ->
                        getTracker().trackBookSettingsChanged(book, event)
                    "pageZoomIn" ->
                        getTracker().trackEbookAction(book, event, "zoomIN")
                    "pageZoomOut" ->
                        getTracker().trackEbookAction(book, event, "zoomOUT")
                    "bookError" ->
                        getTracker().trackBookError(book, event)
                }
            }
        }
    }

    fun trackLearnSectionEntered(section: String?) {
        getTracker().trackLearnSectionEntered(section)
    }

    fun trackUserSession(contentId: String?, contentType: Int?, contentName: String?, source: String?, rowPosition: Int?,
                         itemPosition: Int?, category: String?, subCategory: String?, channelType: String?, position: Int?) {
        // sectionName stays null when source is null. A source equal to
        // AnalyticsStrings.getPlaybackSource() gives "Playback page", and any other source uses
        // the section name resolved from the currently selected tab label.
        val sectionName = source?.let {
            if (it == AnalyticsStrings.getPlaybackSource()) "Playback page"
            else MixpanelTracker.getCurrentSectionName(AppState.getSelectedTabLabel())
        }
        // position is shifted up by one before reporting, so 0 becomes 1, and a null position
        // stays null.
        getTracker().trackSkillPlayback(contentId, contentType, contentName, source, rowPosition, itemPosition, category, subCategory,
                channelType, position?.plus(1), sectionName)
    }

    fun trackLogoutReason(logoutReason: String) {
        // Reads the field without getTracker, so if no other method has created the tracker yet,
        // nothing is sent.
        tracker?.trackUserLoggedOut(logoutReason)
    }

    fun trackSectionNav(category: String?) {
        // Known category keys map to fixed event names, with "play" going through
        // trackLearnSectionEntered instead of trackGenericEvent. Any other non-null category is
        // sent as its own event name, and null sends nothing.
        when (category) {
            "play" -> getTracker().trackLearnSectionEntered(AnalyticsStrings.getPlaySectionEvent())
            "search" -> getTracker().trackGenericEvent("Entered Search Section")
            "watch" -> getTracker().trackGenericEvent("Entered Watch Section")
            "ebook" -> getTracker().trackGenericEvent("Entered Read Section")
            "audio" -> getTracker().trackGenericEvent("Entered Listen Section")
            "settings_id" -> getTracker().trackGenericEvent("Settings Screen Loaded")
            "home" -> getTracker().trackGenericEvent("Entered My Stuff Section")
            else -> if (category != null) {
                getTracker()?.trackGenericEvent(category)
            }
        }
    }

    fun trackProfileCreated(response: SwitchProfileResponse?) {
        getTracker().trackProfileCreated(response)
    }

    fun trackVideoPlayerAction(source: String?, screenName: String?, autoPlay: Boolean?, position: Int?, item: HomeRowItem?, duration: Long?,
                          rowPosition: Int?, offline: Boolean?, playBackItem: PlayBackItem?, downloaded: Boolean?, contentId: String?) {
        val sourceToUse = if (!TextUtils.isEmpty(source)) source else ""
        val screenNameToUse = if (!TextUtils.isEmpty(screenName)) screenName else ""
        // A null rowPosition becomes 0 and a null autoPlay becomes false; offline, downloaded and
        // duration stay nullable.
        getTracker().trackVideoPlayerAction(sourceToUse, screenNameToUse, autoPlay == true, position, item, duration, rowPosition ?: 0,
                offline, playBackItem, downloaded, contentId)
    }

    @Throws(JSONException::class)
    fun trackPlayerError(name: String?, code: Int?, message: String?, url: String?) {
        getTracker().trackPlayerError(name, code, message, url)
    }

    // Coach card "Got it": title, CTA, interaction, entry route, description.
    fun trackCoachCardInteracted(title: String?, cta: String?, interaction: String?, entryRoute: String?, description: String?) {
        getTracker().trackCoachCardInteracted(title, cta, interaction, entryRoute, description)
    }

    // Sticker (isSticker true) or trophy screen shown.
    fun trackStickerScreenLoaded(isSticker: Boolean?, name: String?, description: String?, status: Int?, cta: String?, achieved: Any?, source: String?) {
        // status is converted to its string form before forwarding, so 2 becomes "2" and null
        // stays null; achieved is passed on as Any?.
        getTracker().trackStickerScreenLoaded(isSticker, name, description, status?.toString(), cta, achieved, source)
    }

    // Sticker (isSticker true) or trophy clicked.
    fun trackStickerClicked(isSticker: Boolean?, name: String?, description: String?, status: Int?, cta: String?, achieved: Any?) {
        // Uses the same status conversion as trackStickerScreenLoaded, without a source argument.
        getTracker().trackStickerClicked(isSticker, name, description, status?.toString(), cta, achieved)
    }

    fun trackPageView(menu: String?, trayPosition: Int?, skillTitle: String?, basedOn: String?, levelCount: Int?, subLevelCount: Int?,
                      levelName: String?, clickType: String?, contentId: String?, trayNumber: Int?) {
        // Reuses trackSkillPlayback, the same tracker call trackUserSession makes, with null in
        // the final slot where trackUserSession passes its computed section name.
        getTracker().trackSkillPlayback(menu, trayPosition, skillTitle, basedOn, levelCount, subLevelCount, levelName, clickType, contentId, trayNumber, null)
    }

    // The quiz closed with Back.
    fun trackSkillQuestionCrossed(skillName: String?, question: String?) {
        getTracker().trackSkillQuestionCrossed(skillName, question)
    }

}
