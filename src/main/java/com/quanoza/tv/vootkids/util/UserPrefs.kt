/*
 * Stores and reads back the signed-in account, the active child profile, gamification tokens,
 * subscription and trial limits, coach-mark flags and counters, each under a fixed key through
 * PrefsStore. saveSignIn, saveSignInResponse and saveSwitchedProfile split server responses into
 * those keys, and buildSwitchProfileResponse and buildGamerLoginResponse rebuild response objects
 * from the same keys, so each save method and its build method must use the same key names.
 * Structured values such as the feature list, auth token and partner details are kept as Gson JSON
 * strings. clearAllPrefs is the sign-out path: it removes account, child and gamer keys, resets
 * counters, caches and analytics, and on qualifying builds removes play-next rows. The in-memory
 * session id in AppState is rotated by refreshSessionId, while renewSession and renewChildSession
 * fetch a fresh ks over the network and store it.
 */
package com.quanoza.tv.vootkids.util

import android.content.Context
import android.text.TextUtils
import app.di.BaseObserver
import com.android.tvlogin.login.base.BaseResponse
import com.android.tvlogin.login.model.signInResponse.FeatureList
import com.android.tvlogin.login.model.signInResponse.Features
import com.android.tvlogin.login.model.signInResponse.SignInResponse
import com.google.gson.Gson
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.data.FeatureBucket
import com.quanoza.tv.vootkids.data.PartnerDetails
import com.quanoza.tv.vootkids.data.jobshecdule.ChildDetails
import com.quanoza.tv.vootkids.data.model.request.SessionKSRequestBody
import com.quanoza.tv.vootkids.data.model.response.FireStore.AuthToken
import com.quanoza.tv.vootkids.data.responseModel.gamification.GamerLoginData
import com.quanoza.tv.vootkids.data.responseModel.gamification.GamerLoginResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.profile.RenewUserSession
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse
import com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse.BedTime
import com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse.Preferences
import com.quanoza.tv.vootkids.patchwall.WatchHistoryManager
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.recomendation.playNext.WatchNextHelper
import com.quanoza.tv.vootkids.session.SessionStore
import com.quanoza.tv.vootkids.util.config.AppConstants
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Lets callers use SessionPrefs and UserPrefs for the same object, so both names reach the same
 * keys and the same in-memory state.
 */
typealias SessionPrefs = UserPrefs

object UserPrefs {
    /**
     * In-memory only and never written to PrefsStore, so it starts empty on each process start. It
     * stays null until the first addMediaId call, and only that method fills it, because the
     * setter is private.
     */
    @JvmStatic
    var mediaIdCache: HashMap<String, String>? = null
        private set

