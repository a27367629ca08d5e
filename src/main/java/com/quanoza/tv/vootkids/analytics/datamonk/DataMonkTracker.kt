/*
 * Records user activity as analytics events and queues them for batched upload, and also sends
 * user-profile details and requests a session token. Each track method fills a request from
 * DataMonkHelper.createDefaultRequest and hands it to queueEvent, which forwards to saveEvent.
 * saveEvent drops requests with an empty pageType, stores the rest in the local database and
 * enqueues a DataMonkBatchWorker job each time the stored row count reaches a multiple of
 * batchSize. A single tracker is kept in the companion and reached through getOrCreate. User-info
 * requests are built by the companion builders or sendCurrentUserInfo and sent only while online.
 */
package com.quanoza.tv.vootkids.analytics.datamonk

import android.text.TextUtils
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.datamonk.db.DataMonkRecord
import com.quanoza.tv.vootkids.analytics.datamonk.db.VootKidsDatabase
import com.quanoza.tv.vootkids.data.model.request.DataMonkRequest
import com.quanoza.tv.vootkids.data.model.request.DataMonkUserRequest
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.data.responseModel.GenerateTokenResponse
import com.quanoza.tv.vootkids.data.responseModel.datamock.DataMockResponse
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.AppUtils
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.DataMonkHelper
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.LanguagePrefs
import com.quanoza.tv.vootkids.util.NetworkUtils
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.SessionPrefs
import com.quanoza.tv.vootkids.util.config.AppConstants
import java.util.concurrent.TimeUnit

/**
 * Holds an optional API client used only for the token and user-info calls; event tracking needs
 * only the local database and WorkManager, so it still works when apiClient is null.
 */
class DataMonkTracker(private var apiClient: VootApiClient?) {
    /**
     * With 10, scheduling fires at stored counts 10, 20, 30 and so on; counts 1 to 9 and 11 to 19
     * schedule nothing.
     */
    private val batchSize: Int = 10 // Send when 10 events accumulated
    /**
     * Starts at -1 and changes only through setLastCount.
     */
    private var lastCount: Int = -1

