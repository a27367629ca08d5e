/*
 * Creates one MixpanelAPI instance when it is first needed and sends every tracking,
 * super-property, people and identity call through getMixpanel(). While there is no application
 * context, each of those calls does nothing. The helpers turn app values such as content type ids,
 * entitlement status and sort order into event labels, and build SubscriptionEventData from a
 * HomeRowItem. mediaTypeCodes holds its values for the life of the process, so each
 * saveMediaTypeCode call returns every code seen so far.
 */
package com.quanoza.tv.vootkids.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.mixpanel.models.SubscriptionEventData
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.ProfileLimitUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * The app's one Mixpanel instance, made on first use with the token shipped in the resources, and
 * the labels that events share. Every call is skipped while no instance can be made.
 */
object MixpanelTracker {

    /**
     * Stays null until getMixpanel() finds a context. A failed attempt is not cached, so the next
     * call tries again.
     */
    private var mixpanelApi: MixpanelAPI? = null

    // Media type codes reported so far in this process, sent as media_type_all
    private val mediaTypeCodes = LinkedHashSet<String>()

    val mixpanel: MixpanelAPI?
        @JvmName("mixpanelInstance") get() = getMixpanel()

    @JvmStatic
    @Synchronized
    fun getMixpanel(): MixpanelAPI? {
        // The check and the assignment run under @Synchronized, so two threads cannot each create
        // an instance.
        if (mixpanelApi == null) {
            // Returns before anything is cached, which leaves mixpanelApi null for the next call
            // to retry.
            val context = DroozerApplication.getAppContext() ?: return null
            mixpanelApi = MixpanelAPI.getInstance(context, context.getString(R.string.mixpanel_token))
        }
        return mixpanelApi
    }

    @JvmStatic
    fun trackEvent(eventName: String?, properties: JSONObject?) {
        getMixpanel()?.track(eventName, properties)
    }

    @JvmStatic
    fun flush() {
        getMixpanel()?.flush()
    }

    @JvmStatic
    fun registerSuperProperty(key: String, value: Any?) {
        val properties = JSONObject()
        // JSONObject.put throws for a non-finite number such as Double.NaN. In that case nothing
        // is registered.
        try {
            properties.put(key, value)
        } catch (e: JSONException) {
            return
        }
        registerSuperProperties(properties)
    }

    @JvmStatic
    fun registerSuperProperties(properties: JSONObject) {
        getMixpanel()?.registerSuperProperties(properties)
    }

    /**
     * Does the same as registerSuperProperties.
     */
    @JvmStatic
    fun registerProperties(properties: JSONObject) {
        registerSuperProperties(properties)
    }

    @JvmStatic
    fun unregisterSuperProperty(key: String) {
        getMixpanel()?.unregisterSuperProperty(key)
    }

    @JvmStatic
    fun setPeopleProperties(properties: JSONObject) {
        getMixpanel()?.people?.set(properties)
    }

    @JvmStatic
    fun identifyUser(userId: String?) {
        // A null id is ignored, so the current distinct id stays as it is.
        if (userId != null) {
            getMixpanel()?.identify(userId)
        }
    }

    @JvmStatic
    fun identifyPeople(userId: String?) {
        if (userId != null) {
            getMixpanel()?.people?.identify(userId)
        }
    }

    @JvmStatic
    fun createAlias(alias: String?) {
        val api = getMixpanel() ?: return
        if (alias != null) {
            // Links the alias to the instance's current distinctId. A null alias is ignored.
            api.alias(alias, api.distinctId)
        }
    }

    @JvmStatic
    fun currentDistinctId(): String? = getMixpanel()?.distinctId

    /**
     * A null list gives "". For example, ["a", "b"] gives "a,b".
     */
    @JvmStatic
    fun listToString(list: List<String>?): String = list?.joinToString(",") ?: ""

    /**
     * Adds the code to the codes seen so far and returns all of them, comma separated.
     */
    @JvmStatic
    @Synchronized
    fun saveMediaTypeCode(mediaTypeCode: String): String {
        // LinkedHashSet drops duplicates and keeps first-seen order. For example, saving
        // "Episode", then "Movie", then "Episode" returns "Episode,Movie".
        mediaTypeCodes.add(mediaTypeCode)
        return listToString(mediaTypeCodes.toList())
    }

    @JvmStatic
    fun mediaTypeEventName(mediaType: Int): String = getContentTypeLabel(mediaType)

    /**
     * Label of a content type id from the config; "" for an id the config does not name.
     */
    @JvmStatic
    fun getContentTypeLabel(contentType: Int): String = when (contentType) {
        // The branches are checked from top to bottom. If two config getters return the same id,
        // the earlier label wins, so audio comes before eBook.
        ProfileLimitUtils.getAudioType() -> "Audio Story"
        ProfileLimitUtils.getEbookType() -> "eBook"
        ProfileLimitUtils.getEpisodeType() -> "Episode"
        ProfileLimitUtils.getTvSeriesType() -> "Show"
        ProfileLimitUtils.getMovieType() -> "Movie"
        ProfileLimitUtils.getLinearType() -> "Live TV"
        else -> ""
    }

    @JvmStatic
    fun contentTypeName(item: HomeRowItem?): String = item?.mediaType?.let { getContentTypeLabel(it) } ?: ""

    @JvmStatic
    fun subscriptionStatusCode(entitlementStatus: String?): String = when (entitlementStatus?.lowercase()) {
        "active", "subscribed" -> "Subscriber"
        "expired" -> "Lapsed"
        else -> "Free"
    }

    /**
     * Only 1 gives "Newest First". Null, 0, 2 and every other value give "Oldest First".
     */
    @JvmStatic
    fun sortOrderLabel(sortOrder: Int?): String = if (sortOrder == 1) "Newest First" else "Oldest First"

    @JvmStatic
    fun pageName(profileName: String): String = "$profileName Profile"

    /**
     * Null or "" gives "Home". Any other section is returned unchanged.
     */
    @JvmStatic
    fun getCurrentSectionName(section: String?): String = if (section.isNullOrEmpty()) "Home" else section

    @JvmStatic
    fun postLoginEvent(previousScreen: String?): SubscriptionEventData = SubscriptionEventData(previousScreen)

    @JvmStatic
    fun postLoginEvent(previousScreen: String?, gameCard: Boolean): SubscriptionEventData =
        SubscriptionEventData(previousScreen, gameCard)

    @JvmStatic
    fun subscriptionEventFor(item: HomeRowItem?, previousScreen: String?): SubscriptionEventData =
        SubscriptionEventData(contentTypeName(item), AppState.getSelectedTabLabel(), item, item?.mPosition,
            ProfileLimitUtils.isLinearType(item?.mediaType), previousScreen, false)
}