    /**
     * Reports login state from SessionStore, not network reachability. renewSession and
     * renewChildSession check connectivity through NetworkUtils.isOnline instead.
     */
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        return SessionStore.isLoggedIn(context)
    }

    @JvmStatic
    fun getUserId(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_user_id")
    }

    /**
     * True whenever getUserId returns any non-null value. saveSignIn only writes the id when uId
     * is present, so an id from an earlier sign-in can keep this true.
     */
    @JvmStatic
    fun hasUserId(context: Context): Boolean {
        return getUserId(context) != null
    }

    @JvmStatic
    fun getParentPin(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_parent_pin")
    }

    @JvmStatic
    fun saveParentPin(context: Context, pin: String?) {
        PrefsStore.putStringPref(context, "pref_key_parent_pin", pin)
    }

    /**
     * Read from AppState, not from PrefsStore, so it is not persisted. It is separate from the
     * pref_key_session_id value handled by saveSessionId and getSessionId.
     */
    val sessionKey: String?
        get() {
            // refreshSessionId stores its generated session id in AppState.sessionKey, which this
            // returns.
            val key = AppState.sessionKey
            return key ?: null
        }

    /**
     * Passes an empty string as the default, so callers get "" rather than null before
     * savePreviousProfileName has stored a name.
     */
    @JvmStatic
    fun getPreviousProfileName(context: Context): String {
        return PrefsStore.getStringPrefWithDefault(
            context,
            "pref_key_previous_profile_name",
            ""
        )
    }

    @JvmStatic
    fun resetActivityCount(context: Context) {
        PrefsStore.putIntPref(context, "pref_key_activity_count", 0)
    }

    /**
     * Reads the current count and writes back that count plus one, so a stored 3 becomes 4.
     * resetActivityCount, which clearAllPrefs also calls, puts it back to 0.
     */
    @JvmStatic
    fun incrementActivityCount(context: Context) {
        PrefsStore.putIntPref(context, "pref_key_activity_count", getActivityCount(context) + 1)
    }

    @JvmStatic
    fun getActivityCount(context: Context): Int {
        return PrefsStore.getIntPref(context, "pref_key_activity_count")
    }

    @JvmStatic
    fun saveSessionId(context: Context, sessionId: String?) {
        PrefsStore.putStringPref(context, "pref_key_session_id", sessionId)
    }

    @JvmStatic
    fun getSessionId(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_session_id")
    }

    @JvmStatic
    fun saveTotalSessions(context: Context, count: Int) {
        PrefsStore.putIntPref(context, "pref_key_total_sessions", count)
    }

    @JvmStatic
    fun getTotalSessions(context: Context): Int {
        return PrefsStore.getIntPref(context, "pref_key_total_sessions")
    }

    @JvmStatic
    fun saveParentKtoken(context: Context, ktoken: String?) {
        PrefsStore.putStringPref(context, "pref_key_parent_ktoken", ktoken)
    }

    @JvmStatic
    fun getParentKtoken(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_parent_ktoken")
    }

    @JvmStatic
    fun saveChildKtoken(context: Context, ktoken: String?) {
        PrefsStore.putStringPref(context, "pref_key_child_ktoken", ktoken)
    }

    @JvmStatic
    fun getChildKtoken(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_child_ktoken")
    }

    @JvmStatic
    fun saveParentKtokenId(context: Context, ktokenId: String?) {
        PrefsStore.putStringPref(context, "pref_key_parent_ktokenid", ktokenId)
    }

    @JvmStatic
    fun getParentKtokenId(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_parent_ktokenid")
    }

    @JvmStatic
    fun saveChildKtokenId(context: Context, ktokenId: String?) {
        PrefsStore.putStringPref(context, "pref_key_child_ktokenid", ktokenId)
    }

    @JvmStatic
    fun getChildKtokenId(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_child_ktokenid")
    }

    @JvmStatic
    fun saveEmail(context: Context, email: String?) {
        PrefsStore.putStringPref(context, "pref_key_email", email)
    }

    @JvmStatic
    fun getEmail(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_email")
    }

    @JvmStatic
    fun getMobile(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_mobile")
    }

    @JvmStatic
    fun saveCountryCode(context: Context, countryCode: String?) {
        PrefsStore.putStringPref(context, "pref_key_country_code", countryCode)
    }

    @JvmStatic
    fun getCountryCode(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_country_code")
    }

    /**
     * Each coach-mark getter and saver below works on its own boolean key. The four flags are
     * independent, and clearAllPrefs removes none of them.
     */
    @JvmStatic
    fun isRewardsCoachMarkShown(context: Context): Boolean {
        return PrefsStore.getBooleanPref(context, "pref_key_rewards_coach_mark_shown")
    }

    @JvmStatic
    fun saveRewardsCoachMarkShown(context: Context, value: Boolean) {
        PrefsStore.putBooleanPref(context, "pref_key_rewards_coach_mark_shown", value)
    }

    @JvmStatic
    fun isSkillCoachMarkShown(context: Context): Boolean {
        return PrefsStore.getBooleanPref(context, "pref_key_skill_coach_mark_shown")
    }

    @JvmStatic
    fun saveSkillCoachMarkShown(context: Context, value: Boolean) {
        PrefsStore.putBooleanPref(context, "pref_key_skill_coach_mark_shown", value)
    }

    @JvmStatic
    fun isGameCoachMarkShown(context: Context): Boolean {
        return PrefsStore.getBooleanPref(context, "pref_key_game_coach_mark_shown")
    }

    @JvmStatic
    fun saveGameCoachMarkShown(context: Context, value: Boolean) {
        PrefsStore.putBooleanPref(context, "pref_key_game_coach_mark_shown", value)
    }

    @JvmStatic
    fun isSelectGameCoachMarkShown(context: Context): Boolean {
        return PrefsStore.getBooleanPref(context, "pref_key_select_game_coach_mark_shown")
    }

    @JvmStatic
    fun saveSelectGameCoachMarkShown(context: Context, value: Boolean) {
        PrefsStore.putBooleanPref(context, "pref_key_select_game_coach_mark_shown", value)
    }

    /**
     * Copies the sign-in response into the parent-account keys, always through the application
     * context. Fields that arrive as null are written as null, except uId and features, which are
     * guarded below.
     */
    @JvmStatic
    fun saveSignIn(signInResponse: SignInResponse, authToken: AuthToken) {
        // A missing uId leaves the previously stored user id in place instead of overwriting it,
        // so hasUserId and getUserId keep returning the old value.
        if (signInResponse.uId != null) {
            saveUserId(DroozerApplication.getContext(), signInResponse.uId)
        }
        saveParentKs(DroozerApplication.getContext(), signInResponse.parentKs)
        // kUserId is turned into a string and stored twice: here as the profile id, and again
        // below under the plain "kUserId" key that saveKUserId also writes.
        saveProfileId(DroozerApplication.getContext(), signInResponse.kUserId?.toString())
        saveEmail(DroozerApplication.getContext(), signInResponse.email)
        saveMobile(DroozerApplication.getContext(), signInResponse.mobile)
        saveCountryCode(DroozerApplication.getContext(), signInResponse.countryCode)
        saveParentPin(DroozerApplication.getContext(), signInResponse.pin)
        saveParentKtoken(DroozerApplication.getContext(), signInResponse.kToken)
        saveParentKtokenId(DroozerApplication.getContext(), signInResponse.kTokenId)
        PrefsStore.putStringPref(DroozerApplication.getContext(), "kUserId", signInResponse.kUserId?.toString())
        // Each sign-in stores a freshly generated random UUID, so the clickstream id changes with
        // every saveSignIn call. saveSignInResponse does not do this.
        saveClickstreamUuid(DroozerApplication.getContext())
        saveAuthToken(DroozerApplication.getContext(), authToken)
        // The feature list is replaced only when the response carries features, and it is wrapped
        // in a new FeatureList first. A response without features keeps whatever list was stored
        // before.
        if (signInResponse.features != null) {
            val featureList = FeatureList()
            featureList.features = signInResponse.features
            saveFeatureList(DroozerApplication.getContext(), featureList)
        }
    }

    /**
     * Writes the same parent-account keys as saveSignIn from a different response type. It neither
     * regenerates the clickstream UUID nor touches the feature list, and it stores the auth token
     * only when one is present.
     */
    fun saveSignInResponse(response: com.quanoza.tv.vootkids.data.responseModel.signInResponse.SignInResponse) {
        if (response.uId != null) {
            saveUserId(DroozerApplication.getContext(), response.uId)
        }
        saveParentKs(DroozerApplication.getContext(), response.parentKs)
        saveProfileId(DroozerApplication.getContext(), response.kUserId?.toString())
        saveEmail(DroozerApplication.getContext(), response.email)
        saveMobile(DroozerApplication.getContext(), response.mobile)
        saveCountryCode(DroozerApplication.getContext(), response.countryCode)
        saveParentPin(DroozerApplication.getContext(), response.pin)
        saveParentKtoken(DroozerApplication.getContext(), response.kToken)
        saveParentKtokenId(DroozerApplication.getContext(), response.kTokenId)
        PrefsStore.putStringPref(DroozerApplication.getContext(), "kUserId", response.kUserId?.toString())
        // The null check guards the non-null parameter of saveAuthToken, so a response without a
        // token leaves the previously stored token in place.
        if (response.authToken != null) {
            saveAuthToken(DroozerApplication.getContext(), response.authToken!!)
        }
    }

    /**
     * Sign-out cleanup. It removes account, subscription, trial-limit and feature keys, then gamer
     * and child keys, then resets the activity count, the watched-duration cache and the analytics
     * session. Keys outside these lists, such as email, mobile, the parent ktoken pair, the
     * clickstream UUID and the auth token, stay in PrefsStore.
     */
    fun clearAllPrefs() {
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_key_ks"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_user_id"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_parent_pin_required"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_profile_id"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_key_profile_count"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "max_pre_free_limit"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "max_pre_free_limit_days"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pre_free_limit"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pre_free_limit_days"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "user_subscription"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_ts_close_device"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "feature_bucket"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "subscription_product_code"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "subscription_id"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "feature_list"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "is_freemium_selected"
        )

        /*Stored in Switch profile*/
        clearGamerPrefs()
        // clearChildPrefs removes the child name but not its MixPanel copy. That copy is only
        // removed through clearChildNameMixPanel, which this method does not call.
        clearChildPrefs()

        /*Local Prefs*/
        resetActivityCount(DroozerApplication.getContext())

        /*Clear Watched Cache*/
        WatchedDurationCache.getInstance().clearCache()

        /*Clear Analytics Data*/
        resetAnalytics()

        // Play-next rows and watch history are cleared only on production builds running Oreo or
        // later. On other builds the stored play-next ids stay in PrefsStore.
        if (AppUtils.isProductionBuild() && AppHelper.isOreoOrLater()) {
            dispatchPlayNextRows()
            WatchHistoryManager.deleteHistoryVideos(DroozerApplication.getContext())
        }
    }

    /**
     * Removes the three keys that saveGamerLogin writes. After this, buildGamerLoginResponse
     * rebuilds from whatever PrefsStore returns for missing keys.
     */
    fun clearGamerPrefs() {
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_key_gamer_id"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_key_gamification_token"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_key_game_refresh_token"
        )
    }

    /**
     * Removes eight of the child keys written by saveSwitchedProfile. The buddy URL and bed-time
     * keys that saveSwitchedProfile also writes are not in this list.
     */
    fun clearChildPrefs() {
        /*Stored in Switch profile api response*/
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_key_child_kuserid"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_key_child_ktokenid"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_key_child_profile_token"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_key_child_ks"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_key_child_household_id"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_key_child_profile_id"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_key_child_ktoken"
        )
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_key_child_name"
        )
    }

    /**
     * Separate from clearChildPrefs, so a caller can drop the MixPanel copy of the child name on
     * its own schedule.
     */
    fun clearChildNameMixPanel() {
        PrefsStore.removePreference(
            DroozerApplication.getContext(), "pref_key_child_name_mix_panel"
        )
    }

    @JvmStatic
    fun saveUserSubscription(context: Context, subscription: String?) {
        PrefsStore.putStringPref(context, "user_subscription", subscription)
    }

    @JvmStatic
    fun getUserSubscription(context: Context): String? {
        return PrefsStore.getStringPref(context, "user_subscription")
    }

    /**
     * True only when the stored subscription string equals "active" exactly. A null,
     * different-case or other value gives false, and it always reads through the application
     * context.
     */
    @JvmStatic
    val isActiveSubscription: Boolean
        get() {
            val context = DroozerApplication.getContext()
            return "active" == getUserSubscription(context)
        }

    @JvmStatic
    fun saveParentPinRequired(context: Context, pinRequired: Boolean) {
        PrefsStore.putBooleanPref(context, "pref_parent_pin_required", pinRequired)
    }

    /**
     * Parent ks is written by both sign-in savers and by a successful renewSession, and removed by
     * clearAllPrefs under pref_key_ks.
     */
    @JvmStatic
    fun saveParentKs(context: Context, ks: String?) {
        PrefsStore.putStringPref(context, "pref_key_ks", ks)
    }

    @JvmStatic
    fun getParentKs(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_ks")
    }

    /**
     * Stores the boolean under the key named by AppConstants.recommendGamificationKey, and
     * isFlagStored reads the same key back.
     */
    @JvmStatic
    fun savePinFlag(context: Context, flagStatus: Boolean) {
        PrefsStore.putBooleanPref(
            context,
            AppConstants.recommendGamificationKey,
            flagStatus
        )
    }

    @JvmStatic
    fun isFlagStored(context: Context): Boolean {
        return PrefsStore.getBooleanPref(
            context,
            AppConstants.recommendGamificationKey
        )
    }

    /**
     * Stores each id as both key and value, so adding the same id twice leaves one entry. A null
     * id is skipped, but the map is still created on that call.
     */
    @JvmStatic
    fun addMediaId(mediaId: String?) {
        if (mediaIdCache == null) {
            mediaIdCache = HashMap()
        }
        if (mediaId != null) {
            mediaIdCache?.put(mediaId, mediaId)
        }
    }

    /**
     * Replaces stored features with the ones of the same id from [featureList] and saves the result.
     */
    @JvmStatic
    fun mergeFeatureList(context: Context, featureList: FeatureList) {
        // Builds the result only from ids already stored. For each old entry, the first incoming
        // feature with an equal id replaces it; otherwise the old entry stays. Example: stored ids
        // a, b and incoming b', c give a, b', and c is dropped. When nothing is stored, the list
        // becomes empty.
        val presentFeatureList = getFeatureList(context)
        val mergedFeatures = ArrayList<Features>()
        if (presentFeatureList != null) {
            presentFeatureList.features!!.forEach { old ->
                mergedFeatures.add(featureList.features?.firstOrNull { old.id.equals(it.id) } ?: old)
            }
        }
        // The caller's FeatureList object is changed in place before it is serialized, so after
        // the call it holds the merged list, not what was passed in.
        featureList.features = mergedFeatures

        PrefsStore.putStringPref(
            context,
            "feature_list",
            Gson().toJson(featureList)
        )
    }

    /**
     * Overwrites the whole stored list with no merging. Use mergeFeatureList when only some
     * features change.
     */
    @JvmStatic
    fun saveFeatureList(context: Context, featureList: FeatureList) {
        PrefsStore.putStringPref(
            context,
            "feature_list",
            Gson().toJson(featureList)
        )
    }

    /**
     * Returns null when nothing is stored. A stored string that Gson cannot parse throws out of
     * this method, because no exception is caught here.
     */
    @JvmStatic
    fun getFeatureList(context: Context): FeatureList? {
        val s = PrefsStore.getStringPrefWithDefault(context, "feature_list", null)
        val gson = Gson()
        return if (s != null) gson.fromJson(s, FeatureList::class.java) else null
    }

    @JvmStatic
    fun saveUserId(context: Context, filVal: String?) {
        PrefsStore.putStringPref(context, "pref_user_id", filVal)
    }

    @JvmStatic
    fun saveProfileId(context: Context, filVal: String?) {
        PrefsStore.putStringPref(context, "pref_profile_id", filVal)
    }

    @JvmStatic
    fun getProfileId(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_profile_id")
    }

    /**
     * Writes the name twice: to the MixPanel key and to the child-name key. The two copies are
     * removed by different clear methods.
     */
    @JvmStatic
    fun saveChildName(context: Context, filVal: String?) {
        saveChildNameMixPanel(context, filVal)
        PrefsStore.putStringPref(context, "pref_key_child_name", filVal)
    }

    @JvmStatic
    fun getChildName(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_child_name")
    }

    @JvmStatic
    fun saveChildNameMixPanel(context: Context, filVal: String?) {
        PrefsStore.putStringPref(context, "pref_key_child_name_mix_panel", filVal)
    }

    @JvmStatic
    fun getChildNameMixPanel(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_child_name_mix_panel")
    }

    /**
     * A null household id is stored as 0, so after saving null the getter returns 0, not null.
     */
    @JvmStatic
    fun saveChildHouseholdId(context: Context, filVal: Int?) {
        PrefsStore.putIntPref(
            context,
            "pref_key_child_household_id",
            filVal ?: 0
        )
    }

    @JvmStatic
    fun getChildHouseholdId(context: Context): Int? {
        return PrefsStore.getIntPref(context, "pref_key_child_household_id")
    }

    @JvmStatic
    fun saveChildProfileId(context: Context, filVal: String?) {
        PrefsStore.putStringPref(context, "pref_key_child_profile_id", filVal)
    }

    @JvmStatic
    fun getChildProfileId(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_child_profile_id")
    }

    /**
     * Same null-to-0 rule as the household id, so buildSwitchProfileResponse gets kUserId 0 after
     * a null save.
     */
    @JvmStatic
    fun saveChildKuserId(context: Context, filVal: Int?) {
        PrefsStore.putIntPref(
            context,
            "pref_key_child_kuserid",
            filVal ?: 0
        )
    }

    @JvmStatic
    fun getChildKuserId(context: Context): Int? {
        return PrefsStore.getIntPref(context, "pref_key_child_kuserid")
    }

    @JvmStatic
    fun saveChildKs(context: Context, filVal: String?) {
        PrefsStore.putStringPref(context, "pref_key_child_ks", filVal)
    }

    @JvmStatic
    fun getChildKs(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_child_ks")
    }

    @JvmStatic
    fun saveChildProfileToken(context: Context, filVal: String?) {
        PrefsStore.putStringPref(context, "pref_key_child_profile_token", filVal)
    }

    @JvmStatic
    fun getChildProfileToken(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_child_profile_token")
    }

    @JvmStatic
    fun savePrevLoggedUser(context: Context, email: String?) {
        PrefsStore.putStringPref(context, "pref_prev_logged_user", email)
    }

    @JvmStatic
    fun getPrevLoggedUser(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_prev_logged_user")
    }

    /**
     * Serialization and parsing go through AppHelper in both directions, so saveChildDetails and
     * getChildDetails depend on the same JSON shape.
     */
    @JvmStatic
    fun saveChildDetails(childDetails: ChildDetails) {
        PrefsStore.putStringPref(
            DroozerApplication.getContext(),
            "pre_key_child_details",
            AppHelper.childDetailsToJson(childDetails)
        )
    }

    @JvmStatic
    fun getChildDetails(): ChildDetails? {
        return AppHelper.parseChildDetails(
            PrefsStore.getStringPref(DroozerApplication.getContext(), "pre_key_child_details")
        )
    }

    /**
     * The context may be null and is passed straight to PrefsStore. A null bedTime is handed to
     * AppHelper.bedTimeToJson as it is.
     */
    @JvmStatic
    fun saveBedTime(context: Context?, bedTime: BedTime?) {
        PrefsStore.putStringPref(
            context,
            "PREF_KEY_BED_TIME_DETAILS",
            AppHelper.bedTimeToJson(bedTime)
        )
    }

    /**
     * Any exception from reading or parsing the stored bed time is printed and turned into null. A
     * bad stored value therefore reads like an absent one.
     */
    @JvmStatic
    fun getBedTime(): BedTime? {
        try {
            val bedTimeString = PrefsStore.getStringPref(
                DroozerApplication.getContext(),
                "PREF_KEY_BED_TIME_DETAILS"
            )
            return AppHelper.parseBedTime(bedTimeString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun saveMobile(context: Context, filVal: String?) {
        PrefsStore.putStringPref(context, "pref_key_mobile", filVal)
    }

    /**
     * A null count writes nothing, so the previous count stays. clearAllPrefs removes it.
     */
    @JvmStatic
    fun saveProfileCount(context: Context, filVal: Int?) {
        if (filVal != null) {
            PrefsStore.putIntPref(
                context,
                "pref_key_profile_count",
                filVal
            )
        }
    }

    @JvmStatic
    fun getProfileCount(context: Context): Int? {
        return PrefsStore.getIntPref(context, "pref_key_profile_count")
    }

    @JvmStatic
    fun saveMaxPreFreeLimit(context: Context, filVal: Int) {
        PrefsStore.putIntPref(context, "max_pre_free_limit", filVal)
    }

    @JvmStatic
    fun getMaxPreFreeLimit(context: Context): Int {
        return PrefsStore.getIntPref(context, "max_pre_free_limit")
    }

    @JvmStatic
    fun saveMaxPreFreeLimitDays(context: Context, filVal: Long) {
        PrefsStore.putLongPref(context, "max_pre_free_limit_days", filVal)
    }

    @JvmStatic
    fun getMaxPreFreeLimitDays(context: Context): Long? {
        return PrefsStore.getLongPref(context, "max_pre_free_limit_days")
    }

    @JvmStatic
    fun savePreFreeLimit(context: Context, filVal: Int) {
        PrefsStore.putIntPref(context, "pre_free_limit", filVal)
    }

    @JvmStatic
    fun getPreFreeLimit(context: Context): Int {
        return PrefsStore.getIntPref(context, "pre_free_limit")
    }

    @JvmStatic
    fun getFreeLimitDays(context: Context): Long {
        return PrefsStore.getLongPref(context, "pre_free_limit_days")
    }

    /**
     * The whole AuthToken is stored as one JSON string under the firebase_refresh_token key, and
     * getFirebaseRefreshToken parses it back.
     */
    @JvmStatic
    fun saveAuthToken(context: Context, authToken: AuthToken) {
        PrefsStore.putStringPref(
            context,
            "firebase_refresh_token",
            Gson().toJson(authToken)
        )
    }

    /**
     * Returns null when no token is stored. Like getFeatureList, it does not catch parse errors.
     */
    @JvmStatic
    fun getFirebaseRefreshToken(context: Context): AuthToken? {
        val s = PrefsStore.getStringPrefWithDefault(context, "firebase_refresh_token", null)
        val gson = Gson()
        return if (s != null) gson.fromJson(s, AuthToken::class.java) else null
    }

    @JvmStatic
    fun saveFirstLaunch(context: Context, value: Boolean) {
        PrefsStore.putBooleanPref(context, "appFirstLaunch", value)
    }

    @JvmStatic
    fun isFirstLaunch(context: Context): Boolean {
        return PrefsStore.getBooleanPref(context, "appFirstLaunch")
    }

    @JvmStatic
    fun saveFirstLaunchDate(context: Context, value: String) {
        PrefsStore.putStringPref(context, "appFirstLaunchDate", value)
    }

    @JvmStatic
    fun getFirstLaunchDate(context: Context): String? {
        return PrefsStore.getStringPref(context, "appFirstLaunchDate")
    }

    /**
     * Generates a new random UUID on every call instead of keeping an existing one. saveSignIn
     * calls it on each sign-in.
     */
    @JvmStatic
    fun saveClickstreamUuid(context: Context) {
        PrefsStore.putStringPref(context, "clickstream_uuid", UUID.randomUUID().toString())
    }

    @JvmStatic
    fun getClickstreamUuid(context: Context): String? {
        return PrefsStore.getStringPref(context, "clickstream_uuid")
    }

    @JvmStatic
    fun saveDeviceClosed(context: Context, value: Boolean) {
        PrefsStore.putBooleanPref(context, "pref_ts_close_device", value)
    }

    @JvmStatic
    fun isDeviceClosed(context: Context): Boolean {
        return PrefsStore.getBooleanPref(context, "pref_ts_close_device")
    }

    /**
     * Writes the same "kUserId" key that saveSignIn and saveSignInResponse fill from the response.
     */
    @JvmStatic
    fun saveKUserId(context: Context, kUserId: String) {
        PrefsStore.putStringPref(context, "kUserId", kUserId)
    }

    @JvmStatic
    fun saveFreemiumSelected(context: Context, isFreemiumSelected: Boolean) {
        PrefsStore.putBooleanPref(context, "is_freemium_selected", isFreemiumSelected)
    }

    @JvmStatic
    fun isFreemiumSelected(context: Context): Boolean {
        return PrefsStore.getBooleanPref(context, "is_freemium_selected")
    }

    @JvmStatic
    fun saveJioUpsellQrCode(context: Context, value: String?) {
        PrefsStore.putStringPref(context, "pref_jio_upsell_qr_code", value)
    }

    @JvmStatic
    fun getJioUpsellQrCode(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_jio_upsell_qr_code")
    }

    @JvmStatic
    fun saveJioUpsellUrl(context: Context, value: String?) {
        PrefsStore.putStringPref(context, "pref_jio_upsell_url", value)
    }

    @JvmStatic
    fun getJioUpsellUrl(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_jio_upsell_url")
    }

    @JvmStatic
    fun saveBestPlans(context: Context, value: String?) {
        PrefsStore.putStringPref(context, "rc_best_plans", value)
    }

    @JvmStatic
    fun getBestPlans(context: Context): String? {
        return PrefsStore.getStringPref(context, "rc_best_plans")
    }

    fun saveAbTestingRc(value: Int) {
        PrefsStore.putIntPref(DroozerApplication.getContext(), "ab_testing_rc", value)
    }

    /**
     * Passes -1 as the default, so callers can tell that no value was saved through
     * saveAbTestingRc from any stored value other than -1.
     */
    val abTestingRc: Int
        get() = PrefsStore.getIntPrefWithDefault(DroozerApplication.getContext(), "ab_testing_rc", -1)

    @JvmStatic
    fun saveStickersAchieved(context: Context, value: String?) {
        PrefsStore.putStringPref(context, "total_stickers_acheived", value)
    }

    /**
     * Returns "0" when the stored value is null or empty, otherwise the stored string. The key is
     * read twice, once for the check and once for the result.
     */
    @JvmStatic
    fun getStickersAchieved(context: Context): String {
        if (TextUtils.isEmpty(
                PrefsStore.getStringPref(
                    context,
                    "total_stickers_acheived"
                )
            )
        ) {
            return "0"
        }
        return PrefsStore.getStringPref(context, "total_stickers_acheived")!!
    }

    @JvmStatic
    fun saveTrophiesAchieved(context: Context, value: String?) {
        PrefsStore.putStringPref(context, "total_trophy_acheived", value)
    }

    /**
     * Same rule as getStickersAchieved: a null or empty stored value reads as "0".
     */
    @JvmStatic
    fun getTrophiesAchieved(context: Context): String {
        if (TextUtils.isEmpty(
                PrefsStore.getStringPref(
                    context,
                    "total_trophy_acheived"
                )
            )
        ) {
            return "0"
        }
        return PrefsStore.getStringPref(context, "total_trophy_acheived")!!
    }

    /**
     * Stores the date as epoch milliseconds from Date.time, and profileUsageTime returns that raw
     * millisecond value.
     */
    @JvmStatic
    fun saveProfileUsageTime(date: Date) {
        PrefsStore.putLongPref(
            DroozerApplication.getContext(),
            "PREF_KEY_SET_PROFILE_USEAGE_CALLED_TIME",
            date.time
        )
    }

    @JvmStatic
    val profileUsageTime: Long
        get() = PrefsStore.getLongPref(
            DroozerApplication.getContext(),
            "PREF_KEY_SET_PROFILE_USEAGE_CALLED_TIME"
        )

    /**
     * Writes every child-profile key from the response. With a null response, each key gets null,
     * and the two integer keys get 0, which wipes the stored child profile.
     * saveSwitchProfileAndGamerLogin skips this call when the response is null.
     */
    @JvmStatic
    fun saveSwitchedProfile(response: SwitchProfileResponse?) {
        saveChildHouseholdId(
            DroozerApplication.getContext(),
            if (response != null) response.householdId else null
        )
        saveChildKuserId(
            DroozerApplication.getContext(),
            if (response != null) response.kUserId else null
        )
        saveChildKtokenId(
            DroozerApplication.getContext(),
            if (response != null) response.kTokenId else null
        )
        saveChildKtoken(
            DroozerApplication.getContext(),
            if (response != null) response.kToken else null
        )
        saveChildKs(DroozerApplication.getContext(), if (response != null) response.ks else null)
        saveChildProfileId(
            DroozerApplication.getContext(),
            if (response != null) response.id else null
        )
        saveChildProfileToken(
            DroozerApplication.getContext(),
            if (response != null) response.profileToken else null
        )
        saveChildBuddyUrl(
            DroozerApplication.getContext(),
            if (response != null) response.buddyUrl else null
        )
        // saveChildName also refreshes the MixPanel copy, so switching profiles updates both
        // names.
        saveChildName(DroozerApplication.getContext(), if (response != null) response.name else null)
        // Bed time is read through two nullable steps, so a missing preferences object or bed time
        // is passed on to saveBedTime as null.
        saveBedTime(
            DroozerApplication.getContext(),
            response?.preferences?.bedTime
        )
    }

    /**
     * Each part is saved only when it is non-null. This means a missing switch-profile or
     * gamer-login response keeps the previously stored values instead of blanking them.
     */
    @JvmStatic
    fun saveSwitchProfileAndGamerLogin(
        response: SwitchProfileResponse?,
        gamerLoginResponse: GamerLoginResponse?
    ) {
        if (response != null) {
            saveSwitchedProfile(response)
        }
        if (gamerLoginResponse != null) {
            saveGamerLogin(gamerLoginResponse)
        }
    }

    @JvmStatic
    fun savePreviousProfileName(context: Context, name: String?) {
        PrefsStore.putStringPref(context, "pref_key_previous_profile_name", name)
    }

    /**
     * Builds a 20-character id from the 36 characters in cd. nextFloat is below 1, so the index
     * stays within 0 to 35.
     */
    fun generateSessionId(): String {
        val cd = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890"
        val sb = StringBuilder()
        val random = Random()
        while (sb.length < 20) {
            // Example: nextFloat 0.5 gives 0.5 × 36 = 18, which picks 'S'.
            val index = (random.nextFloat() * cd.length).toInt()
            sb.append(cd[index])
        }
        return sb.toString()
    }

    /**
     * Passes "QR Code" as the default, so callers get that value until saveSocialProvider stores
     * another.
     */
    @JvmStatic
    fun getSocialProvider(context: Context): String {
        return PrefsStore.getStringPrefWithDefault(
            context,
            "Social_provider",
            "QR Code"
        )
    }

    @JvmStatic
    fun saveSocialProvider(context: Context, type: String) {
        PrefsStore.putStringPref(context, "Social_provider", type)
    }

    @JvmStatic
    fun saveChildBuddyUrl(context: Context, url: String?) {
        PrefsStore.putStringPref(context, "pref_key_child_buddy_url", url)
    }

    @JvmStatic
    fun getChildBuddyUrl(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_child_buddy_url")
    }

    @JvmStatic
    fun saveGamerId(context: Context, value: String?) {
        PrefsStore.putStringPref(context, "pref_key_gamer_id", value)
    }

    @JvmStatic
    fun getGamerId(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_gamer_id")
    }

    @JvmStatic
    fun getGamificationToken(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_gamification_token")
    }

    @JvmStatic
    fun saveGamificationToken(context: Context, value: String?) {
        PrefsStore.putStringPref(context, "pref_key_gamification_token", value)
    }

    @JvmStatic
    fun saveGameRefreshToken(context: Context, value: String?) {
        PrefsStore.putStringPref(context, "pref_key_game_refresh_token", value)
    }

    @JvmStatic
    fun getGameRefreshToken(context: Context): String? {
        return PrefsStore.getStringPref(context, "pref_key_game_refresh_token")
    }

    /**
     * A null response, or one without data, writes null to all three gamer keys.
     */
    @JvmStatic
    fun saveGamerLogin(response: GamerLoginResponse?) {
        saveGamerId(DroozerApplication.getContext(), response?.data?.gamerId)
        saveGamificationToken(DroozerApplication.getContext(), response?.data?.token)
        saveGameRefreshToken(DroozerApplication.getContext(), response?.data?.refreshToken)
    }

    /**
     * Rebuilds a GamerLoginResponse from the three keys that saveGamerLogin writes, so a save
     * followed by a build returns the same id and tokens.
     */
    @JvmStatic
    fun buildGamerLoginResponse(): GamerLoginResponse {
        val gamerLoginData = GamerLoginData()
        gamerLoginData.gamerId = getGamerId(DroozerApplication.getContext())
        gamerLoginData.token = getGamificationToken(DroozerApplication.getContext())
        gamerLoginData.refreshToken = getGameRefreshToken(DroozerApplication.getContext())
        val gamerLoginResponse = GamerLoginResponse()
        gamerLoginResponse.data = gamerLoginData
        return gamerLoginResponse
    }

    /**
     * The reverse of saveSwitchedProfile, key for key. After a null save, householdId and kUserId
     * come back as 0 because the savers store 0 for null.
     */
    @JvmStatic
    fun buildSwitchProfileResponse(): SwitchProfileResponse {
        val profileResponse = SwitchProfileResponse()
        profileResponse.householdId = getChildHouseholdId(DroozerApplication.getContext())
        profileResponse.kUserId = getChildKuserId(DroozerApplication.getContext())
        profileResponse.kTokenId = getChildKtokenId(DroozerApplication.getContext())
        profileResponse.kToken = getChildKtoken(DroozerApplication.getContext())
        profileResponse.ks = getChildKs(DroozerApplication.getContext())
        profileResponse.id = getChildProfileId(DroozerApplication.getContext())
        profileResponse.profileToken = getChildProfileToken(DroozerApplication.getContext())
        profileResponse.buddyUrl = getChildBuddyUrl(DroozerApplication.getContext())
        profileResponse.name = getChildName(DroozerApplication.getContext())
        // A new Preferences object is always attached, so preferences is never null on the result
        // even when no bed time is stored.
        profileResponse.preferences = Preferences()
        profileResponse.preferences?.bedTime = getBedTime()
        return profileResponse
    }

    /**
     * An empty or null date is ignored. Otherwise the text must match the English pattern below;
     * any parse failure is printed and nothing is stored.
     */
    @JvmStatic
    fun saveServerDate(context: Context, date: String) {
        if (!TextUtils.isEmpty(date)) {
            try {
                val dateFormat =
                    SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH)
                // Stored as epoch milliseconds, and getLatestNtpTime divides by 1000 when reading.
                val dateTime = dateFormat.parse(date).time
                PrefsStore.putLongPref(
                    context,
                    "latest_ntp_time",
                    dateTime
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the last saved server time in seconds.
     */
    @JvmStatic
    fun getLatestNtpTime(context: Context): Long? {
        try {
            // Integer division drops the sub-second part. For example, 5_999 ms becomes 5 s.
            return PrefsStore.getLongPref(
                context,
                "latest_ntp_time"
            ) / 1000L
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only reached when reading throws, so callers get 0 rather than null despite the nullable
        // return type.
        return 0L
    }

    @JvmStatic
    fun isRecommendationServiceCalled(context: Context): Boolean {
        return PrefsStore.getBooleanPref(context, "recommendation_service_called")
    }

    @JvmStatic
    fun saveRecommendationServiceCalled(context: Context, value: Boolean) {
        PrefsStore.putBooleanPref(context, "recommendation_service_called", value)
    }

    /**
     * Replaces the whole stored set. dispatchPlayNextRows later reads this set and removes the
     * key.
     */
    @JvmStatic
    fun setCWMediaIds(context: Context, cwMediaIdSet: Set<String>) {
        PrefsStore.putStringSetPref(
            context,
            "playNextMediaId", cwMediaIdSet
        )
    }

    @JvmStatic
    fun getCWMediaIds(): Set<String>? {
        return PrefsStore.getStringSetPref(
            DroozerApplication.getContext(),
            "playNextMediaId"
        )
    }

    /**
     * For each stored id, removes the matching entry from Watch Next, then drops the stored set.
     * Nothing happens when the set is null or empty.
     */
    @JvmStatic
    fun dispatchPlayNextRows() {
        if (getCWMediaIds() != null) {
            if (!getCWMediaIds().isNullOrEmpty()) {
                val mediaIds = getCWMediaIds()
                if (mediaIds != null) {
                    for (mediaId in mediaIds) {
                        // The HomeRowItem only carries the id through row.mId into the removal
                        // call.
                        val row = HomeRowItem()
                        row.mId = mediaId
                        WatchNextHelper.removeFromWatchNext(DroozerApplication.getApplicationInstance(), row.mId)
                    }
                }
                // The pref is removed only after every stored id has been passed to
                // WatchNextHelper.
                PrefsStore.removePreference(
                    DroozerApplication.getContext(),
                    "playNextMediaId"
                )
            }
        }
    }

    /**
     * Returns null when no bucket is stored. clearAllPrefs removes the feature_bucket key.
     */
    @JvmStatic
    fun getFeatureBucket(context: Context): FeatureBucket? {
        val s = PrefsStore.getStringPrefWithDefault(context, "feature_bucket", null)
        val gson = Gson()
        return if (s != null) gson.fromJson(s, FeatureBucket::class.java) else null
    }

    /**
     * Partner details are stored as Gson JSON, and clearAllPrefs does not remove them.
     */
    @JvmStatic
    fun savePartnerDetails(context: Context, partnerDetails: PartnerDetails) {
        PrefsStore.putStringPref(context, "partner_details", Gson().toJson(partnerDetails))
    }

    @JvmStatic
    fun getPartnerDetails(context: Context): PartnerDetails? {
        val json = PrefsStore.getStringPrefWithDefault(context, "partner_details", null)
        val gson = Gson()
        return if (json != null) gson.fromJson(json, PartnerDetails::class.java) else null
    }

    /**
     * Clears the SessionStore session; clearAllPrefs calls this as its analytics reset.
     */
    fun resetAnalytics() {
        SessionStore.clearSession()
    }

    /**
     * Requests a new parent ks using the stored parent ktoken and ktoken id. Nothing is sent, and
     * the listener is not called, when the device is offline or either value is missing.
     */
    @JvmStatic
    fun renewSession(netWorkManager: VootApiClient, refreshKsListener: SessionCallback?) {
        if (NetworkUtils.isOnline()) {
            val parentKs = getParentKtoken(DroozerApplication.getContext())
            val parentKId = getParentKtokenId(DroozerApplication.getContext())
            if (parentKs != null && parentKId != null) {
                netWorkManager.refreshKs(
                    SessionKSRequestBody(parentKs, parentKId),
                    object : BaseObserver<RenewUserSession?>() {
                        override fun onSuccess(response: RenewUserSession?) {
                            // A new ks is stored as the parent ks before the listener hears true,
                            // so a listener that reads getParentKs sees the new value.
                            if (response?.ks != null) {
                                saveParentKs(DroozerApplication.getContext(), response.ks)
                                refreshKsListener?.onResult(true)
                            }
                        }

                        override fun onFailure(response: BaseResponse?) {
                            refreshKsListener?.onResult(false)
                        }
                    })
            }
        }
    }

    /**
     * Same flow as renewSession, but it uses the child ktoken pair and stores the result as the
     * child ks.
     */
    @JvmStatic
    fun renewChildSession(netWorkManager: VootApiClient, refreshKsListener: SessionCallback?) {
        if (NetworkUtils.isOnline()) {
            val childKs = getChildKtoken(DroozerApplication.getContext())
            val childKid = getChildKtokenId(DroozerApplication.getContext())
            if (childKs != null && childKid != null) {
                netWorkManager.refreshKs(
                    SessionKSRequestBody(childKs, childKid),
                    object : BaseObserver<RenewUserSession?>() {
                        override fun onSuccess(response: RenewUserSession?) {
                            if (response?.ks != null) {
                                saveChildKs(
                                    DroozerApplication.getContext(),
                                    response.ks
                                )
                                refreshKsListener?.onResult(true)
                            }
                        }

                        override fun onFailure(response: BaseResponse?) {
                            refreshKsListener?.onResult(false)
                        }
                    })
            }
        }
    }

    /**
     * Both times are in seconds.
     */
    fun isSessionExpired(currentTime: Long, sessionStartTime: Long): Boolean {
        // Example: currentTime 1_000 and sessionStartTime 985 give 15, and 15 ≥ 10 means expired.
        val sessionTime = currentTime - sessionStartTime
        return sessionTime.toInt() >= 10
    }

    /**
     * Starts a new session id when the current one has expired.
     */
    fun refreshSessionId() {
        // A zero start time means no session has begun. The session key and the start time are
        // always set together, so sessionKey and the expiry check refer to the same session.
        if (AppState.sessionStartMillis.equals(0)) {
            AppState.sessionKey = generateSessionId()
            AppState.sessionStartMillis = System.currentTimeMillis()
        } else {
            // Both times are cut to whole seconds before comparing. Example: a start at 10_999 ms
            // becomes 10 s and a current time of 20_000 ms becomes 20 s, so the session counts as
            // expired after about 9 s.
            if (isSessionExpired(
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
                    TimeUnit.MILLISECONDS.toSeconds(AppState.sessionStartMillis)
                )
            ) {
                AppState.sessionKey = generateSessionId()
                AppState.sessionStartMillis = System.currentTimeMillis()
            }
        }
    }

    // Names other callers use for the members above
    @JvmStatic fun isLoggedIn(context: Context) = SessionStore.isLoggedIn(context)
    /**
     * Each alias below forwards to the named member with the same arguments and adds no logic of
     * its own.
     */
    @JvmStatic fun getUid(context: Context) = getUserId(context)
    @JvmStatic fun getSessionUserId(context: Context) = getUserId(context)
    @JvmStatic fun getProfileToken(context: Context) = getChildProfileToken(context)
    @JvmStatic fun getGamerToken(context: Context) = getGamificationToken(context)
    /**
     * Returns the stored gamer id, not a token.
     */
    @JvmStatic fun getGamerProfileToken(context: Context) = getGamerId(context)
    /**
     * Writes the pre_free_limit key through savePreFreeLimit.
     */
    @JvmStatic fun saveFreeTrialCount(context: Context, count: Int) = savePreFreeLimit(context, count)
    @JvmStatic fun getPlayNextMediaIds() = getCWMediaIds()
    @JvmStatic fun savePlayNextIds(context: Context, ids: Set<String>) = setCWMediaIds(context, ids)
    // The player's NotEntitled answer posts this as the SubscriptionEvent status ("new" / "expired")
    @JvmStatic fun getReferrer(context: Context) = getUserSubscription(context)
    @JvmStatic fun saveSession(switchProfileResponse: SwitchProfileResponse?, gamerLoginResponse: GamerLoginResponse?) =
        saveSwitchProfileAndGamerLogin(switchProfileResponse, gamerLoginResponse)

    /**
     * renewSession and renewChildSession call onResult with true after storing a new ks, and with
     * false when the refresh request fails.
     */
    interface SessionCallback {
        fun onResult(status: Boolean)
    }
}