    companion object {
        private const val TAG: String = "VKDataMockEvent"
        /**
         * The one shared tracker; it is null until getOrCreate or setInstance assigns it.
         */
        private var instance: DataMonkTracker? = null

        @JvmStatic
        fun getInstance(): DataMonkTracker? {
            return instance
        }

        @JvmStatic
        fun setInstance(instance: DataMonkTracker?) {
            // Replaces the stored tracker unconditionally; after setting null, the next
            // getOrCreate builds a fresh tracker with whatever client it is then given.
            Companion.instance = instance
        }

        @JvmStatic
        fun buildUserRequest(profile: Profile?): com.quanoza.tv.vootkids.data.model.request.DataMonkUserRequest {
            // Exposed as a static method for Java callers and gives the same result as
            // buildFromProfile.
            return com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker.Companion.buildFromProfile(
                profile
            )
        }

        @JvmStatic
        fun create(apiClient: VootApiClient?): com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker {
            // Returns the existing tracker when one exists, so the apiClient passed here is used
            // only on the first call.
            return com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker.Companion.getOrCreate(
                apiClient
            )
        }

        /**
         * Email, phone and user id come from SessionPrefs, while name, id and characters come from
         * the profile. A stored age group takes priority, and the date of birth is then derived
         * from that group. Without an age group, the age range is derived from the profile's own
         * birth date when present. A null profile yields a request with session fields, languages
         * and a date converted from null.
         */
        fun buildFromProfile(profile: Profile?): com.quanoza.tv.vootkids.data.model.request.DataMonkUserRequest {
            val dataMockRequest =
                com.quanoza.tv.vootkids.data.model.request.DataMonkUserRequest()
            dataMockRequest.setmEmailId(SessionPrefs.getEmail(DroozerApplication.getAppContext()))
            dataMockRequest.setmPhoneNumber(SessionPrefs.getMobile(DroozerApplication.getAppContext()))
            dataMockRequest.setmPreferredCharacters(profile?.preferences?.characters)
            dataMockRequest.setmUserId(SessionPrefs.getUserId(DroozerApplication.getAppContext()))
            dataMockRequest.setmProfileId(profile?.id)
            // This branch also covers a null profile; that profile?.ageGroupId is null does not
            // mean the profile is null.
            if (profile?.ageGroupId == null) {
                if (profile != null) {
                    val dob: String? = profile.dob
                    if (dob != null) {
                        val ageFromDob: Int? = AppUtils.getAgeGroupFromDob(dob)
                        if (ageFromDob != null) {
                            dataMockRequest.setAgeRange(ageFromDob)
                        }
                    }
                }
                // Set even when no age range could be derived, so a birth date can be sent without
                // an age range.
                dataMockRequest.setmDateOfBirth(
                    AppUtils.convertDateFormat(
                        profile?.dob
                    )
                )
            } else {
                // Reaching the else branch means both profile and ageGroupId are non-null, so
                // these inner checks always pass.
                if (profile != null) {
                    val ageGroup: Int? = profile.ageGroupId
                    if (ageGroup != null) {
                        dataMockRequest.setAgeRange(ageGroup)
                        dataMockRequest.setmDateOfBirth(
                            AppUtils.convertDateFormat(
                                AppUtils.getBirthDateForAge(
                                    ageGroup
                                )
                            )
                        )
                    }
                }
            }
            // Holds at most one entry and stays empty when no preferred language is stored or it
            // has no configured name; an empty list, not null, is what gets sent.
            val languages: MutableList<String?> = ArrayList()
            val lang: String? = LanguagePrefs.getPreferredLanguage(DroozerApplication.getAppContext())
            if (lang != null) {
                val languageItem: String? = ConfigManager.getLanguageName(lang)
                if (languageItem != null) {
                    languages.add(languageItem)
                }
            }

            dataMockRequest.setmPreferredLanguages(languages)
            dataMockRequest.setmName(profile?.name)
            return dataMockRequest
        }

        /**
         * Unlike buildFromProfile, the birth date always comes straight from the response and is
         * never derived from the age group. When the response has neither an age group nor a birth
         * date, the age range falls back to AppConstants.typeOne.
         */
        fun buildFromSwitchResponse(
            response: SwitchProfileResponse?
        ): com.quanoza.tv.vootkids.data.model.request.DataMonkUserRequest {
            val dataMockRequest =
                com.quanoza.tv.vootkids.data.model.request.DataMonkUserRequest()
            dataMockRequest.setmDateOfBirth(AppUtils.convertDateFormat(response?.dob))
            dataMockRequest.setmEmailId(SessionPrefs.getEmail(DroozerApplication.getAppContext()))
            dataMockRequest.setmPhoneNumber(SessionPrefs.getMobile(DroozerApplication.getAppContext()))
            dataMockRequest.setmPreferredCharacters(response?.preferences?.characters)
            dataMockRequest.setmUserId(SessionPrefs.getUserId(DroozerApplication.getAppContext()))
            val languages: MutableList<String?> = ArrayList()
            val lang: String? = LanguagePrefs.getPreferredLanguage(DroozerApplication.getAppContext())
            if (lang != null) {
                val languageItem: String? = ConfigManager.getLanguageName(lang)
                if (languageItem != null) {
                    languages.add(languageItem)
                }
            }

            dataMockRequest.setmPreferredLanguages(languages)
            dataMockRequest.setmProfileId(response?.id)
            dataMockRequest.setmName(response?.name)
            // Three cases: ageGroupId present sets the range from it; ageGroupId missing with dob
            // present derives it from dob; both missing sets AppConstants.typeOne. A null response
            // also lands in the typeOne case.
            if (response?.ageGroupId == null) {
                if (response?.dob != null) {
                    if (response != null) {
                        val dob: String? = response.dob
                        if (dob != null) {
                            val ageFromDob: Int? = AppUtils.getAgeGroupFromDob(dob)
                            if (ageFromDob != null) {
                                dataMockRequest.setAgeRange(ageFromDob)
                            }
                        }
                    }
                } else {
                    dataMockRequest.setAgeRange(AppConstants.typeOne)
                }
            } else {
                if (response != null) {
                    val ageGroup: Int? = response.ageGroupId
                    if (ageGroup != null) {
                        dataMockRequest.setAgeRange(ageGroup)
                    }
                }
            }
            return dataMockRequest
        }

        /**
         * Creates the tracker lazily on first use and returns the same instance on every later
         * call.
         */
        fun getOrCreate(apiClient: VootApiClient?): com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker {
            if (com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker.Companion.getInstance() == null) {
                com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker.Companion.setInstance(
                    com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker(
                        apiClient
                    )
                )
            }
            val compClassVal = com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker.Companion.getInstance()
            return compClassVal!!
        }
    }


