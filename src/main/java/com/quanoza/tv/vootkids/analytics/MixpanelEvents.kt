/*
 * Turns app launch, login, profile, playback, e-book, search, skill and settings activity into
 * named Mixpanel events. Each event carries a freshly built JSONObject whose keys are display
 * labels. Each public track method collects values from its arguments, from preference stores such
 * as UserPrefs, LanguagePrefs and SessionStore, and from the shared builders here. It then hands
 * the object to MixpanelTracker, which queues events, registers super properties and updates the
 * people profile. Card events reuse buildCardProperties, and login and entitlement events reuse
 * buildDefaultProperties. Small add* helpers write source, carousel, tracking, previous-screen and
 * platform keys into an object they are given. Several methods register properties or update the
 * people profile before adding event-only keys, so the order of the puts decides which keys reach
 * which destination.
 */
package com.quanoza.tv.vootkids.analytics

import android.text.TextUtils
import com.android.tvlogin.jio.model.PartnerUtils
import com.zendanor.readersdk.model.Book
import com.zendanor.readersdk.model.Event
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.data.responseModel.datamock.TrackingData
import com.quanoza.tv.vootkids.data.responseModel.ebook.EBookDetails
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse
import com.quanoza.tv.vootkids.session.SessionStore
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.AppUtils
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.DateTimeUtils
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.DeviceUtils
import com.quanoza.tv.vootkids.util.FreemiumUtils
import com.quanoza.tv.vootkids.util.LanguagePrefs
import com.quanoza.tv.vootkids.util.UserPrefs
import com.quanoza.tv.vootkids.n.playback.VideoPlaybackTimer

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.text.DateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Has no fields of its own: every call builds a new JSONObject, and all lasting state lives in
 * MixpanelTracker and the preference stores. Most methods catch only JSONException, which
 * Android's JSONObject.put raises for a null key or a non-finite number. Any other runtime
 * exception from a getter or cast reaches the caller.
 */