    /**
     * Every track method passes through here, so any change to storage or filtering applies to all
     * events.
     */
    private fun queueEvent(eventName: String, request: DataMonkRequest) {
        saveEvent(eventName,request)
    }

    /**
     * Both the insert and the row count run inside this call, so the batch decision uses the count
     * that already includes the new record.
     */
    private fun saveEvent(eventName: String,request: DataMonkRequest) {
        // Never store events without a valid pageType

        if (TextUtils.isEmpty(request.pageType)) {
            return;
        }

        // The string event name is stored as the record's eventId, separate from the numeric
        // eventId inside the request. The request's catalogType is stored as categoryType.
        val record = DataMonkRecord()
        record.categoryType = request.catalogType
        record.eventId = eventName

        record.dld = request
        VootKidsDatabase.getInstance(DroozerApplication.getAppContext()).dataMonkDao.insert(record)

        // Schedule WorkManager job when count is a multiple of batchSize

        val count: Int = VootKidsDatabase.getInstance(DroozerApplication.getAppContext()).dataMonkDao.count()
        // The count >= batchSize check keeps an empty table (0 % 10 == 0) from scheduling.
        // Example: the 10th insert gives count 10, which schedules; the 11th gives 11, which does
        // not.
        if (count >= batchSize && count % batchSize == 0) {
            scheduleBatchWork()
        }
    }

    /**
     * Does nothing when offline or when apiClient is null, and nothing retries later; the result
     * arrives in TokenCallback.
     */
    fun requestToken() {
        if (NetworkUtils.isOnline()) {
            apiClient?.generateDataMonkToken(TokenCallback())
        }
    }

    /**
     * Same offline and null-client behaviour as requestToken; the outcome is only logged by
     * DataMockCallback.
     */
    fun sendUserInfo(userInfo: DataMonkUserRequest) {
        if (NetworkUtils.isOnline()) {
            apiClient?.saveDataMonkUser(DataMockCallback(), userInfo)
        }
    }


    /**
     * Builds a smaller request than the companion builders: only child name, child profile id,
     * user id and language, with no email, phone, age or birth date. The language comes from the
     * default language, not the preferred one.
     */
    fun sendCurrentUserInfo() {
        val user = DataMonkUserRequest()
        user.setmName(SessionPrefs.getChildName(DroozerApplication.getAppContext()));
        user.setmProfileId(SessionPrefs.getChildProfileId(DroozerApplication.getAppContext()));
        user.setmUserId(SessionPrefs.getUserId(DroozerApplication.getAppContext()));
        val languages: MutableList<String?> = ArrayList()
        val defaultLang: String? = LanguagePrefs.getDefaultLanguage(DroozerApplication.getAppContext())
        if (defaultLang != null) {
            val languageItem: String? = ConfigManager.getLanguageName(defaultLang)
            if (languageItem != null) {
                languages.add(languageItem)
            }
        }

        user.setmPreferredLanguages(languages)
        sendUserInfo(user)
    }


    // A new profile sends what the old one left stored and gets its own session id.
    fun onProfileSwitched() {
        // Enqueued regardless of how many events are stored, so fewer than batchSize stored events
        // are also handed to the worker.
        scheduleBatchWork()
        requestToken()
    }

    /**
     * Resends user info through sendCurrentUserInfo, which reads the default language setting.
     */
    fun onPreferredLanguageChanged() {
        sendCurrentUserInfo()
    }

    /**
     * Uses plain enqueue, not unique work, so every call adds a separate job under the same tag;
     * repeated calls can leave several workers pending.
     */
    fun scheduleBatchWork() {
        // Network constraint to avoid wasted effort on no network
        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(false)
                .build()

        // Starts after at least 1 second. If the worker asks to retry, exponential backoff starts
        // at 5 seconds and doubles: 5s, 10s, 20s and so on.
        val workRequest: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(DataMonkBatchWorker::class.java)
                .setInitialDelay(1000, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5000, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .addTag(DataMonkBatchWorker.Companion.TAG)
                .build()

        WorkManager.getInstance(DroozerApplication.getAppContext()).enqueue(workRequest)
    }

    /**
     * liked picks the favourite or unfavourite reaction type. contentType is mapped to a catalog
     * type, and the program name travels in refTag. An empty pageType means saveEvent drops the
     * event.
     */
    fun trackFavoriteClick(
        programName: String?,
        pageType: String,
        programId: String?,
        contentType: Int?,
        liked: Boolean
    ) {
        val request = DataMonkHelper.createDefaultRequest()

        request.eventId = 1
        request.reactionType = if (liked) FeedbackTypes.getFavourite() else FeedbackTypes.getUnfavourite()
        request.pageType = pageType
        request.itemId = programId
        request.catalogType = DataMonkHelper.getCatalogType(contentType)
        request.refTag = programName

        queueEvent("FavoriteClickedEvent", request)
    }

    fun trackHomePageView(pageType: String) {
        // Returns before a request is built; saveEvent would drop the event anyway.
        if(TextUtils.isEmpty(pageType)){
            return;
        }
        val request = DataMonkHelper.createDefaultRequest()

        request.eventId = 6
        request.pageType = pageType

        queueEvent("HomePageViewedEvent", request)
    }

    /**
     * time and duration are in milliseconds and are converted to seconds. A null or empty
     * previousScreenCatalogType becomes the pageType, which makes saveEvent discard the event.
     */
    fun trackListenInterval(
        programDetails: PlayBackItem?,
        previousScreenCatalogType: String?,
        catalogType: String?,
        time: Long?
    ) {
        val request = DataMonkHelper.createDefaultRequest()

        request.eventId = 2
        request.pageType = previousScreenCatalogType
        request.catalogType = catalogType
        request.elapsed = AppUtils.millisToSeconds(time)
        request.total = AppUtils.millisToSeconds(programDetails?.duration)
        request.metricType = TimeUnits.getDurationSeconds()
        // If programDetails or its series id is null, parentId stays null, as in
        // trackListenStart and trackWatchScrub.
        request.parentId = programDetails?.refSeriesId?.toString()
        request.refTag = programDetails?.trackingData?.refTag
        request.itemId = programDetails?.mId

        queueEvent("ListenIntervalEvent", request)
    }

    /**
     * pageType and catalogType are fixed to the listen screen, so callers cannot lose this event
     * through an empty page type.
     */
    fun trackListenScrub(programDetails: PlayBackItem?, time: Long?) {
        val request = DataMonkHelper.createDefaultRequest()

        request.eventId = 4
        request.pageType = ScreenNames.getListen()
        request.catalogType = CatalogType.listen()
        request.elapsed = AppUtils.millisToSeconds(time)
        request.total = AppUtils.millisToSeconds(programDetails?.duration)
        request.metricType = TimeUnits.getDurationSeconds()
        request.parentId = programDetails?.refSeriesId?.toString()
        request.refTag = programDetails?.trackingData?.refTag
        request.itemId = programDetails?.mId

        queueEvent("ListenScrubEvent", request)
    }

    /**
     * Shares eventId 2 with the interval events; elapsed fixed at 0 and the event name mark it as
     * a start.
     */
    fun trackListenStart(
        programDetails: PlayBackItem?,
        previousScreenName: String?,
        catalogType: String?
    ) {
        val request = DataMonkHelper.createDefaultRequest()

        request.eventId = 2
        request.pageType = previousScreenName
        request.catalogType = catalogType
        request.elapsed = 0
        request.total = AppUtils.millisToSeconds(programDetails?.duration)
        request.metricType = TimeUnits.getDurationSeconds()
        request.parentId = programDetails?.refSeriesId?.toString()
        request.refTag = programDetails?.trackingData?.refTag
        request.itemId = programDetails?.mId

        queueEvent("ListenStartEvent", request)
    }

    /**
     * A single int picks both the details page type and the catalog type; itemId is taken as
     * given.
     */
    fun trackProgrammeInfoPage(pageType: Int, itemId: String) {
        val request = DataMonkHelper.createDefaultRequest()

        request.eventId = 6
        request.pageType = DataMonkHelper.getDetailsPageType(pageType)
        request.catalogType = DataMonkHelper.getCatalogType(pageType)
        request.itemId = itemId

        queueEvent("Programm info page", request)
    }

    /**
     * Values are page numbers, not times: elapsed and total are widened from Int to Long with no
     * unit conversion. A null isTtsPlaying is passed to getBooleanValue as is.
     */
    fun trackReadInterval(
        pageType: String,
        elapsed: Int?,
        total: Int?,
        programName: String?,
        programId: String?,
        isTtsPlaying: Boolean?
    ) {
        val request = DataMonkHelper.createDefaultRequest()

        request.eventId = 2
        request.pageType = pageType
        request.catalogType = CatalogType.read()
        request.elapsed = elapsed?.toLong()
        request.total = total?.toLong()
        request.metricType = TimeUnits.getPages()
        request.refTag = programName
        request.itemId = programId
        request.narrationStatus = DataMonkHelper.getBooleanValue(isTtsPlaying)

        queueEvent("ReadIntervalEvent", request)
    }

    /**
     * The current page number goes in elapsed and the page count in total. Unlike the other read
     * events, no narration status is set.
     */
    fun trackReadScrub(
        pageType: String,
        pageNo: Int?,
        totalPages: Int?,
        programName: String?,
        programId: String?
    ) {
        val request = DataMonkHelper.createDefaultRequest()

        request.eventId = 4
        request.pageType = pageType
        request.catalogType = CatalogType.read()
        request.elapsed = pageNo?.toLong()
        request.total = totalPages?.toLong()
        request.metricType = TimeUnits.getPages()
        request.refTag = programName
        request.itemId = programId

        queueEvent("ReadScrubEvent", request)
    }

    /**
     * programId comes before programName here, the reverse of trackReadInterval and
     * trackReadScrub, so positional callers must match this order.
     */
    fun trackReadStart(
        pageType: String,
        total: Int?,
        programId: String?,
        programName: String?,
        isTtsFlag: Boolean?
    ) {
        val request = DataMonkHelper.createDefaultRequest()

        request.eventId = 2
        request.pageType = pageType
        request.catalogType = CatalogType.read()
        request.elapsed = 0
        request.total = total?.toLong()
        request.metricType = TimeUnits.getPages()
        request.refTag = programName
        request.itemId = programId
        request.narrationStatus = DataMonkHelper.getBooleanValue(isTtsFlag)

        queueEvent("ReadStartEvent", request)
    }

    /**
     * itemId is the fixed search key from SearchKeys, and the typed text travels only in phrase.
     */
    fun trackSearch(pageType: String, phrase: String) {
        val request = DataMonkHelper.createDefaultRequest()

        request.eventId = 5
        request.pageType = pageType
        request.phrase = phrase
        request.itemId = SearchKeys.getSearchId()
        request.catalogType = CatalogType.search()

        queueEvent("SearchEvent", request)
    }

    /**
     * Mirrors trackListenScrub's fixed screen and catalog, but uses the elapsed-seconds metric
     * rather than the duration-seconds metric of the listen events.
     */
    fun trackWatchInterval(programDetails: PlayBackItem?, time: Long?) {
        val request = DataMonkHelper.createDefaultRequest()

        request.eventId = 2
        request.pageType = ScreenNames.getWatch()
        request.catalogType = CatalogType.watch()
        request.elapsed = AppUtils.millisToSeconds(time)
        request.total = AppUtils.millisToSeconds(programDetails?.duration)
        request.metricType = TimeUnits.getElapsedSeconds()
        // A null programDetails or series id leaves parentId null.
        request.parentId = programDetails?.refSeriesId?.toString()
        request.refTag = programDetails?.trackingData?.refTag
        request.itemId = programDetails?.mId

        queueEvent("WatchIntervalEvent", request)
    }

    /**
     * eventId is set after the other fields here; the order of these assignments does not affect
     * the stored request.
     */
    fun trackWatchScrub(programDetails: PlayBackItem?, time: Long?) {
        val request = DataMonkHelper.createDefaultRequest()

        request.pageType = ScreenNames.getWatch()
        request.catalogType = CatalogType.watch()
        request.elapsed = AppUtils.millisToSeconds(time)
        request.eventId = 4
        request.total = AppUtils.millisToSeconds(programDetails?.duration)
        request.metricType = TimeUnits.getElapsedSeconds()
        request.parentId = programDetails?.refSeriesId?.toString()
        request.refTag = programDetails?.trackingData?.refTag
        request.itemId = programDetails?.mId

        queueEvent("WatchScrubEvent", request)
    }

    /**
     * watchHomeScreenType supplies duration, series id, tracking tag and item id. playerSource
     * becomes the catalog type, and a null or empty playerScreenName makes saveEvent drop the
     * event.
     */
    fun trackWatchStart(
        watchHomeScreenType: PlayBackItem?,
        playerScreenName: String?,
        playerSource: String?
    ) {
        val request = DataMonkHelper.createDefaultRequest()

        request.eventId = 2
        request.pageType = playerScreenName
        request.catalogType = playerSource
        request.elapsed = 0
        request.total = AppUtils.millisToSeconds(watchHomeScreenType?.duration)
        request.metricType = TimeUnits.getElapsedSeconds()
        request.parentId = watchHomeScreenType?.refSeriesId?.toString()
        request.refTag = watchHomeScreenType?.trackingData?.refTag
        request.itemId = watchHomeScreenType?.mId

        queueEvent("WatchStartedEvent", request)
    }


    /**
     * This is the only place lastCount is assigned after construction.
     */
    fun setLastCount(lastCount: Int) {
        this.lastCount = lastCount
    }

    /**
     * A failed response changes nothing, so the previous session id and profile-switched flag stay
     * in place.
     */
    class TokenCallback : ResponseCallback<GenerateTokenResponse?>() {
        override fun onFailure(response: GenerateTokenResponse?) {

        }

        override fun onSuccess(response: GenerateTokenResponse?) {
            val token: String? = response?.token
            // A successful response with a null token is ignored in the same way as a failure.
            if (token != null) {
                // A new token resets the profile-switched flag and replaces the stored session id.
                AppState.setProfileSwitched(false)
                SessionPrefs.saveSessionId(DroozerApplication.getAppContext(), token)
            }
        }
    }

    /**
     * Only logs the result; the request is not stored or retried either way.
     */
    class DataMockCallback : ResponseCallback<DataMockResponse?>() {
        override fun onFailure(response: DataMockResponse?) {
            DebugLog.logMessage("Data Monk save Info failed")
        }

        override fun onSuccess(response: DataMockResponse?) {
            DebugLog.logMessage("Data Monk save Info success")
        }
    }
}