@Suppress("DEPRECATION", "unused")
class MixpanelEvents {
    /**
     * This method adds default properties for all events
     */
    private fun buildDefaultProperties(): JSONObject {
        // Serves as the common base for the App Access, login/registration and entitlement events.
        // The same object is returned to the caller, which may add more keys to it after it has
        // already been registered here.
        val properties = JSONObject()
        try {
            // Available Mixpanel Device memory
            properties.put("Available Device Memory", DeviceUtils.getAvailableRamMb())
            // Whenever UserPrefs.isFirstLaunch returns false, the current date string is saved
            // through saveFirstLaunchDate on this call. The stored value then feeds "First App
            // Launch Date" a few steps below.
            if (!UserPrefs.isFirstLaunch(DroozerApplication.getContext())) {
                UserPrefs.saveFirstLaunchDate(DroozerApplication.getContext(), DateTimeUtils.getCurrentDateString())
            }
            // The distinct ID is read through a null-safe chain. When the Mixpanel instance is
            // null or its ID is empty, the key is left out rather than written as an empty string.
            if (!TextUtils.isEmpty(MixpanelTracker.mixpanel?.distinctId)) {
                properties.put("Most Recent ID", MixpanelTracker.mixpanel?.distinctId)
            }
            // Each of these conditional puts maps a null or empty value to "", so the key is
            // always present. TextUtils.isEmpty treats null and "" alike, and each getter is
            // called a second time to fetch the value it just checked.
            properties.put(
                "First App Launch Date",
                if (!TextUtils.isEmpty(UserPrefs.getFirstLaunchDate(DroozerApplication.getContext()))) UserPrefs.getFirstLaunchDate(DroozerApplication.getContext()) else ""
            )
            properties.put("Preferred Language", if (!TextUtils.isEmpty(LanguagePrefs.getPreferredLanguage(DroozerApplication.getContext()))) LanguagePrefs.getPreferredLanguage(DroozerApplication.getContext()) else "")
            properties.put("Network Type", if (!TextUtils.isEmpty(DeviceUtils.getNetworkType())) DeviceUtils.getNetworkType() else "")
            properties.put("Network Speed", AppState.getNetworkSpeed())
            // The Fire TV check runs before the Jio partner test, so a Fire TV device reports
            // "AFTV" here even if the Jio test would also match. addPlatformProperties tests in a
            // different order (Jio, then Tata Sky, then native), so "Platform" and "osType" can
            // disagree on such a device.
            if (AppHelper.isFireTvDevice()) {
                properties.put("Platform", "AFTV")
            } else if (PartnerUtils.isJioTV("androidTv")) {
                properties.put("Platform", "JIOTV")
            } else {
                properties.put("Platform", "AndroidTV")
            }

            // Writes partnerName, appType, osType and launchURL, and for partner builds also
            // partnerID and the billing end date, into this same object. This happens before the
            // people update, so those keys reach the people profile too.
            addPlatformProperties(properties)

            properties.put("DeviceType", "TV")
            properties.put("Total App Sessions", UserPrefs.getTotalSessions(DroozerApplication.getContext()))
            // Total Mixpanel Device memory
            properties.put("Total Device Memory", DeviceUtils.getTotalRamMb())

            // Everything put so far (memory, IDs, launch date, language, network, platform and
            // session count) is sent to the people profile at this point. The first-launch, date,
            // hour, weekday, launch-state and session keys added after this call reach only the
            // super properties and the returned object.
            MixpanelTracker.flush()
            MixpanelTracker.setPeopleProperties(properties)

            // Written as the negation of UserPrefs.isFirstLaunch, so a true result from that call
            // is reported as false here, and the reverse.
            properties.put("First App Launch", !UserPrefs.isFirstLaunch(DroozerApplication.getContext()))
            properties.put("Date", if (!TextUtils.isEmpty(DateTimeUtils.getCurrentDateString())) DateTimeUtils.getCurrentDateString() else "")
            properties.put("Hour of Day", if (!TextUtils.isEmpty(DateTimeUtils.getCurrentHour())) DateTimeUtils.getCurrentHour() else "")
            properties.put("Day of Week", if (!TextUtils.isEmpty(DateTimeUtils.getCurrentDayName())) DateTimeUtils.getCurrentDayName() else "")
            // Reports DroozerApplication.isAppInitialized() as it stands when the event is built.
            properties.put("Launched", DroozerApplication.isAppInitialized())
            // The session ID is refreshed immediately before it is read. "Session ID" therefore
            // holds whatever value refreshSessionId leaves in UserPrefs during this call.
            UserPrefs.refreshSessionId()
            properties.put("Session ID", UserPrefs.getSessionId(DroozerApplication.getContext()))

            // Registers the whole object, including the keys added after the people update, so
            // they travel with later events as well. A JSONException earlier in the block skips
            // both the people update and this registration, and the partly filled object is still
            // returned.
            MixpanelTracker.registerSuperProperties(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return properties
    }

    /**
     * This method adds source property
     */
    private fun addSourceProperty(properties: JSONObject, source: String?, isDeepLinked: Boolean?) {
        // Decides the value of Source. A non-empty explicit source always wins. Otherwise the
        // value is "partner deeplink" only when isDeepLinked is true and UserPrefs reports online,
        // and "" in every other case. For example, source "search" gives "search", while a null
        // source with isDeepLinked true and offline gives "".
        if (!TextUtils.isEmpty(source)) {
            properties.put("Source", source)
        } else {
            if (isDeepLinked == true) {
                if (UserPrefs.isOnline(DroozerApplication.getContext())) {
                    properties.put("Source", "partner deeplink")
                } else {
                    properties.put("Source", "")
                }
            } else {
                properties.put("Source", "")
            }
        }
        // Written in every case. A null isDeepLinked reaches JSONObject.put as a null value, which
        // removes the key, so "playedFromDeeplink" is then absent from the event.
        properties.put("playedFromDeeplink", isDeepLinked)
    }

    /**
     * Collects only the keys of the map, in HashMap iteration order rather than insertion order. A
     * null map yields an empty list instead of failing.
     */
    private fun keysToList(map: HashMap<String, String>?): ArrayList<String> {
        val modList = ArrayList<String>()
        map?.let {
            for (key in map.keys) {
                modList.add(key)
            }
        }
        return modList
    }

    /**
     * building the freemium Properties.
     *
     * @return JSON object
     */
    private fun buildFreemiumProperties(isFreemiumState: Boolean?): JSONObject {
        // A null isFreemiumState reaches put as null and removes the key, so the returned object
        // can be empty.
        val freemiumProperties = JSONObject()
        freemiumProperties.put("Freemium State", isFreemiumState)
        return freemiumProperties
    }

    /**
     * building the interaction Properties.
     *
     * @return JSON object
     */
    private fun buildInteractionProperties(action: String?, cardTitle: String?, countOfLevels: Int?, currentLevel: String?, countOfStickers: Int?, countOfTrophies: Int?): JSONObject {
        // Shared by the subscription-prompt and skill-card events, so both send the same six
        // interaction keys. Null arguments drop their keys, and "Available for Free?" is fixed to
        // false for every caller.
        val interactionProperties = JSONObject()
        interactionProperties.put("Interaction", action)
        interactionProperties.put("Card title", cardTitle)
        interactionProperties.put("Count of levels", countOfLevels)
        interactionProperties.put("Current level", currentLevel)
        interactionProperties.put("Count of stickers achieved", countOfStickers)
        interactionProperties.put("Count of trophies achieved", countOfTrophies)
        interactionProperties.put("Available for Free?", false)
        return interactionProperties
    }

    /**
     * building the Content Card Properties.
     *
     * @return JSON object
     */
    private fun buildCardProperties(contentType: String?, menu: String?, homeRowItem: HomeRowItem?, cardPosition: Int?, isDownloadedPlayback: Boolean?): JSONObject {
        // A null homeRowItem returns an empty object. Callers still send their event, just without
        // any card keys.
        val itemProperties = JSONObject()
        if (homeRowItem != null) {
            try {
                itemProperties.put("Content Type", if (!TextUtils.isEmpty(contentType)) contentType else "")
                itemProperties.put("Menu", menu)
                // For an eBook card in a tray titled exactly "Carousel" (case-sensitive), that
                // title is written as it is. Every other case writes the tray title, falling back
                // to "" when it is null or empty.
                if (!TextUtils.isEmpty(contentType) && contentType?.contains("eBook") == true && homeRowItem.mTray?.title == "Carousel") {
                    itemProperties.put("Tray Title", homeRowItem.mTray?.title)
                } else {
                    itemProperties.put("Tray Title", if (!TextUtils.isEmpty(homeRowItem.mTray?.title)) homeRowItem.mTray?.title else "")
                }
                if (cardPosition != null) {
                    // The caller's position is zero-based, so position 0 is reported as 1 and
                    // position 4 as 5. A null position leaves the key out.
                    itemProperties.put("Position Within the Tray", cardPosition + 1)
                }
                itemProperties.put("Content Title", if (!TextUtils.isEmpty(homeRowItem.title)) homeRowItem.title else "")
                // For content types containing "Shows", the card title itself is reported as the
                // series. Other types use refSeriesTitle, or "" when it is missing.
                if (contentType?.contains("Shows") == true) {
                    itemProperties.put("Content Series", homeRowItem.title)
                } else {
                    itemProperties.put("Content Series", if (!TextUtils.isEmpty(homeRowItem.refSeriesTitle)) homeRowItem.refSeriesTitle else "")
                }
                itemProperties.put("Genre", if (!TextUtils.isEmpty(homeRowItem.genre)) homeRowItem.genre else "")
                itemProperties.put("SBU", if (!TextUtils.isEmpty(homeRowItem.sbu)) homeRowItem.sbu else "")
                // Duration is sent only when it is non-null and non-zero, isDownloadedPlayback is
                // exactly false (null counts as not false), and mediaType is present and differs
                // from ConfigManager's linear type. In every other case the key holds "".
                itemProperties.put("Content Duration", if (homeRowItem.duration != null && homeRowItem.duration != 0L && isDownloadedPlayback == false && homeRowItem.mediaType != null && homeRowItem.mediaType != ConfigManager.getLinearType()) AppUtils.millisToSeconds(homeRowItem.duration) else "")
                // A missing startDate is formatted from 0L rather than omitted. The playback
                // events below drop "Content Upload Date" instead.
                itemProperties.put("Content Upload Date", AppUtils.formatTimestamp(if (homeRowItem.startDate != null) homeRowItem.startDate!! else 0L))
                itemProperties.put("Media ID", if (homeRowItem.mId != null) homeRowItem.mId else "")
                // A null tray or tray number reaches put as null and removes the key.
                itemProperties.put("Tray Number", homeRowItem.mTray?.trayNumber)
                addTrackingProperty(homeRowItem.trackingData, itemProperties)
                // The free flag is the inverse of isPremium on the card.
                itemProperties.put("Available for Free?", !homeRowItem.isPremium)
                // Runs only for trays whose content type contains "recommendation". The series
                // title is merged into the people list "Profile RE Discovered Shows", where union
                // adds only values not already in the list. With no Mixpanel instance, the
                // null-safe chain does nothing.
                if (!TextUtils.isEmpty(homeRowItem.mTray?.trayContentType) && homeRowItem.mTray?.trayContentType?.contains("recommendation") == true) {
                    MixpanelTracker.mixpanel?.people?.union("Profile RE Discovered Shows", JSONArray().put(homeRowItem.refSeriesTitle))
                    DebugLog.logDebug(TAG, "Profile RE Discovered Shows" + homeRowItem.refSeriesTitle)
                }
                // Source and playedFromDeeplink are written only for items carrying a non-empty
                // deepLinkSource, so other cards send neither key.
                if (!TextUtils.isEmpty(homeRowItem.deepLinkSource)) {
                    addSourceProperty(itemProperties, homeRowItem.deepLinkSource, homeRowItem.isDeepLinked)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return itemProperties
    }

    /**
     * This event is generated when the user does any action on the player screen. Whenever the action is on Video player then content type should be “Video”. Whenever
     * the action is on Audio player then content type should be “Audio”.
     */
    fun trackVideoPlayerAction(action: String?, menu: String?, isDownloadedPlayback: Boolean?, cardPosition: Int?, homeRowItem: HomeRowItem?, playheadPosition: Long?, playheadPositionPercent: Int?, isVideoContent: Boolean?, playBackItem: PlayBackItem?, isLiveStream: Boolean?, source: String?) {
        // Nothing is sent when homeRowItem is null. The Action key written first is discarded
        // along with the rest of the object.
        DebugLog.logDebug(TAG, "Video Player Action - event triggered")
        val properties = JSONObject()
        try {
            properties.put("Action", action)
            if (homeRowItem != null) {
                // Only an explicit true marks video, so a null isVideoContent is reported as
                // "Audio".
                if (isVideoContent == true) {
                    properties.put("Content Type", "Video")
                } else {
                    properties.put("Content Type", "Audio")
                }
                properties.put("Downloaded Playback?", isDownloadedPlayback)
                properties.put("Menu", menu)
                // Tray fields come from homeRowItem. Title, series, genre, SBU, upload date and
                // media ID come from playBackItem, so a null playBackItem leaves those as "", or
                // absent in the case of the upload date.
                properties.put(
                    "Tray Title",
                    if (!TextUtils.isEmpty(homeRowItem.mTray?.title)) homeRowItem.mTray?.title else ""
                )
                if (cardPosition != null) {
                    properties.put("Position Within the Tray", cardPosition + 1)
                }
                properties.put("Content Title", if (!TextUtils.isEmpty(playBackItem?.title)) playBackItem?.title else "")
                properties.put("Content Series", if (!TextUtils.isEmpty(playBackItem?.refSeriesTitle)) playBackItem?.refSeriesTitle else "")
                properties.put("Genre", if (!TextUtils.isEmpty(playBackItem?.genre)) playBackItem?.genre else "")
                properties.put("SBU", if (!TextUtils.isEmpty(playBackItem?.sbu)) playBackItem?.sbu else "")
                // The duration is sent only when it is present and isLiveStream is exactly false.
                // Live streams and a null flag both give "".
                properties.put("Content Duration", if (homeRowItem.duration != null && isLiveStream == false) AppUtils.millisToSeconds(homeRowItem.duration) else "")
                // A null playBackItem or start date puts null, which removes "Content Upload Date"
                // from the event.
                properties.put("Content Upload Date", if (playBackItem != null && playBackItem.startDate != null) AppUtils.formatTimestamp(playBackItem.startDate!!) else null)
                properties.put("Playhead Position (sec)", playheadPosition)
                properties.put("Playhead Position %", playheadPositionPercent)
                properties.put("Media ID", if (playBackItem?.mId != null) playBackItem.mId else "")
                // Reads homeRowItem.mTrayNumber here, while buildCardProperties and
                // trackVideoStart read the tray number from mTray.
                properties.put("Tray Number", homeRowItem.mTrayNumber)
                properties.put("Available for Free?", !homeRowItem.isPremium)

                // Applies the Source precedence described in addSourceProperty, using the item's
                // own deep-link flag.
                addSourceProperty(properties, source, homeRowItem.isDeepLinked)

                // Follows the pattern used by most events here: MixpanelTracker.flush is called
                // before the new event is passed to trackEvent.
                MixpanelTracker.flush()
                MixpanelTracker.trackEvent("Player Action", properties)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * This event is generated when a player error occurs.
     */
    @Throws(JSONException::class)
    fun trackPlayerError(errorDescription: String?, errorCode: Int?, mediaID: String?, deepLinkSource: String?) {
        DebugLog.logDebug(TAG, "ParentZone Accessed - event triggered")
        val properties = JSONObject()
        // No try block here, and the method declares JSONException. A failing put therefore
        // propagates to the caller instead of being printed.
        properties.put("Error Description", errorDescription)
        properties.put("Error Code", errorCode)
        properties.put("Media ID", mediaID)

        addSourceProperty(properties, deepLinkSource, TextUtils.isEmpty(deepLinkSource))

        MixpanelTracker.flush()
        MixpanelTracker.trackEvent("Player Error", properties)
    }

    /**
     * This event is generated when the preferences are updated.
     */
    fun trackPreferencesUpdated(preferencescreenTimeLimits: Float?, preferencescreenLimitsOn: Boolean?) {
        DebugLog.logDebug(TAG, "Preferences Updated - event triggered")
        val properties = JSONObject()
        try {
            // A null limit or flag removes its key. The key "Daily Usage Limits ON? ", trailing
            // space included, matches the one written by trackPreferencesAccessed and
            // addProfileSuperProperties, so all three refer to the same property.
            properties.put("Daily Usage Time Limit", preferencescreenTimeLimits)
            properties.put("Daily Usage Limits ON? ", preferencescreenLimitsOn)

            // Both values become super properties and people properties before the event is sent.
            // Later events carry the latest limit until trackPreferencesAccessed unregisters
            // "Daily Usage Time Limit".
            MixpanelTracker.registerSuperProperties(properties)
            MixpanelTracker.flush()
            MixpanelTracker.setPeopleProperties(properties)
            MixpanelTracker.trackEvent("Preferences Updated", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * This event is generated when the profile is deleted.
     */
    fun trackProfileDeleted(profile: Profile?) {
        DebugLog.logDebug(TAG, "Profile deleted - event triggered")
        val properties = JSONObject()
        // A null profile sends nothing and touches no super property.
        if (profile != null) {
            try {
                properties.put("Deleted Profile ID", if (!TextUtils.isEmpty(profile.id)) profile.id else "")
                properties.put("Deleted Profile Name", if (!TextUtils.isEmpty(profile.name)) profile.name else "")
                properties.put("Deleted Profile DoB", if (!TextUtils.isEmpty(profile.dob)) profile.dob else "")
                properties.put("Deleted Profile Buddy Icon", if (!TextUtils.isEmpty(profile.buddy?.icon)) profile.buddy?.icon else "")
                properties.put("Deleted Profile Buddy Icon Color", if (!TextUtils.isEmpty(profile.buddy?.color)) profile.buddy?.color else "")
                // Characters are reported only when the profile also has a buddy. The list is
                // joined by printing it as an array and stripping the brackets, so ["Tom", "Ben"]
                // becomes "Tom, Ben". An empty list gives "".
                properties.put(
                    "Deleted Profile Characters Chosen", if (profile.buddy != null && profile.preferences?.characters != null) {
                        val list = ArrayList<String>()
                        list.addAll(profile.preferences?.characters as ArrayList<String>)
                        if (list.size != 0) list.toTypedArray().contentToString().replace("[", "").replace("]", "") else ""
                    } else ""
                )
                // Stores the profile count read from UserPrefs at this moment as a string super
                // property. Whether that count already reflects the deletion depends on when
                // UserPrefs is updated by its callers.
                MixpanelTracker.registerSuperProperty("Total Number of Profiles", UserPrefs.getProfileCount(DroozerApplication.getContext()).toString())
                // The stored current profile ID is compared with contains, which is a substring
                // test, so stored "1234" also matches a deleted ID "23". On a match, every
                // profile-scoped super property is removed so that later events stop carrying the
                // deleted profile's details.
                if (!TextUtils.isEmpty(UserPrefs.getProfileId(DroozerApplication.getContext())) && UserPrefs.getProfileId(DroozerApplication.getContext())!!.contains(profile.id!!)) {
                    DebugLog.logDebug(TAG, "Profile deleted - Current profile super properties cleared.")
                    MixpanelTracker.unregisterSuperProperty("Profile Name")
                    MixpanelTracker.unregisterSuperProperty("Switched Profile")
                    MixpanelTracker.unregisterSuperProperty("profile id")
                    MixpanelTracker.unregisterSuperProperty("ageGroup")
                    MixpanelTracker.unregisterSuperProperty("Profile Buddy Icon")
                    MixpanelTracker.unregisterSuperProperty("Profile Buddy Icon Color")
                    MixpanelTracker.unregisterSuperProperty("Profile Characters Chosen")
                }
                // The event is queued without a preceding flush, unlike most events in this class.
                MixpanelTracker.trackEvent("Profile Deleted", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This event is generated when the profile is edited.
     */
    fun trackProfileEdited(profile: Profile?, editProfile: Boolean?) {
        DebugLog.logDebug(TAG, "New Profile Edited - event triggered")
        val properties = JSONObject()
        // A null profile sends nothing; otherwise every string field falls back to "" when null or
        // empty.
        if (profile != null) {
            try {
                properties.put("profile id", if (!TextUtils.isEmpty(profile.id)) profile.id else "")
                properties.put("Profile Name", if (!TextUtils.isEmpty(profile.name)) profile.name else "")
                // getAgeGroupLabel is called twice. A null or empty label is written as "".
                properties.put("ageGroup", if (!TextUtils.isEmpty(AppUtils.getAgeGroupLabel(profile.ageGroupId))) AppUtils.getAgeGroupLabel(profile.ageGroupId) else "")
                properties.put("Profile Buddy Icon", if (!TextUtils.isEmpty(profile.buddy?.icon)) profile.buddy?.icon else "")
                properties.put("Profile Buddy Icon Color", if (!TextUtils.isEmpty(profile.buddy?.color)) profile.buddy?.color else "")
                // Unlike the delete and switch events, characters here do not require a buddy. A
                // null or empty list gives "", and otherwise the names are joined as "Tom, Ben".
                properties.put(
                    "Profile Characters Chosen",
                    if (profile.preferences?.characters == null || (profile.preferences?.characters != null && profile.preferences?.characters!!.isEmpty())) "" else {
                        val list = ArrayList<String>()
                        list.addAll(profile.preferences?.characters as ArrayList<String>)
                        list.toTypedArray().contentToString().replace("[", "").replace("]", "")
                    }
                )
                // Put as a number here, while trackProfileDeleted and trackProfileCreated register
                // the count as a string super property.
                properties.put("Total Number of Profiles", UserPrefs.getProfileCount(DroozerApplication.getContext()))

                // Registered and sent to the people profile before "Fields Edited" is added, so
                // that key appears only on the event.
                MixpanelTracker.registerSuperProperties(properties)
                MixpanelTracker.flush()
                MixpanelTracker.setPeopleProperties(properties)
                if (editProfile!!) {
                    // The edited field names are the keys of UserPrefs.mediaIdCache, joined by
                    // MixpanelTracker.listToString. When editProfile is false, an empty string is
                    // sent instead.
                    properties.put("Fields Edited", MixpanelTracker.listToString(keysToList(UserPrefs.mediaIdCache)))
                } else {
                    properties.put("Fields Edited", "")
                }
                MixpanelTracker.trackEvent("Profile Edited", properties)
                // The cache is cleared only after the event has been handed to the tracker, so the
                // next edit starts with an empty set of field names.
                if (UserPrefs.mediaIdCache != null) UserPrefs.mediaIdCache?.clear()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This event is generated when the profile is switched.
     */
    fun trackProfileSwitched(switchProfileResponse: SwitchProfileResponse?) {
        DebugLog.logDebug(TAG, "ProfileSwitched - event triggered")
        val properties = JSONObject()
        // A null response sends nothing.
        if (switchProfileResponse != null) {
            try {
                properties.put("profile id", if (!TextUtils.isEmpty(switchProfileResponse.id)) switchProfileResponse.id else "")
                properties.put("Switched Profile", if (!TextUtils.isEmpty(switchProfileResponse.name)) switchProfileResponse.name else "")
                // The elvis operator binds to the else branch. A null ageGroupId puts null and
                // removes "ageGroup", while a non-null ID whose label lookup returns null writes
                // "".
                properties.put("ageGroup", if (switchProfileResponse.ageGroupId == null) null else AppUtils.getAgeGroupLabel(switchProfileResponse.ageGroupId) ?: "")
                properties.put("Profile Buddy Icon", if (switchProfileResponse.buddy != null && !TextUtils.isEmpty(switchProfileResponse.buddy?.icon)) switchProfileResponse.buddy?.icon else "")
                properties.put("Profile Buddy Icon Color", if (switchProfileResponse.buddy != null && !TextUtils.isEmpty(switchProfileResponse.buddy?.color)) switchProfileResponse.buddy?.color else "")
                // Characters require both a buddy and a non-null list. An empty list gives "", and
                // otherwise the names are joined with ", ".
                properties.put(
                    "Profile Characters Chosen", if (switchProfileResponse.buddy != null && switchProfileResponse.preferences?.characters != null) {
                        val list = ArrayList<String>()
                        list.addAll(switchProfileResponse.preferences?.characters as ArrayList<String>)
                        if (list.size != 0) list.toTypedArray().contentToString().replace("[", "").replace("]", "") else ""
                    } else ""
                )
                properties.put("Total Number of Profiles", UserPrefs.getProfileCount(DroozerApplication.getContext()))
                // Reads the previous profile name stored in UserPrefs, or writes "" when none is
                // stored.
                if (UserPrefs.getPreviousProfileName(DroozerApplication.getContext()) != null) properties.put("Previous Profile", UserPrefs.getPreviousProfileName(DroozerApplication.getContext())) else properties.put("Previous Profile", "")
                // Every key, including "Switched Profile" and "Previous Profile", becomes a super
                // property and a people property as well as an event property.
                MixpanelTracker.registerSuperProperties(properties)
                MixpanelTracker.flush()
                MixpanelTracker.setPeopleProperties(properties)
                MixpanelTracker.trackEvent("Switched Profile", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends no event. It only passes the freemium flag to MixpanelTracker.registerProperties and
     * sets it on the people profile, and a null flag yields an empty object.
     */
    fun trackFreemiumState(isFreemiumState: Boolean?) {
        try {
            val properties = buildFreemiumProperties(isFreemiumState)
            MixpanelTracker.registerProperties(properties)
            MixpanelTracker.setPeopleProperties(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * This event is triggered when a user scrolls through pages of an ebook.
     */
    fun trackScrollComplete(book: Book?, event: Event?) {
        DebugLog.logDebug(TAG, "scrollComplete - event triggered")
        val properties = JSONObject()
        // Both book and event are required. If either is missing, nothing is sent.
        if (book != null && event != null) {
            try {
                // Null counters from the reader event become "" so the keys are always present.
                // Book strings fall back to "" when null or empty.
                properties.put("Number of pages scrolled", if (event.numberOfPagesScrolled != null) event.numberOfPagesScrolled else "")
                properties.put("Last Page", if (event.lastPage != null) event.lastPage else "")
                properties.put("Time Spent in Scrolling (sec)", if (event.timeSpentInScrolling != null) event.timeSpentInScrolling else "")
                properties.put("Book Title", if (!TextUtils.isEmpty(book.bookTitle)) book.bookTitle else "")
                properties.put("Book Author", if (!TextUtils.isEmpty(book.authorName)) book.authorName else "")
                properties.put("Book Level", if (!TextUtils.isEmpty(book.bookLevel)) book.bookLevel else "")
                properties.put("Read Time", if (!TextUtils.isEmpty(book.readTime)) book.readTime else "")
                properties.put("Narrator", if (!TextUtils.isEmpty(book.narrator)) book.narrator else "")
                properties.put("Media ID", if (book.bookId != null) book.bookId else "")
                // The narration flag is copied directly from the book without a default.
                properties.put("Narration Available?", book.isNarrationAvailable)

                MixpanelTracker.flush()
                MixpanelTracker.trackEvent("scrollComplete", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This event is triggered when a user scrubs through a video or audio stream.
     */
    fun trackScrubComplete(
        scrubStartPositionSec: Long?, scrubEndPositionSec: Long?, scrubStartPositionPercent: Int?, scrubEndPositionPercent: Int?, homeRowItem: HomeRowItem?, playheadPositionSec: Long?,
        playheadPositionPercent: Int?,
        scrubbedPercent: Int?,
        downloadedPlayback: Boolean?, menu: String?,
        cardPosition: Int?,
        language: String?,
        duration: Long?, playBackItem: PlayBackItem?,
        contentTypeVideo: Boolean?,
        source: String?
    ) {
        DebugLog.logDebug(TAG, "scrub Complete - event triggered")
        val properties = JSONObject()
        try {
            // Start and end positions, in seconds and percent, are sent exactly as the caller
            // computed them. A null value removes its key.
            properties.put("scrubStart Position (sec)", scrubStartPositionSec)
            properties.put("scrubEnd Position (sec)", scrubEndPositionSec)
            properties.put("scrubStart Position %", scrubStartPositionPercent)
            properties.put("scrubEnd Position %", scrubEndPositionPercent)
            properties.put("Scrubbed %", scrubbedPercent)
            // Only an explicit true marks video; a null flag reports "Audio".
            if (contentTypeVideo == true) {
                properties.put("Content Type", "Video")
            } else {
                properties.put("Content Type", "Audio")
            }
            properties.put("Downloaded Playback?", downloadedPlayback)
            properties.put("Menu", menu)
            // homeRowItem may be null here. Tray title and tray number then fall back to "" and to
            // a removed key respectively.
            properties.put("Tray Title", if (!TextUtils.isEmpty(homeRowItem?.mTray?.title)) homeRowItem?.mTray?.title else "")
            if (cardPosition != null) {
                properties.put("Position Within the Tray", cardPosition + 1)
            }
            properties.put("Content Title", if (!TextUtils.isEmpty(playBackItem?.title)) playBackItem?.title else "")
            properties.put("Content Series", if (!TextUtils.isEmpty(playBackItem?.refSeriesTitle)) playBackItem?.refSeriesTitle else "")
            properties.put("Genre", if (!TextUtils.isEmpty(playBackItem?.genre)) playBackItem?.genre else "")
            properties.put("SBU", if (!TextUtils.isEmpty(playBackItem?.sbu)) playBackItem?.sbu else "")
            properties.put("Playback language", language)
            // The caller's duration goes through AppUtils.millisToSeconds. A null duration writes
            // "", and unlike the other playback events there is no live-stream check here.
            properties.put("Content Duration", if (duration != null) AppUtils.millisToSeconds(duration) else "")
            // A missing start date writes "" here, while trackVideoStart and trackWatched remove
            // the key instead.
            properties.put("Content Upload Date", if (playBackItem?.startDate != null) AppUtils.formatTimestamp(playBackItem.startDate!!) else "")
            properties.put("Playhead Position (sec)", playheadPositionSec)
            properties.put("Playhead Position %", playheadPositionPercent)
            properties.put("Media ID", if (playBackItem?.mId != null) playBackItem.mId else "")
            properties.put("Tray Number", homeRowItem?.mTrayNumber)
            properties.put("Available for Free?", !(homeRowItem?.isPremium!!))
            addSourceProperty(properties, source, homeRowItem.isDeepLinked)

            MixpanelTracker.flush()
            MixpanelTracker.trackEvent("scrubComplete", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * This event is generated when a search action is performed.
     */
    fun trackSearchAction(searchedText: String?, clickedOnVoice: Boolean?, clickedOnPopularSearches: Boolean?, clickedOnRecentSearches: Boolean?, videoContentCount: Int?, bookContentCount: Int?, audioContentCount: Int?, allContentCount: Int?, characterCount: Int?, movieCount: Int?) {
        DebugLog.logDebug(TAG, "Search Action - event triggered")
        val properties = JSONObject()
        try {
            // Each count is sent as given, and a null count removes its key. "Number of ALL Search
            // Results" is the caller's allContentCount, not a sum of the other counts.
            properties.put("Search String", searchedText)
            properties.put("Voice Search?", clickedOnVoice)
            properties.put("Clicked on Popular Searches?", clickedOnPopularSearches)
            properties.put("Clicked on Recent Searches?", clickedOnRecentSearches)
            properties.put("Number of Video Search Results", videoContentCount)
            properties.put("Number of Book Search Results", bookContentCount)
            properties.put("Number of Audio Search Results", audioContentCount)
            properties.put("Number of Character Search Results", characterCount)
            properties.put("Number of Movie Search Results", movieCount)
            properties.put("Number of ALL Search Results", allContentCount)
            MixpanelTracker.flush()
            MixpanelTracker.trackEvent("Search Action", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * This event is generated when a user does any action on the season selector..
     */
    fun trackSeasonSelected(contentType: String?, menu: String?, homeRowItem: HomeRowItem?, cardPosition: Int?, isDownloadedPlayback: Boolean?, seasonSelectedName: String?, seasonNumberList: ArrayList<String>?) {
        DebugLog.logDebug(TAG, "tapOnSeasonSelector - event triggered")
        // Starts from the shared card properties, so this event carries the same card keys as
        // Content Thumbnail Clicked. The puts that follow sit outside any try block.
        val properties: JSONObject = buildCardProperties(contentType, menu, homeRowItem, cardPosition, isDownloadedPlayback)
        properties.put("'Season Selected'", seasonSelectedName)
        // The available season numbers are joined into one value by MixpanelTracker.listToString.
        properties.put("Seasons Available", MixpanelTracker.listToString(seasonNumberList))
        MixpanelTracker.trackEvent("Season Selected", properties)
    }

    /**
     * This event is generated when the user clicks on content complaints.
     */
    fun trackContentComplaint(url: String, text: String) {
        // Any JSONException is swallowed without a log, so a failed put drops the event silently.
        try {
            val properties = JSONObject()
            properties.put("ContentComplaintURL", url)
            properties.put("ContentComplaintText", text)
            MixpanelTracker.trackEvent("clickedContentComplaints", properties)
        } catch (ignored: JSONException) {
        }
    }

    /**
     * Sends the interaction keys under the event name "Subscription Prompt displayed ", trailing
     * space included. trackSubscriptionPromptFromItem uses the same name, so prompts from both
     * sources land on one event.
     */
    fun trackSubscriptionPrompt(action: String?, cardTitle: String?, countOfLevels: Int?, currentLevel: String?, countOfStickers: Int?, countOfTrophies: Int?) {
        try {
            val properties: JSONObject = buildInteractionProperties(action, cardTitle, countOfLevels, currentLevel, countOfStickers, countOfTrophies)

            MixpanelTracker.flush()
            MixpanelTracker.trackEvent("Subscription Prompt displayed ", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * This event is generated when a user interacts with any of the coach cards
     */
    fun trackCoachCardInteracted(cardTitle: String?, cardCTA: String?, interaction: String?, coachCardEntryRoute: String?, coachCardDescription: String?) {
        DebugLog.logDebug(TAG, "Coach Card Interacted - event triggered")
        val properties = JSONObject()
        try {
            // The five caller values are sent as given, and nulls remove their keys.
            properties.put("Card title", cardTitle)
            properties.put("Card CTA", cardCTA)
            properties.put("Interaction", interaction)
            properties.put("Coach card entry route", coachCardEntryRoute)
            properties.put("Coach card description", coachCardDescription)
            MixpanelTracker.flush()
            MixpanelTracker.trackEvent("Coach card interacted", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * This event is triggered when the user enters Learn section
     */
    fun trackLearnSectionEntered(entryRoute: String?) {
        DebugLog.logDebug(TAG, "Entered Learn Section - event triggered")
        val properties = JSONObject()
        try {
            // The only property is the entry route, sent as given.
            properties.put("Entry route", entryRoute)
            MixpanelTracker.flush()
            MixpanelTracker.trackEvent("Entered Learn Section", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackEntitlementStatusCheck(entitlementStatusCurrentActionReturns: String) {
        val superProperties = JSONObject()
        // buildDefaultProperties has already registered super properties and updated the people
        // profile. The two entitlement keys added next are then registered and set again together
        // with all the defaults.
        val defaultProperties = buildDefaultProperties()
        try {
            defaultProperties.put("entitlementStatus", entitlementStatusCurrentActionReturns)
            // "User State" is the code that MixpanelTracker.subscriptionStatusCode derives from
            // the raw status. The raw status itself is kept under "entitlementStatus".
            defaultProperties.put("User State", MixpanelTracker.subscriptionStatusCode(entitlementStatusCurrentActionReturns))
            MixpanelTracker.registerSuperProperties(defaultProperties)
            MixpanelTracker.flush()
            MixpanelTracker.setPeopleProperties(defaultProperties)
            MixpanelTracker.trackEvent("entitlementStatusCheck", defaultProperties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Registers which freemium A/B variant this device is in.
     */
    fun trackFreemiumAbTest() {
        val properties = JSONObject()
        // FreemiumUtils.isFreemiumEnabled() returning true gives "Variant", and false gives
        // "Original". The value is registered and set on people without sending any event.
        properties.put("AB_TV_Freemium", if (FreemiumUtils.isFreemiumEnabled()) "Variant" else "Original")
        MixpanelTracker.registerProperties(properties)
        MixpanelTracker.setPeopleProperties(properties)
    }

    fun trackUserLoggedOut(logoutReson: String) {
        try {
            val mixpanelTrackerParams = JSONObject()
            // The reason is the only property, and a JSONException here drops the event silently.
            mixpanelTrackerParams.put("logoutReason", logoutReson)
            MixpanelTracker.trackEvent("User Logged Out", mixpanelTrackerParams)
        } catch (ignored: JSONException) {
        }
    }

    fun trackGenericEvent(eventName: String?) {
        try {
            // Sends an event with an empty property object, so only registered super properties
            // accompany it. Every Exception is swallowed, including one raised for a null event
            // name.
            DebugLog.logDebug(TAG, "$eventName - event triggered")
            val properties = JSONObject()
            MixpanelTracker.flush()
            MixpanelTracker.trackEvent(eventName, properties)
        } catch (ignore: Exception) {
        }
    }

    fun trackDevContentInfo(mediaId: String?, mediaUrl: String?, mediaFormatCode: String?, errorCode: String?, assetType: List<String?>?) {
        try {
            val devLogs = JSONObject()
            devLogs.put("Media ID", mediaId)
            devLogs.put("Media Url", mediaUrl)
            devLogs.put("Media Format", mediaFormatCode)
            devLogs.put("Error Code", errorCode)
            // User State here is read straight from UserPrefs.getUserSubscription, without the
            // subscriptionStatusCode mapping used by trackEntitlementStatusCheck.
            devLogs.put("User State", UserPrefs.getUserSubscription(DroozerApplication.getContext()))
            devLogs.put("assetType", assetType)
            MixpanelTracker.trackEvent("dev_log_content_info", devLogs)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * This method adds Profile Super Properties.
     */
    fun addProfileSuperProperties(switchProfile: SwitchProfileResponse?) {
        DebugLog.logDebug(TAG, "send Profile SuperProperties- event triggered")
        val properties = JSONObject()
        // A null response changes nothing.
        if (switchProfile != null) {
            try {
                // The profile-scoped super properties are removed first, so a key missing from the
                // new profile cannot keep the previous profile's value. "Switched Profile" is not
                // among the keys removed here.
                MixpanelTracker.unregisterSuperProperty("Profile Name")
                MixpanelTracker.unregisterSuperProperty("profile id")
                MixpanelTracker.unregisterSuperProperty("ageGroup")
                MixpanelTracker.unregisterSuperProperty("Profile Buddy Icon")
                MixpanelTracker.unregisterSuperProperty("Profile Buddy Icon Color")
                MixpanelTracker.unregisterSuperProperty("Profile Characters Chosen")
                MixpanelTracker.unregisterSuperProperty("Total Number of Profiles")
                properties.put("profile id", if (!TextUtils.isEmpty(switchProfile.id)) switchProfile.id else "")
                properties.put("Profile Name", if (!TextUtils.isEmpty(switchProfile.name)) switchProfile.name else "")
                // A null ageGroupId writes "" here. The switch and create events instead drop the
                // key.
                properties.put("ageGroup", if (switchProfile.ageGroupId == null) "" else AppUtils.getAgeGroupLabel(switchProfile.ageGroupId))
                properties.put("Profile Buddy Icon", if (switchProfile.buddy != null && !TextUtils.isEmpty(switchProfile.buddy?.icon)) switchProfile.buddy?.icon else "")
                properties.put("Profile Buddy Icon Color", if (switchProfile.buddy != null && !TextUtils.isEmpty(switchProfile.buddy?.color)) switchProfile.buddy?.color else "")
                properties.put(
                    "Profile Characters Chosen", if (switchProfile.buddy != null && switchProfile.preferences?.characters != null) {
                        if (switchProfile.preferences?.characters?.size == 0) ""
                        else {
                            val list = ArrayList<String>()
                            list.addAll(switchProfile.preferences?.characters as ArrayList<String>)
                            list.toTypedArray().contentToString().replace("[", "").replace("]", "")
                        }
                    } else ""
                )
                properties.put("Total Number of Profiles", UserPrefs.getProfileCount(DroozerApplication.getContext()))
                // Updating daily limit time
                var log_timespend = false
                // Daily usage keys are added only when the status is exactly true, so false or
                // null leaves both out of this object. The limit passes through
                // AppHelper.minutesToHours before it is written.
                if (switchProfile.preferences?.dailyUsage?.status == true) log_timespend = true
                if (log_timespend) {
                    properties.put("Daily Usage Time Limit", AppHelper.minutesToHours(switchProfile.preferences?.dailyUsage?.limit))
                    properties.put("Daily Usage Limits ON? ", switchProfile.preferences?.dailyUsage?.status!!)
                }
                // Sends no event. The object is only handed to registerProperties and set on the
                // people profile.
                MixpanelTracker.registerProperties(properties)
                MixpanelTracker.flush()
                MixpanelTracker.setPeopleProperties(properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This event is generated when the user leaves the search screen.
     */
    fun trackSearchExit(searchString: String?, clickedOnVoice: Boolean?, videoContentCount: Int?) {
        DebugLog.logDebug(TAG, "Search Exit - event triggered")
        val properties = JSONObject()
        try {
            properties.put("Search String", searchString)
            properties.put("Voice Search?", clickedOnVoice)
            // "Exited Via" is always "Remote Navigation". The count passed as videoContentCount is
            // reported under "Number of ALL Search Results".
            properties.put("Exited Via", "Remote Navigation")
            properties.put("Number of ALL Search Results", videoContentCount)
            MixpanelTracker.flush()
            MixpanelTracker.trackEvent("Search Exit", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackSearchStart() {
        DebugLog.logDebug(TAG, "Search Start - event triggered")
        val properties = JSONObject()
        // The object is empty, so registering it and setting it on people adds no keys. The event
        // carries only the existing super properties.
        MixpanelTracker.registerSuperProperties(properties)
        MixpanelTracker.flush()
        MixpanelTracker.setPeopleProperties(properties)
        MixpanelTracker.trackEvent("Search Start", properties)
    }

    /**
     * This event is generated when a user interacts with any of the skill cards
     */
    fun trackSkillCardInteracted(action: String?, skillCardName: String?, countOfLevels: Int?, currentLevel: String?, countOfStickers: Int?, countOfTrophies: Int?) {
        DebugLog.logDebug(TAG, "Skill Card Interacted - event triggered")
        try {
            // Shares buildInteractionProperties with the subscription prompt, under its own event
            // name. The skill card name fills "Card title".
            val properties: JSONObject = buildInteractionProperties(action, skillCardName, countOfLevels, currentLevel, countOfStickers, countOfTrophies)

            MixpanelTracker.flush()
            MixpanelTracker.trackEvent("Skill card interacted", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * This event is generated when a skill question is presented
     */
    fun trackSkillQuestionPresented(skillCardName: String?, skillQuestionNumber: String?) {
        DebugLog.logDebug(TAG, "Skill Question Presented - event triggered")
        val properties = JSONObject()
        try {
            properties.put("Skill title", skillCardName)
            properties.put("Skill question", skillQuestionNumber)
            // Menu is the tab label held by AppState at the moment of the call.
            properties.put("Menu", AppState.getSelectedTabLabel())
            // The media type code comes from AnalyticsStrings. media_type_all is whatever
            // MixpanelTracker.saveMediaTypeCode returns for that code.
            val eventName = AnalyticsStrings.OptionEvents.mediaTypeCode
            properties.put("media_type_code", eventName)
            properties.put("media_type_all", MixpanelTracker.saveMediaTypeCode(eventName))
            // Skill questions are always reported as not free.
            properties.put("Available for Free?", false)
            MixpanelTracker.flush()
            MixpanelTracker.trackEvent("Skill Question Presented", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * This event is triggered when the preferences are accessed.
     */
    fun trackPreferencesAccessed(preferencescreenTimeLimits: Float?, preferencescreenLimitsOn: Boolean?) {
        DebugLog.logDebug(TAG, "Accessed Preferences - event triggered")
        val properties = JSONObject()
        try {
            // The event's own key is the plural "Daily Usage Time Limits". The singular super
            // property set by trackPreferencesUpdated and addProfileSuperProperties is
            // unregistered before the event, so it no longer accompanies this or later events.
            properties.put("Daily Usage Time Limits", preferencescreenTimeLimits)
            properties.put("Daily Usage Limits ON? ", preferencescreenLimitsOn)

            MixpanelTracker.unregisterSuperProperty("Daily Usage Time Limit")
            MixpanelTracker.flush()
            MixpanelTracker.trackEvent("Accessed Preferences", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * This event is generated when a user clicks on a sticker/trophy
     */
    fun trackStickerClicked(stickerBoolean: Boolean?, stickerName: String?, stickerDescription: String?, stickerStatus: String?, stickerCTA: String?, achievedStickersCount: Any?) {
        DebugLog.logDebug(TAG, "Sticker Clicked - event triggered")
        val properties = JSONObject()
        try {
            // A stickerBoolean of exactly true selects the sticker keys, while false or null
            // selects the trophy keys. Names fall back to "", but the trophy description is
            // written as given, so a null value removes it.
            if (stickerBoolean == true) {
                properties.put("Sticker name", if (TextUtils.isEmpty(stickerName)) "" else stickerName)
                properties.put("Sticker description", if (TextUtils.isEmpty(stickerDescription)) "" else stickerDescription)
                // The achieved count is typed Any?, so whatever value the caller holds is passed
                // to put unchanged.
                properties.put("Achieved stickers", achievedStickersCount)
            } else {
                properties.put("Trophy name", if (TextUtils.isEmpty(stickerName)) "" else stickerName)
                properties.put("Trophy description", stickerDescription)
                properties.put("Achieved trophies ", achievedStickersCount)
            }
            properties.put("Status", if (TextUtils.isEmpty(stickerStatus)) "" else stickerStatus)
            properties.put("CTA", if (TextUtils.isEmpty(stickerCTA)) "" else stickerCTA)
            // Stickers and trophies are always reported as not free.
            properties.put("Available for Free?", false)

            MixpanelTracker.flush()
            MixpanelTracker.trackEvent("Sticker clicked", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * This event is generated when the usage stats are accessed.
     */
    fun trackUsageStatsAccessed(numberOfRewardsDisplayed: Int?, usageStatsFrequency: String?, numberOfEpisodesWatched: Int?, numberOfPagesRead: Int?, numberOfStoriesListened: Int?, numberOfLearnQuestionsAnswered: Int?, totalTimeSpentOnTheApp: Int?) {
        DebugLog.logDebug(TAG, "Accessed Usage Stats - event triggered")
        val properties = JSONObject()
        try {
            // All seven usage counters are sent as given; nulls remove their keys.
            properties.put("Number of Rewards Displayed", numberOfRewardsDisplayed)
            properties.put("Usage Stats Frequency", usageStatsFrequency)
            properties.put("Number of Episodes Watched", numberOfEpisodesWatched)
            properties.put("Number of Pages Read", numberOfPagesRead)
            properties.put("Number of Stories Listened", numberOfStoriesListened)
            properties.put("Number of Learn Questions Answered", numberOfLearnQuestionsAnswered)
            properties.put("Total time spent on the app", totalTimeSpentOnTheApp)

            MixpanelTracker.flush()
            MixpanelTracker.trackEvent("Accessed Usage Stats", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * This event is generated when a sticker/trophy screen is rendered.
     */
    fun trackStickerScreenLoaded(stickerBoolean: Boolean?, stickerName: String?, stickerDescription: String?, stickerCount: String?, stickerStatus: String?, achievedStickersCount: Any?, source: String?) {
        DebugLog.logDebug(TAG, "Sticker Screen Loaded - event triggered")
        val properties = JSONObject()
        try {
            // Uses the same sticker-or-trophy selection as trackStickerClicked, but writes the
            // values without any "" fallbacks.
            if (stickerBoolean == true) {
                properties.put("Sticker name", stickerName)
                properties.put("Sticker description", stickerDescription)
                properties.put("Achieved stickers", achievedStickersCount)
            } else {
                properties.put("Trophy name", stickerName)
                properties.put("Trophy description", stickerDescription)
                properties.put("Achieved trophies ", achievedStickersCount)
            }
            properties.put("Source", source)
            properties.put("Status", stickerCount)
            properties.put("CTA", stickerStatus)

            MixpanelTracker.flush()
            MixpanelTracker.trackEvent("Sticker screen loaded", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackAccountSettingsChanged(accountSettingsUpdated: String?) {
        DebugLog.logDebug(TAG, "Account Settings Changed - Event Triggered")
        val properties = JSONObject()
        try {
            // Email and phone are read from UserPrefs, and null or empty values become "". Stream
            // quality and preferred language are written as stored.
            properties.put("Subscriber Email", if (TextUtils.isEmpty(UserPrefs.getEmail(DroozerApplication.getContext()))) "" else UserPrefs.getEmail(DroozerApplication.getContext()))
            properties.put("Subscriber Phone", if (TextUtils.isEmpty(UserPrefs.getMobile(DroozerApplication.getContext()))) "" else UserPrefs.getMobile(DroozerApplication.getContext()))
            properties.put("Default Stream Quality", LanguagePrefs.getStreamQuality(DroozerApplication.getContext()))
            properties.put("Preferred Language", LanguagePrefs.getPreferredLanguage(DroozerApplication.getContext()))

            // These four keys are registered and set on people before the setting-specific keys
            // are added. "Background music setting", "Updated Settings" and "Setting value
            // changed" therefore go only to the event.
            MixpanelTracker.registerSuperProperties(properties)
            MixpanelTracker.flush()
            MixpanelTracker.setPeopleProperties(properties)
            // Matching is case-insensitive, so "background music setting" also adds the current
            // background music value.
            if (accountSettingsUpdated != null && accountSettingsUpdated.equals("Background music setting", ignoreCase = true)) {
                properties.put("Background music setting", LanguagePrefs.getBackgroundMusic(DroozerApplication.getContext()))
            }

            // A null accountSettingsUpdated removes this key. Kotlin's nullable equals returns
            // false for null, so no "Setting value changed" is written either.
            properties.put("Updated Settings", accountSettingsUpdated)
            // Each branch reports the value read back from preferences after the change, for
            // example "Stream Quality changed to" followed by the stored quality. "PIN Reset"
            // writes a fixed message, "Email" and "Subscriber Email" both read the stored email,
            // and unmatched names get no value key.
            if (accountSettingsUpdated.equals("Preferred Language", ignoreCase = true)) {
                properties.put("Setting value changed", "$accountSettingsUpdated changed to ${LanguagePrefs.getPreferredLanguage(DroozerApplication.getContext())}")
            } else if (accountSettingsUpdated.equals("Background music setting", ignoreCase = true)) {
                properties.put("Setting value changed", "$accountSettingsUpdated changed to ${LanguagePrefs.getBackgroundMusic(DroozerApplication.getContext())}")
            } else if (accountSettingsUpdated.equals("Stream Quality", ignoreCase = true)) {
                properties.put("Setting value changed", "$accountSettingsUpdated changed to ${LanguagePrefs.getStreamQuality(DroozerApplication.getContext())}")
            } else if (accountSettingsUpdated.equals("Subscriber Email", ignoreCase = true)) {
                properties.put("Setting value changed", "$accountSettingsUpdated changed to ${UserPrefs.getEmail(DroozerApplication.getContext())}")
            } else if (accountSettingsUpdated.equals("Subscriber Phone", ignoreCase = true)) {
                properties.put("Setting value changed", "$accountSettingsUpdated changed to ${UserPrefs.getMobile(DroozerApplication.getContext())}")
            } else if (accountSettingsUpdated.equals("PIN Reset", ignoreCase = true)) {
                properties.put("Setting value changed", "Pin has been reset")
            } else if (accountSettingsUpdated.equals("Email", ignoreCase = true)) {
                properties.put("Setting value changed", "$accountSettingsUpdated changed to ${UserPrefs.getEmail(DroozerApplication.getContext())}")
            }

            MixpanelTracker.trackEvent("Account Settings Changed", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackSimpleEvent(eventName: String?) {
        // Works like trackGenericEvent but without the log line and without a catch, so exceptions
        // reach the caller.
        val properties = JSONObject()
        MixpanelTracker.flush()
        MixpanelTracker.trackEvent(eventName, properties)
    }

    /**
     * This event is generated when the subscription prompt is displayed for a content card.
     */
    fun trackSubscriptionPromptFromItem(cardTitle: String?, cardCTA: String?, homeRowItem: HomeRowItem?, cardPosition: Int?, isDownloadedPlayback: Boolean?) {
        DebugLog.logDebug(TAG, "EVENT_SUBSCRIPTION_PROMPT_DISPLAYED - event triggered")
        // cardTitle fills the content-type slot and cardCTA the menu slot of buildCardProperties,
        // so they appear as "Content Type" and "Menu". A title containing "Shows" therefore also
        // sends the item title as "Content Series".
        val properties = buildCardProperties(cardTitle, cardCTA, homeRowItem, cardPosition, isDownloadedPlayback)

        MixpanelTracker.trackEvent("Subscription Prompt displayed ", properties)
    }

    /**
     * This event is generated at the end of a session.
     */
    fun trackSession(sessionDuration: Long?) {
        DebugLog.logDebug(TAG, "Session - Event Triggered")
        val properties = JSONObject()
        try {
            // The caller's duration is sent as given, and "Total Sessions" is read from UserPrefs
            // at event time.
            properties.put("Session Duration (seconds)", sessionDuration)
            properties.put("Total Sessions", UserPrefs.getTotalSessions(DroozerApplication.getContext()))
            MixpanelTracker.flush()
            MixpanelTracker.trackEvent("Session", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    @Throws(JSONException::class)
    fun addPlatformProperties(properties: JSONObject?) {
        // Exactly one branch runs: Jio first, then any installed Tata Sky app, and otherwise the
        // native TV defaults. With a null properties object every put below is a no-op.
        if (PartnerUtils.isJioTV("androidTv")) {
            addJioProperties(properties)
        } else if (AppUtils.isAnyTataSkyInstalled()) {
            addTataSkyProperties(properties)
        } else {
            addNativeTvProperties(properties)
        }
    }

    @Throws(JSONException::class)
    fun addNativeTvProperties(properties: JSONObject?) {
        // Native builds report partnerName "na". osType is "fireOS" or "androidTV" depending on
        // the Fire TV check.
        properties?.put("partnerName", "na")
        properties?.put("appType", "nativeTV")
        if (AppHelper.isFireTvDevice()) {
            properties?.put("osType", "fireOS")
        } else {
            properties?.put("osType", "androidTV")
        }
        // launchURL is the deep link URL held by AppState, or "default" when there is none.
        if (AppState.getDeepLinkUrl() != null) {
            properties?.put("launchURL", AppState.getDeepLinkUrl())
        } else {
            properties?.put("launchURL", "default")
        }
    }

    @Throws(JSONException::class)
    fun addJioProperties(properties: JSONObject?) {
        // Jio always reports osType "androidTV" and launchURL "jioSTB", whatever the device or
        // deep link.
        properties?.put("partnerName", "jio")
        properties?.put("appType", "stb")
        properties?.put("osType", "androidTV")
        properties?.put("launchURL", "jioSTB")

        // partnerID is added only when SessionStore holds a non-empty subscriber ID.
        if (!TextUtils.isEmpty(SessionStore.getSubscriberId(DroozerApplication.getContext()))) {
            properties?.put("partnerID", SessionStore.getSubscriberId(DroozerApplication.getContext()))
        }
        // A stored entitlement date of 0 skips the key entirely. Any other value is formatted
        // through DateTimeUtils.formatIsoTimestamp.
        if (SessionStore.getEntitlementDate(DroozerApplication.getContext()) != 0L) {
            // The billing date is sent only when the date is non-null. Otherwise put receives null
            // and the key is removed.
            properties?.put("Partner billing end Date", SessionStore.let {
                SessionStore.getEntitlementDate(DroozerApplication.getContext())?.toLong()?.let { it2 ->
                    DateTimeUtils.formatIsoTimestamp(
                        it2
                    )
                }
            })
        }
    }

    @Throws(JSONException::class)
    fun addTataSkyProperties(properties: JSONObject?) {
        // Tata Sky builds pick osType and launchURL the same way as native builds, but with
        // partner keys added.
        properties?.put("partnerName", "tataSky")
        properties?.put("appType", "stb")
        if (AppHelper.isFireTvDevice()) {
            properties?.put("osType", "fireOS")
        } else {
            properties?.put("osType", "androidTV")
        }

        val launchURL: String = if (AppState.getDeepLinkUrl() != null) {
            AppState.getDeepLinkUrl()!!
        } else {
            "default"
        }
        properties?.put("launchURL", launchURL)
        // Uses the same subscriber-ID rule as the Jio branch.
        if (!TextUtils.isEmpty(SessionStore.getSubscriberId(DroozerApplication.getContext()))) {
            properties?.put("partnerID", SessionStore.getSubscriberId(DroozerApplication.getContext()))
        }
        // Uses the same billing date rule as the Jio branch: 0 skips the key, and null removes it.
        if (SessionStore.getEntitlementDate(DroozerApplication.getContext()) != 0L) {
            properties?.put("Partner billing end Date", SessionStore.getEntitlementDate(DroozerApplication.getContext())?.toLong()?.let {
                DateTimeUtils.formatIsoTimestamp(
                    it
                )
            })
        }
    }

    /**
     * This event is triggered when a reader setting of an ebook is changed.
     */
    fun trackBookSettingsChanged(book: Book?, event: Event?) {
        DebugLog.logDebug(TAG, "settingsChanged - event triggered")
        val properties = JSONObject()
        if (book != null && event != null) {
            try {
                // The three font and alignment keys are always sent empty. Only the changed
                // setting name and the auto-page state carry values.
                properties.put("Font Size", "")
                properties.put("Font Type", "")
                properties.put("Text Alignment", "")
                properties.put("Changed Setting", event.changedSetting)
                // isAutoPageFlipOn true gives "ON", and false gives "OFF".
                properties.put("AutoPage Turn", if (book.isAutoPageFlipOn) "ON" else "OFF")
                MixpanelTracker.flush()
                MixpanelTracker.trackEvent("Settings Changed", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This event is generated whenever user clicks on any content card across the app. Content card includes Peekers(card on player page) and header as well.
     */
    fun trackContentThumbnailClicked(contentType: String?, menu: String?, homeRowItem: HomeRowItem?, cardPosition: Int?, isDownloadedPlayback: Boolean?) {
        DebugLog.logDebug(TAG, "Content Thumbnail Clicked - event triggered")
        val properties: JSONObject = buildCardProperties(contentType, menu, homeRowItem, cardPosition, isDownloadedPlayback)

        // The card properties are sent unchanged, so this event carries exactly the shared card
        // keys.
        MixpanelTracker.trackEvent("Content Thumbnail Clicked", properties)
    }

    /**
     * Marks whether the item comes from a recommendation tray.
     */
    @Throws(JSONException::class)
    fun addTrackingProperty(trackingData: TrackingData?, properties: JSONObject) {
        // Any non-null itemId, even an empty one, counts as a recommendation tray. Null tracking
        // data or a null itemId gives false.
        if (trackingData?.itemId != null) {
            properties.put("Reco Tray?", true)
        } else {
            properties.put("Reco Tray?", false)
        }
    }

    /**
     * This event is triggered when the dictionary is used inside an ebook.
     */
    fun trackDictionaryUsed(book: Book?, event: Event?) {
        DebugLog.logDebug(TAG, "dictionaryUsed - event triggered")
        val properties = JSONObject()
        if (book != null && event != null) {
            try {
                // All values come from the book, although a non-null event is still required.
                // Strings fall back to "" when null or empty.
                properties.put("Book Title", if (!TextUtils.isEmpty(book.bookTitle)) book.bookTitle else "")
                properties.put("Book Author", if (!TextUtils.isEmpty(book.authorName)) book.authorName else "")
                properties.put("Book Level", if (!TextUtils.isEmpty(book.bookLevel)) book.bookLevel else "")
                properties.put("Read Time", if (!TextUtils.isEmpty(book.readTime)) book.readTime else "")
                properties.put("Narration Available?", book.isNarrationAvailable)
                properties.put("Narrator", if (!TextUtils.isEmpty(book.narrator)) book.narrator else "")
                properties.put("Recommended for Age", if (!TextUtils.isEmpty(book.recommendedForAge)) book.recommendedForAge else "")
                properties.put("Tray Title", if (!TextUtils.isEmpty(book.trayTitle)) book.trayTitle else "")
                properties.put("Position within the Tray", if (!TextUtils.isEmpty(book.positionWithinTheTray)) book.positionWithinTheTray else "")
                properties.put("Media ID", if (book.bookId != null) book.bookId else "")
                MixpanelTracker.flush()
                MixpanelTracker.trackEvent("Dictionary Used", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This event is generated when a video or audio playback starts.
     */
    fun trackVideoStart(menu: String?, homeRowItem: HomeRowItem?, downloadedPlayback: Boolean?, cardPosition: Int?, playheadPositionSec: Long?,
                        playheadPositionPercent: Int?,
                        trayTitle: String?,
                        isVideoContent: Boolean?,
                        language: String?,
                        duration: Long?,
                        playBackItem: PlayBackItem?,
                        liveStream: Boolean?,
                        lastPlayedFromScreen: String?,
                        source: String?
    ) {
        DebugLog.logDebug(TAG, "video Start - event triggered")
        val properties = JSONObject()
        // Nothing is sent when homeRowItem is null.
        if (homeRowItem != null) {
            try {
                // Only an explicit true marks video; a null flag reports "Audio" and later selects
                // the audio event.
                if (isVideoContent == true) {
                    properties.put("Content Type", "Video")
                } else {
                    properties.put("Content Type", "Audio")
                }
                properties.put("Downloaded Playback?", downloadedPlayback)
                properties.put("Menu", menu)
                properties.put("Tray Title", if (!TextUtils.isEmpty(trayTitle)) homeRowItem.mTray?.title else "NULL")
                if (cardPosition != null) {
                    properties.put("Position Within the Tray", cardPosition + 1)
                }
                properties.put("Content Title", if (!TextUtils.isEmpty(playBackItem?.title)) playBackItem?.title else "")
                properties.put("Content Series", if (!TextUtils.isEmpty(playBackItem?.refSeriesTitle)) playBackItem?.refSeriesTitle else "")
                properties.put("Genre", if (!TextUtils.isEmpty(playBackItem?.genre)) playBackItem?.genre else "")
                properties.put("SBU", if (!TextUtils.isEmpty(playBackItem?.sbu)) playBackItem?.sbu else "")
                // Duration is sent only when it is non-null and liveStream is exactly false. Live
                // or unknown streams get "".
                properties.put("Content Duration", if (duration != null && liveStream == false) AppUtils.millisToSeconds(duration) else "")
                properties.put("Content Upload Date", if (playBackItem != null && playBackItem.startDate != null) AppUtils.formatTimestamp(playBackItem.startDate!!) else null)
                properties.put("Playhead Position (sec)", playheadPositionSec)
                properties.put("Playhead Position %", playheadPositionPercent)
                properties.put("Playback language", language)
                properties.put("Media ID", if (playBackItem?.mId != null) playBackItem.mId else "")
                // Tray ID falls back to "" when the tray or its ID is missing.
                properties.put("Tray ID", if (homeRowItem.mTray?.trayId != null) homeRowItem.mTray?.trayId else "")

                // Sets "From Carousel?" from the tray title, compared case-insensitively.
                addCarouselProperty(homeRowItem.mTray?.title, properties)
                addTrackingProperty(homeRowItem.trackingData, properties)
                properties.put("Available for Free?", !homeRowItem.isPremium)

                // A null screen reaches put as null and removes "Previous Screen".
                addPreviousScreenProperty(lastPlayedFromScreen, properties)

                // The flush happens before the last keys are added. The event itself is handed
                // over only by trackEvent below.
                MixpanelTracker.flush()
                // The tray number comes from mTray here, unlike trackVideoPlayerAction, which uses
                // mTrayNumber.
                properties.put("Tray Number", homeRowItem.mTray?.trayNumber)
                addSourceProperty(properties, source, homeRowItem.isDeepLinked)
                if (isVideoContent == true) {
                    // The media type code is sent as text, "null" when the type is unknown
                    val mediaTypeCode = ConfigManager.getEpisodeType()?.let { MixpanelTracker.mediaTypeEventName(it.toInt()) }.toString()
                    properties.put("media_type_code", mediaTypeCode)
                    // media_type_all is the value MixpanelTracker.saveMediaTypeCode returns for
                    // the code above.
                    properties.put("media_type_all", MixpanelTracker.saveMediaTypeCode(mediaTypeCode))
                    // Series ID is added only for video, converted to Long.
                    if (playBackItem != null && playBackItem.refSeriesId != null) properties.put("Series ID", playBackItem.refSeriesId!!.toLong())
                    MixpanelTracker.trackEvent("Video Start", properties)
                } else {
                    // Audio uses the audio type, sends "Audio Started" and never adds Series ID. A
                    // null audio type again yields the text "null".
                    val mediaTypeCode = ConfigManager.getAudioType()?.let { MixpanelTracker.mediaTypeEventName(it.toInt()) }.toString()
                    properties.put("media_type_code", mediaTypeCode)
                    properties.put("media_type_all", MixpanelTracker.saveMediaTypeCode(mediaTypeCode))
                    MixpanelTracker.trackEvent("Audio Started", properties)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This event is generated when a login or a registration is successful.
     */
    fun trackLoginOrRegistration(email: String?, phone: String?, modifiedUserName: String?, trackAliasEvent: Boolean) {
        val mixPanelProperties = JSONObject()
        // For registrations, the user name is aliased and then flushed; for logins, the user is
        // identified for events and people. This runs before buildDefaultProperties so that the
        // defaults' people update lands on that identity.
        if (trackAliasEvent) {
            MixpanelTracker.createAlias(modifiedUserName)
            MixpanelTracker.flush()
        } else {
            MixpanelTracker.identifyUser(modifiedUserName)
            MixpanelTracker.identifyPeople(modifiedUserName)
        }

        // Registers super properties and updates the people profile with device and session values
        // before the login keys below are added.
        val defaultProperties = buildDefaultProperties()
        try {
            // A null email or phone removes its key.
            defaultProperties.put("Subscriber Email", email)
            defaultProperties.put("Subscriber Phone", phone)
            defaultProperties.put("uid", modifiedUserName)
            // "method" is the stored social provider, and it is left out when none is stored.
            if (!TextUtils.isEmpty(UserPrefs.getSocialProvider(DroozerApplication.getContext()))) {
                defaultProperties.put("method", UserPrefs.getSocialProvider(DroozerApplication.getContext()))
            }
            // "User State" is "UND" for every provider except "partner login method", including
            // when none is stored. For partner logins the key stays out of this object, because
            // the defaults never set it.
            if ("partner login method" != UserPrefs.getSocialProvider(DroozerApplication.getContext())) {
                defaultProperties.put("User State", "UND")
            }
            MixpanelTracker.registerSuperProperties(defaultProperties)
            MixpanelTracker.setPeopleProperties(defaultProperties)

            // AnalyticsFacade.trackTvLaunch runs after the login properties are registered and
            // before the success event.
            AnalyticsFacade.trackTvLaunch()

            // true sends "Registration Successful" and false sends "Login Successful". Both carry
            // the full default object.
            if (trackAliasEvent) {
                MixpanelTracker.trackEvent("Registration Successful", defaultProperties)
            } else {
                MixpanelTracker.trackEvent("Login Successful", defaultProperties)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * This event is generated when a user opens the app.
     */
    fun trackAppAccess() {
        DebugLog.logDebug(TAG, "App Access - Event Triggered")
        val superProperties = JSONObject()
        val defaultProperties = buildDefaultProperties()

        // The event carries the default properties, which buildDefaultProperties has also
        // registered and set on people, including the session ID refreshed during that build.
        MixpanelTracker.trackEvent("App Access", defaultProperties)
    }

    /**
     * This event is generated when a skill question is crossed
     */
    fun trackSkillQuestionCrossed(skillCardName: String?, skillQuestionNumber: String?) {
        DebugLog.logDebug(TAG, "Skill Question Crossed - event triggered")
        val properties = JSONObject()
        try {
            // Sends the skill title and question as given, without Menu or media type keys.
            properties.put("Skill title", skillCardName)
            properties.put("Skill question", skillQuestionNumber)
            MixpanelTracker.flush()
            MixpanelTracker.trackEvent("Skill Question Crossed", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackBookClosed(book: Book?, event: Event?, cardPosition: Int, mEBookDetails: EBookDetails?, source: String?) {
        DebugLog.logDebug(TAG, "bookClosed - event triggered")
        val properties = JSONObject()
        // Both book and event are required; otherwise nothing is sent.
        if (book != null && event != null) {
            try {
                properties.put("Pages Viewed", if (event.pagesViewed != null) event.pagesViewed else "")
                // timeSpentReading is a string. A non-empty value is parsed to Long and converted
                // by AppUtils.millisToSeconds, and a null or empty one writes "".
                properties.put("Time Spent Reading (sec)", if (!TextUtils.isEmpty(event.timeSpentReading)) AppUtils.millisToSeconds((event.timeSpentReading ?: "0").toLong()) else "")
                // The page numbers have their own catch-all, so a failure there drops only these
                // two keys while the rest of the event still goes out.
                try {
                    properties.put("Start Page Number", if (event.startPageNumber != null) event.startPageNumber else "")
                    properties.put("Last Page Number", if (event.lastPageNumber != null) event.lastPageNumber else "")
                } catch (ignored: Exception) {
                }
                properties.put("Menu", AppState.getSelectedTabLabel())
                properties.put("Book Title", if (!TextUtils.isEmpty(book.bookTitle)) book.bookTitle else "")
                properties.put("Book Author", if (!TextUtils.isEmpty(book.authorName)) book.authorName else "")
                properties.put("Read Time", if (!TextUtils.isEmpty(book.readTime)) book.readTime else "")
                properties.put("Recommended for Age", if (!TextUtils.isEmpty(book.recommendedForAge)) book.recommendedForAge else "")
                properties.put("Narration Available?", book.isNarrationAvailable)
                // A missing tray title is the literal "NULL" here, not "".
                properties.put("Tray Title", if (!TextUtils.isEmpty(book.trayTitle)) book.trayTitle else "NULL")
                properties.put("Position within the Tray", if (!TextUtils.isEmpty(book.positionWithinTheTray)) book.positionWithinTheTray else "")
                // Tray Number is cardPosition as passed, without the +1 used for "Position Within
                // the Tray" elsewhere.
                properties.put("Tray Number", cardPosition)
                properties.put("Media ID", if (book.bookId != null) book.bookId else "")
                // A non-null source is passed with isDeepLinked true. An empty source then becomes
                // "partner deeplink" when online and "" otherwise, and playedFromDeeplink is true.
                if (source != null) {
                    addSourceProperty(properties, source, true)
                }
                // Tray ID, carousel, recommendation and previous screen come from mEBookDetails. A
                // null details object gives "" for Tray ID and false for carousel, and removes the
                // other two keys.
                properties.put("Tray ID", if (mEBookDetails?.trayID != null) mEBookDetails.trayID else "")
                addCarouselProperty(mEBookDetails?.trayTitle, properties)
                properties.put("Reco Tray?", mEBookDetails?.isRecommendation)
                properties.put("Previous Screen", mEBookDetails?.previousScreen)
                properties.put("Available for Free?", false)
                MixpanelTracker.flush()
                MixpanelTracker.trackEvent("Book Closed", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun trackEBookPlaybackAttempted(contentType: String?, homeRowItem: HomeRowItem?, menu: String?, cardPosition: Int?, isDownloadedPlayback: Boolean?, playheadPositionSec: Long?, playheadPositionPercent: Int?, contentDuration: Long?, mEBookDetails: EBookDetails?) {
        DebugLog.logDebug(TAG, "eBook Content Playback Attempted - event triggered")
        val properties = JSONObject()
        if (homeRowItem != null) {
            try {
                //Check hero carousel card
                if (homeRowItem.mTray != null && homeRowItem.mTray?.title != null) {
                    if (homeRowItem.mTray?.title!!.equals("Carousel", ignoreCase = true)) {
                        properties.put("From Carousel?", true)
                    } else properties.put("From Carousel?", false)
                }
                properties.put("Content Type", if (!TextUtils.isEmpty(contentType)) contentType else "")
                properties.put("Downloaded Playback?", isDownloadedPlayback)
                properties.put("Menu", menu)
                // An eBook in a tray titled exactly "Carousel" (case-sensitive) is reported with
                // the tray title "Show Poster".
                if (!TextUtils.isEmpty(contentType) && contentType!!.contains("eBook") && homeRowItem.mTray?.title == "Carousel") {
                    properties.put("Tray Title", "Show Poster")
                } else {
                    properties.put("Tray Title", if (!TextUtils.isEmpty(homeRowItem.mTray?.title)) homeRowItem.mTray?.title else "")
                }
                if (cardPosition != null) {
                    properties.put("Position Within the Tray", cardPosition + 1)
                }
                properties.put("Content Title", if (!TextUtils.isEmpty(homeRowItem.title)) homeRowItem.title else "")
                properties.put("Content Series", if (!TextUtils.isEmpty(homeRowItem.refSeriesTitle)) homeRowItem.refSeriesTitle else "")
                properties.put("Genre", if (!TextUtils.isEmpty(homeRowItem.genre)) homeRowItem.genre else "")
                properties.put("SBU", if (!TextUtils.isEmpty(homeRowItem.sbu)) homeRowItem.sbu else "")
                // contentDuration is converted without a null check or live-stream test.
                properties.put("Content Duration", AppUtils.millisToSeconds(contentDuration))
                // A missing start date puts null, which removes the key.
                properties.put("Content Upload Date", if (homeRowItem.startDate != null) AppUtils.formatTimestamp(homeRowItem.startDate!!) else null)
                properties.put("Playhead Position (sec)", playheadPositionSec)
                properties.put("Playhead Position %", playheadPositionPercent)
                properties.put("Media ID", if (homeRowItem.mId != null) homeRowItem.mId else "")
                properties.put("Tray Number", homeRowItem.mTray?.trayNumber)
                properties.put("Tray ID", if (homeRowItem.mTray?.trayId != null) homeRowItem.mTray?.trayId else "")

                addCarouselProperty(mEBookDetails?.trayTitle, properties)

                properties.put("Reco Tray?", mEBookDetails?.isRecommendation)
                properties.put("Previous Screen", if (mEBookDetails != null) mEBookDetails.previousScreen else null)
                MixpanelTracker.flush()
                // Uses the same event name as trackContentPlaybackAttempted and
                // trackSkillPlayback, so all attempts share one event and differ in "Content
                // Type".
                MixpanelTracker.trackEvent("Content Playback Attempted", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun trackSeasonSelectorTapped(contentType: String?, menu: String?, homeRowItem: HomeRowItem?, cardPosition: Int?, isDownloadedPlayback: Boolean?) {
        DebugLog.logDebug(TAG, "tapOnSeasonSelector - event triggered")
        val properties: JSONObject = buildCardProperties(contentType, menu, homeRowItem, cardPosition, isDownloadedPlayback)
        // Sends only the shared card keys under the season selector event name.
        MixpanelTracker.trackEvent("Tapped on Season Selector", properties)
    }

    fun trackTermsAccepted() {
        try {
            val properties = JSONObject()
            properties.put("Terms of use consent?", true)
            // The date is formatted with DateFormat.getDateTimeInstance, so it follows the
            // device's default locale and time zone.
            properties.put("Terms of use consent date", DateFormat.getDateTimeInstance().format(Date()).toString())

            // The stored uid is identified before the people properties are set, so the consent
            // lands on that profile. No event is sent.
            MixpanelTracker.identifyUser(UserPrefs.getUid(DroozerApplication.getContext()))
            MixpanelTracker.setPeopleProperties(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackSortingToggled(contentType: String?, menu: String?, homeRowItem: HomeRowItem?, cardPosition: Int?, isDownloadedPlayback: Boolean?, type: String?) {
        DebugLog.logDebug(TAG, "tapOnSeasonSelector - event triggered")
        val properties = buildCardProperties(contentType, menu, homeRowItem, cardPosition, isDownloadedPlayback)
        // Adds the sorting type to the shared card keys; a null type removes the key.
        properties.put("Sorting Type", type)

        MixpanelTracker.trackEvent("Tapped on Sorting Toggle'", properties)
    }

    /**
     * This event is triggered when a content playback is attempted.
     */
    fun trackContentPlaybackAttempted(contentType: String?, homeRowItem: HomeRowItem?, menu: String?, cardPosition: Int?, isDownloadedPlayback: Boolean?, playheadPositionSec: Long?,
                                      playheadPositionPercent: Int?, duration: Long?, playBackItem: PlayBackItem?, isLiveStream: Boolean?, source: String?, previousScreen: String?) {
        DebugLog.logDebug(TAG, "Content Playback Attempted - event triggered")
        val properties = JSONObject()
        // Nothing is sent when homeRowItem is null.
        if (homeRowItem != null) {
            try {
                properties.put("Content Type", if (!TextUtils.isEmpty(contentType)) contentType else "")
                properties.put("Downloaded Playback?", isDownloadedPlayback)
                properties.put("Menu", menu)
                properties.put("Tray Title", if (!TextUtils.isEmpty(homeRowItem.mTray?.title)) homeRowItem.mTray?.title else "")
                if (cardPosition != null) {
                    properties.put("Position Within the Tray", cardPosition + 1)
                }
                properties.put("Content Title", if (!TextUtils.isEmpty(playBackItem?.title)) playBackItem?.title else "")
                properties.put("Content Series", if (!TextUtils.isEmpty(playBackItem?.refSeriesTitle)) playBackItem?.refSeriesTitle else "")
                properties.put("Genre", if (!TextUtils.isEmpty(playBackItem?.genre)) playBackItem?.genre else "")
                properties.put("SBU", if (!TextUtils.isEmpty(playBackItem?.sbu)) playBackItem?.sbu else "")
                // Only an explicit false for isLiveStream sends the duration; a null flag counts
                // like a live stream and gives "".
                properties.put("Content Duration", if (isLiveStream == false) AppUtils.millisToSeconds(duration) else "")
                // A missing start date puts null and removes the key.
                properties.put("Content Upload Date", if (playBackItem != null && playBackItem.startDate != null) AppUtils.formatTimestamp(playBackItem.startDate!!) else null)
                properties.put("Tray ID", if (homeRowItem.mTray?.trayId != null) homeRowItem.mTray?.trayId else "")

                addCarouselProperty(homeRowItem.mTray?.title, properties)
                addTrackingProperty(homeRowItem.trackingData, properties)

                addPreviousScreenProperty(previousScreen, properties)

                // Source uses the item's deep-link flag when no explicit source is given.
                addSourceProperty(properties, source, homeRowItem.isDeepLinked)
                properties.put("Previous Screen", previousScreen)
                properties.put("Playhead Position (sec)", playheadPositionSec)
                properties.put("Playhead Position %", playheadPositionPercent)
                properties.put("Media ID", if (homeRowItem.mId != null) homeRowItem.mId else "")
                // Tray number from mTrayNumber, as in trackVideoPlayerAction.
                properties.put("Tray Number", homeRowItem.mTrayNumber)
                properties.put("Available for Free?", !(homeRowItem.isPremium))
                MixpanelTracker.flush()
                MixpanelTracker.trackEvent("Content Playback Attempted", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    @Throws(JSONException::class)
    fun addPreviousScreenProperty(previousScreen: String?, properties: JSONObject?) {
        // A null object makes this a no-op, and a null screen removes the key.
        properties?.put("Previous Screen", previousScreen)
    }

    @Throws(JSONException::class)
    fun addCarouselProperty(trayTitle: String?, properties: JSONObject) {
        // The comparison ignores case and always writes the key: "CAROUSEL" gives true, while any
        // other title or null gives false.
        val carousel = "Carousel"
        if (trayTitle != null) {
            if (trayTitle.equals(carousel, ignoreCase = true)) {
                properties.put("From Carousel?", true)
            } else {
                properties.put("From Carousel?", false)
            }
        } else {
            properties.put("From Carousel?", false)
        }
    }

    fun trackWatched(homeRowItem: HomeRowItem?, menu: String?, downloadedPlayback: Boolean?, playheadPositionSec: Long?,
                     playheadPositionPercent: Int?,
                     contentDuration: Long?,
                     cardPosition: Int?,
                     isVideoContent: Boolean?,
                     language: String?,
                     duration: Long?,
                     playBackItem: PlayBackItem?,
                     liveStream: Boolean?,
                     lastPlayedFromScreen: String?,
                     source: String?
    ) {
        DebugLog.logDebug(TAG, "Watched - event triggered")
        val properties = JSONObject()
        if (homeRowItem != null) {
            try {
                // "Duration (seconds)" is contentDuration as given. "Content Duration" further
                // down is a separate conversion of duration.
                properties.put("Duration (seconds)", contentDuration)
                if (isVideoContent == true) {
                    properties.put("Content Type", "Video")
                } else {
                    properties.put("Content Type", "Audio")
                }
                // This value is recomputed by addCarouselProperty below from the same title. That
                // later call also writes false when the tray or its title is null.
                if (homeRowItem.mTray != null) {
                    if (homeRowItem.mTray?.title != null) {
                        val trayTitle = homeRowItem.mTray?.title
                        if (trayTitle!!.equals("Carousel", ignoreCase = true)) {
                            properties.put("From Carousel?", true)
                        } else {
                            properties.put("From Carousel?", false)
                        }
                    }
                }
                properties.put("Downloaded Playback?", downloadedPlayback)
                properties.put("Menu", menu)
                // A missing tray title is the literal "NULL" here.
                properties.put("Tray Title", if (!TextUtils.isEmpty(homeRowItem.mTray?.title)) homeRowItem.mTray?.title else "NULL")
                if (cardPosition != null) {
                    properties.put("Position Within the Tray", cardPosition + 1)
                }
                properties.put("Content Title", if (!TextUtils.isEmpty(playBackItem?.title)) playBackItem?.title else "")
                properties.put("Content Series", if (!TextUtils.isEmpty(playBackItem?.refSeriesTitle)) playBackItem?.refSeriesTitle else "")
                properties.put("Genre", if (!TextUtils.isEmpty(playBackItem?.genre)) playBackItem?.genre else "")
                properties.put("SBU", if (!TextUtils.isEmpty(playBackItem?.sbu)) playBackItem?.sbu else "")
                properties.put("Tray ID", if (homeRowItem.mTray?.trayId != null) homeRowItem.mTray?.trayId else "")

                addCarouselProperty(homeRowItem.mTray?.title, properties)
                addTrackingProperty(homeRowItem.trackingData, properties)

                addPreviousScreenProperty(lastPlayedFromScreen, properties)

                // Applies the Source precedence from addSourceProperty with the item's deep-link
                // flag.
                addSourceProperty(properties, source, homeRowItem.isDeepLinked)
                properties.put("Playback language", language)
                // Duration is sent only when non-null and liveStream is exactly false; otherwise
                // "".
                properties.put("Content Duration", if (duration != null && liveStream == false) AppUtils.millisToSeconds(duration) else "")
                properties.put("Content Upload Date", if (playBackItem != null && playBackItem.startDate != null) AppUtils.formatTimestamp(playBackItem.startDate!!) else null)
                properties.put("Playhead Position (sec)", playheadPositionSec)
                properties.put("Playhead Position %", playheadPositionPercent)
                properties.put("Media ID", if (playBackItem?.mId != null) playBackItem.mId else "")
                // Reads the positionSeconds value of the shared VideoPlaybackTimer instance at the
                // moment of the call.
                properties.put("Total watch-time", VideoPlaybackTimer.getInstance().positionSeconds)
                properties.put("Tray Number", homeRowItem.mTray?.trayNumber)
                properties.put("Available for Free?", !homeRowItem.isPremium)
                // Series ID is sent for both video and audio here, converted to Long.
                if (playBackItem != null && playBackItem.refSeriesId != null) properties.put("Series ID", playBackItem.refSeriesId!!.toLong())
                MixpanelTracker.flush()

                // true sends "Video Watched", while false or null sends "Audio Listened". Both
                // carry the same keys.
                if (isVideoContent == true) {
                    MixpanelTracker.trackEvent("Video Watched", properties)
                } else {
                    MixpanelTracker.trackEvent("Audio Listened", properties)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun trackEbookAction(book: Book?, event: Event?, action: String) {
        DebugLog.logDebug(TAG, "ebookAction - event triggered")
        val properties = JSONObject()
        if (book != null && event != null) {
            try {
                // An empty action becomes "". The other values come from the book, with "" for
                // null or empty strings.
                properties.put("Action", if (TextUtils.isEmpty(action)) "" else action)
                properties.put("Book Title", if (!TextUtils.isEmpty(book.bookTitle)) book.bookTitle else "")
                properties.put("Book Author", if (!TextUtils.isEmpty(book.authorName)) book.authorName else "")
                properties.put("Book Level", if (!TextUtils.isEmpty(book.bookLevel)) book.bookLevel else "")
                properties.put("Read Time", if (!TextUtils.isEmpty(book.readTime)) book.readTime else "")
                properties.put("Narration Available?", book.isNarrationAvailable)
                properties.put("Narrator", if (!TextUtils.isEmpty(book.narrator)) book.narrator else "")
                properties.put("Recommended for Age", if (!TextUtils.isEmpty(book.recommendedForAge)) book.recommendedForAge else "")
                properties.put("Tray Title", if (!TextUtils.isEmpty(book.trayTitle)) book.trayTitle else "")
                properties.put("Position within the Tray", if (!TextUtils.isEmpty(book.positionWithinTheTray)) book.positionWithinTheTray else "")
                properties.put("Media ID", if (book.bookId != null) book.bookId else "")
                MixpanelTracker.flush()
                MixpanelTracker.trackEvent("eBook Action", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun trackBookError(book: Book?, event: Event?) {
        DebugLog.logDebug(TAG, "bookError - event triggered")
        val properties = JSONObject()
        if (book != null && event != null) {
            try {
                // The error description comes from the reader event. Time spent uses the same
                // string-to-seconds conversion as trackBookClosed.
                properties.put("Error Description", if (!TextUtils.isEmpty(event.errorDescription)) event.errorDescription else "")
                properties.put("Time Spent Reading (sec)", if (!TextUtils.isEmpty(event.timeSpentReading)) AppUtils.millisToSeconds((event.timeSpentReading ?: "0").toLong()) else "")
                properties.put("Book Title", if (!TextUtils.isEmpty(book.bookTitle)) book.bookTitle else "")
                properties.put("Book Author", if (!TextUtils.isEmpty(book.authorName)) book.authorName else "")
                properties.put("Book Level", if (!TextUtils.isEmpty(book.bookLevel)) book.bookLevel else "")
                properties.put("Read Time", if (!TextUtils.isEmpty(book.readTime)) book.readTime else "")
                properties.put("Narrator", if (!TextUtils.isEmpty(book.narrator)) book.narrator else "")
                properties.put("Recommended for Age", if (!TextUtils.isEmpty(book.recommendedForAge)) book.recommendedForAge else "")
                properties.put("Narration Available?", book.isNarrationAvailable)
                properties.put("Tray Title", if (!TextUtils.isEmpty(book.trayTitle)) book.trayTitle else "")
                // The elvis operator replaces only null, so an empty position string is sent as it
                // is.
                properties.put("Position within the Tray", book.positionWithinTheTray ?: "")
                properties.put("Media ID", if (book.bookId != null) book.bookId else "")
                MixpanelTracker.flush()
                MixpanelTracker.trackEvent("Book Error", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun trackBookOpened(book: Book?, event: Event?, cardPosition: Int, mEBookDetails: EBookDetails?, source: String?) {
        DebugLog.logDebug(TAG, "bookOpened - event triggered")
        val properties = JSONObject()
        if (book != null && event != null) {
            try {
                // A null start page becomes "".
                properties.put("Start Page Number", if (event.startPageNumber != null) event.startPageNumber else "")
                properties.put("Book Title", if (!TextUtils.isEmpty(book.bookTitle)) book.bookTitle else "")
                properties.put("Book Author", if (!TextUtils.isEmpty(book.authorName)) book.authorName else "")
                properties.put("Read Time", if (!TextUtils.isEmpty(book.readTime)) book.readTime else "")
                properties.put("Narrator", if (!TextUtils.isEmpty(book.narrator)) book.narrator else "")
                properties.put("Recommended for Age", if (!TextUtils.isEmpty(book.recommendedForAge)) book.recommendedForAge else "")
                properties.put("Narration Available?", book.isNarrationAvailable)
                // A missing tray title is the literal "NULL" here.
                properties.put("Tray Title", if (!TextUtils.isEmpty(book.trayTitle)) book.trayTitle else "NULL")
                // Menu is the tab label held by AppState at the time of the call.
                properties.put("Menu", AppState.getSelectedTabLabel())
                properties.put("Position within the Tray", book.positionWithinTheTray ?: "")
                properties.put("Media ID", if (book.bookId != null) book.bookId else "")
                // A null content path is sent as "" under "Downloaded From".
                var path = book.contentPath
                if (path == null) path = ""

                properties.put("Tray ID", if (mEBookDetails?.trayID != null) mEBookDetails.trayID else "")

                addCarouselProperty(mEBookDetails?.trayTitle, properties)

                properties.put("Reco Tray?", mEBookDetails?.isRecommendation)
                properties.put("Previous Screen", mEBookDetails?.previousScreen)
                if (source != null) {
                    addSourceProperty(properties, source, true)
                }
                properties.put("Downloaded From", path)
                // A null eBook type leaves mediaTypeCode null, which removes both media type keys.
                // trackVideoStart sends the text "null" instead.
                val mediaTypeCode: String? = ConfigManager.getEbookType()?.let { MixpanelTracker.mediaTypeEventName(it.toInt()) }
                properties.put("media_type_code", mediaTypeCode)
                properties.put("media_type_all", if (mediaTypeCode != null) MixpanelTracker.saveMediaTypeCode(mediaTypeCode) else null)
                // Tray Number is cardPosition as passed, without +1.
                properties.put("Tray Number", cardPosition)
                properties.put("Available for Free?", false)
                MixpanelTracker.flush()
                MixpanelTracker.trackEvent("Book Opened", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun trackWordPronounced(book: Book?, event: Event?) {
        DebugLog.logDebug(TAG, "wordPronounced - event triggered")
        val properties = JSONObject()
        if (book != null && event != null) {
            try {
                // All values come from the book; null or empty strings become "".
                properties.put("Book Title", if (!TextUtils.isEmpty(book.bookTitle)) book.bookTitle else "")
                properties.put("Book Author", if (!TextUtils.isEmpty(book.authorName)) book.authorName else "")
                properties.put("Book Level", if (!TextUtils.isEmpty(book.bookLevel)) book.bookLevel else "")
                properties.put("Read Time", if (!TextUtils.isEmpty(book.readTime)) book.readTime else "")
                properties.put("Narration Available?", book.isNarrationAvailable)
                properties.put("Narrator", if (!TextUtils.isEmpty(book.narrator)) book.narrator else "")
                properties.put("Recommended for Age", if (!TextUtils.isEmpty(book.recommendedForAge)) book.recommendedForAge else "")
                properties.put("Tray Title", if (!TextUtils.isEmpty(book.trayTitle)) book.trayTitle else "")
                properties.put("Position within the Tray", if (!TextUtils.isEmpty(book.positionWithinTheTray)) book.positionWithinTheTray else "")
                properties.put("Media ID", if (book.bookId != null) book.bookId else "")
                MixpanelTracker.flush()
                MixpanelTracker.trackEvent("Word Pronounced", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun trackSkillPlayback(
        menu: String?,
        skillTrayPositionWithinThiTray: Int?,
        skillTitle: String?,
        basedOn: String?,
        countOfLevels: Int?,
        countOfSubLevels: Int?,
        levelName: String?,
        skillClickType: String?,
        skillContentId: String?,
        trayNumber: Int?,
        previousScreen: String?
    ) {
        DebugLog.logDebug(TAG, "Content Playback Attempted - event triggered")
        val properties = JSONObject()
        try {
            // Sent as "Content Playback Attempted" with Content Type "Skill" and fixed tray,
            // series, genre and SBU values. Playback-only keys are sent blank.
            properties.put("Content Type", "Skill")
            properties.put("Menu", menu)
            properties.put("Tray Title", "Skill")
            // The position is omitted when basedOn equals the skill tray type constant; otherwise
            // the zero-based position is sent plus one.
            if (skillTrayPositionWithinThiTray != null && AnalyticsStrings.HomeTabEvents.skillTrayType != basedOn) {
                properties.put("Position Within the Tray", skillTrayPositionWithinThiTray + 1)
            }
            properties.put("Content Title", if (TextUtils.isEmpty(skillTitle)) "" else skillTitle)
            properties.put("Content Series", "Games")
            properties.put("Genre", "Games")
            properties.put("SBU", "VKids Games")
            properties.put("Content Duration", "")
            properties.put("Content Upload Date", "")
            properties.put("Playhead Position (sec)", "")
            properties.put("Playhead Position %", "")
            // Keys come from AnalyticsStrings.SkillEvents, and null arguments become "" instead of
            // removing their keys.
            properties.put(AnalyticsStrings.SkillEvents.trayType, if (basedOn == null) "" else basedOn)
            properties.put(AnalyticsStrings.SkillEvents.subLevelCount, if (countOfLevels == null) "" else countOfLevels)
            properties.put(AnalyticsStrings.SkillEvents.currentSubLevel, if (countOfSubLevels == null) "" else countOfSubLevels)
            properties.put(AnalyticsStrings.SkillEvents.level, if (levelName == null) "" else levelName)
            properties.put(AnalyticsStrings.SkillEvents.skillClickType, if (skillClickType == null) "" else skillClickType)
            properties.put("Media ID", if (skillContentId == null) "" else skillContentId)
            // A null tray number is sent as 0.
            properties.put("Tray Number", if (trayNumber == null) 0 else trayNumber)
            properties.put("Previous Screen", previousScreen)

            MixpanelTracker.flush()
            MixpanelTracker.trackEvent("Content Playback Attempted", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackInAppPromptDisplayed(promptType: String, promptCTA: String) {
        try {
            val mixPanelProperties = JSONObject()
            // Both prompt values are sent as given.
            mixPanelProperties.put("Prompt Type", promptType)
            mixPanelProperties.put("Prompt CTA", promptCTA)

            MixpanelTracker.trackEvent("In app prompt displayed", mixPanelProperties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * This event is generated when the user creates a new profile.
     */
    fun trackProfileCreated(switchProfile: SwitchProfileResponse?) {
        DebugLog.logDebug(TAG, "New Profile Created - event triggered")
        val properties = JSONObject()
        // A null response sends nothing.
        if (switchProfile != null) {
            try {
                properties.put("profile id", if (!TextUtils.isEmpty(switchProfile.id)) switchProfile.id else "")
                properties.put("Profile Name", if (!TextUtils.isEmpty(switchProfile.name)) switchProfile.name else "")
                // Same rule as trackProfileSwitched: a null ageGroupId removes the key, and a null
                // label writes "".
                properties.put("ageGroup", if (switchProfile.ageGroupId == null) null else AppUtils.getAgeGroupLabel(switchProfile.ageGroupId) ?: "")
                properties.put("Profile Buddy Icon", if (!TextUtils.isEmpty(switchProfile.buddy?.icon)) switchProfile.buddy?.icon else "")
                properties.put("Profile Buddy Icon Color", if (!TextUtils.isEmpty(switchProfile.buddy?.color)) switchProfile.buddy?.color else "")
                // Characters need no buddy here. A null or empty list gives "", and otherwise the
                // names are joined with ", ".
                properties.put(
                    "Profile Characters Chosen", if (switchProfile.preferences?.characters == null || (switchProfile.preferences?.characters != null && switchProfile.preferences?.characters!!.isEmpty())) "" else {
                        val list = ArrayList<String>()
                        list.addAll(switchProfile.preferences?.characters as ArrayList<String>)
                        list.toTypedArray().contentToString().replace("[", "").replace("]", "")
                    }
                )
                val profileCount = UserPrefs.getProfileCount(DroozerApplication.getContext())
                properties.put("Total Number of Profiles", profileCount)
                // The count goes on the event as a number and is registered as a text super
                // property, as in trackProfileDeleted.
                MixpanelTracker.registerSuperProperty("Total Number of Profiles", profileCount?.toString())
                MixpanelTracker.trackEvent("New Profile Created", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun trackParentZoneAccessed() {
        DebugLog.logDebug(TAG, "ParentZone Accessed - event triggered")
        val properties = JSONObject()
        // Sends the event with an empty object after a flush.
        MixpanelTracker.flush()
        MixpanelTracker.trackEvent("Parent Zone Accessed", properties)
    }

    /**
     * This event is triggered for upsell events of a jio user
     */
    fun trackUpSell(upSell: String) {
        // Runs only when the Jio partner check passes; other builds send nothing. The event name
        // is the upSell argument itself.
        if (PartnerUtils.isJioTV("androidTv")) {
            val properties = JSONObject()
            try {

                // partnerID is added only for a non-empty subscriber ID; otherwise the event goes
                // out with an empty object.
                if (!TextUtils.isEmpty(SessionStore.getSubscriberId(DroozerApplication.getContext()))) {
                    properties.put("partnerID", SessionStore.getSubscriberId(DroozerApplication.getContext()))
                }
                MixpanelTracker.flush()
                MixpanelTracker.trackEvent(upSell, properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Log tag shared by every DebugLog call in this class.
         */
        private const val TAG = "VKMixPanelEvent"
    }
}
