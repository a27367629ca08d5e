/*
 * Keeps the app's ConfigModel and PartnerConfigModel in memory, loading each one from
 * ModelFileCache the first time it is read and writing it back in the background whenever it is
 * set. Almost every getter goes through getConfig2, which walks nullable paths and yields null or
 * a default when any step is missing. A null cache read leaves the field null, so the next call
 * reads the cache again. A-B experiment data is held only in memory. Service-specific API URLs are
 * found by matching a service name, ignoring case, against lists in the parent-zone config.
 */
package com.quanoza.tv.vootkids.util

import android.annotation.SuppressLint
import android.text.TextUtils
import com.android.tvlogin.jio.model.PartnerUtils
import com.billing.core.util.LogUtil
import com.quanoza.tv.vootkids.data.model.response.ABExperimentRcResponse
import com.quanoza.tv.vootkids.data.responseModel.config.ConfigModel
import com.quanoza.tv.vootkids.data.responseModel.config.PartnerConfigModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Kotlin code that names ProfileLimitUtils reaches this same singleton and shares its cached
 * state.
 */
typealias ProfileLimitUtils = ConfigManager

object ConfigManager {
    private val debug = false
    private var config: ConfigModel? = null
    private var partnerConfig: PartnerConfigModel? = null

    /**
     * The experiment holder is created on first use and is never read from or written to
     * ModelFileCache.
     */
    private val experimentsLazy = lazy { ABExperimentRcResponse() }

    private fun getExperimentResponse() = experimentsLazy.value

    /**
     * Returns the name of the first stream quality whose id equals value, or null if the config,
     * the list or a match is missing.
     */
    @JvmStatic fun getStreamQualityName(value: String?) = getConfig2()?.assets?.settingMastersModel?.streamQualityList?.firstOrNull { it.id == value }?.name
    @JvmStatic fun getLanguageName(value: String?) = getConfig2()?.assets?.settingMastersModel?.languageList?.firstOrNull { it.code == value }?.name
    @JvmStatic fun getQuestionPopUpActivityCount() = getConfig2()?.assets?.gamification?.questionPopUpActivityCount ?: 0
    @JvmStatic fun getEpisodeType() = getConfig2()?.assets?.ott?.episodetype
    @JvmStatic fun getTvSeriesType() = getConfig2()?.assets?.ott?.tvseriestype
    @JvmStatic fun getMovieType() = getConfig2()?.assets?.ott?.movieType
    @JvmStatic fun getLinearType() = getConfig2()?.assets?.ott?.lineartype
    @JvmStatic fun getEbookType() = getConfig2()?.assets?.ott?.ebooktype
    @JvmStatic fun getEpgType() = getConfig2()?.assets?.ott?.epgtype
    @JvmStatic fun getAudioType() = getConfig2()?.assets?.ott?.audiotype
    // Kotlin callers read the content-type ids as properties
    val episodeType @JvmName("episodeTypeValue") get() = getEpisodeType()
    val tvSeriesType @JvmName("tvSeriesTypeValue") get() = getTvSeriesType()
    val movieType @JvmName("movieTypeValue") get() = getMovieType()
    val linearType @JvmName("linearTypeValue") get() = getLinearType()
    val ebookType @JvmName("ebookTypeValue") get() = getEbookType()
    val audioType @JvmName("audioTypeValue") get() = getAudioType()
    @JvmStatic fun getGamificationApiDomain() = getConfig2()?.assets?.gamification?.apiDomain
    @JvmStatic fun getGamificationApiDomainV2() = getConfig2()?.assets?.gamification?.getmApiDomainV2()
    @JvmStatic fun getBehaviouralUrl() = getConfig2()?.assets?.re?.behaviouralUrl
    @JvmStatic fun getClickStreamData() = getConfig2()?.assets?.clickStreamData
    /**
     * A missing value, 0 or a negative value becomes 4, while 6 stays 6.
     */
    @JvmStatic fun getAuthMaxProfiles() = (getConfig2()?.assets?.auth?.authMaxProfiles ?: 4).takeIf { it > 0 } ?: 4
    @JvmStatic fun getSettingUrls() = getConfig2()?.assets?.settingUrls
    /**
     * When config is null the cached "config" model is read and stored only if it is non-null.
     */
    @JvmStatic fun getConfig2() = config ?: (ModelFileCache.readModel("config") as ConfigModel?)?.also { config = it }
    @JvmStatic fun getConfigModel() = getConfig2()
    @JvmStatic fun getConfig() = getConfig2()
    @JvmStatic fun getAppConfig() = getConfig2()
    @JvmStatic fun getAuthDomain() = getConfig2()?.assets?.authNew?.authdomain
    @JvmStatic fun isDebug() = debug
    @JvmStatic fun getFeatureList() = getConfig2()?.assets?.features
    @JvmStatic fun getReApiDomain() = getConfig2()?.assets?.re?.apiDomain
    @JvmStatic fun isLinearType(type: Int?) = (type == getLinearType())
    /**
     * Only the episode, series, movie and linear ids count; the ebook, epg and audio ids do not.
     */
    @JvmStatic fun isContentType(type: Int?) = (type == getEpisodeType() || type == getTvSeriesType() || type == getMovieType() || type == getLinearType())

    @JvmStatic fun setConfig(config: ConfigModel) {
        this.config = config
        // The field must be set before saving, because saveConfig writes whatever getConfig2 now
        // returns.
        saveConfig()
    }

    @SuppressLint("CheckResult")
    private fun saveConfig() {
        // The Disposable is dropped, so the write can't be cancelled; the success callback gets
        // the saved location as a string.
        ModelFileCache.writeModelSingle(getConfig2(), "config").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { logConfigSaved(it) },
                { logConfigSaveError(it) })
    }

    private fun logConfigSaved(at: String?) {
        DebugLog.logDebug("ConfigManager", "Successfully saved config at $at")
    }

    private fun logConfigSaveError(it: Throwable) {
        it.printStackTrace()
        DebugLog.logDebug("ConfigManager", "Error saving config : $it")
    }

    /**
     * Partner Config
     */
    @JvmStatic fun setPartnerConfig(config: PartnerConfigModel) {
        this.partnerConfig = config
        savePartnerConfig()
    }

    /**
     * Follows the same lazy-load pattern as getConfig2, using the "partnerconfig" entry.
     */
    @JvmStatic fun getPartnerConfig() = partnerConfig ?: (ModelFileCache.readModel("partnerconfig") as PartnerConfigModel?)?.also { partnerConfig = it }

    @SuppressLint("CheckResult")
    private fun savePartnerConfig() {
        ModelFileCache.writeModelSingle(getPartnerConfig(), "partnerconfig").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { logPartnerConfigSaved(it) },
                { logPartnerConfigSaveError(it) })
    }

    private fun logPartnerConfigSaved(at: String?) {
        DebugLog.logDebug("ConfigManager", "Successfully saved config at $at")
    }

    /**
     * Unlike logConfigSaveError, this does not print the stack trace.
     */
    private fun logPartnerConfigSaveError(it: Throwable) {
        DebugLog.logDebug("ConfigManager", "Error saving config : $it")
    }

    /**
     * ABExperiments
     */

    @JvmStatic fun getExperiments2() = getExperimentResponse().experiments
    /**
     * Only the experiments list is copied into the shared holder, and a null argument clears it.
     */
    @JvmStatic fun setExperiments2(config: ABExperimentRcResponse?) {
        getExperimentResponse().experiments = config?.experiments
    }

    @JvmStatic fun getRecentApi(): String? {
        // The return inside forEach leaves the whole function with the first match; with no match
        // the result is an empty string, not null.
        getConfig2()?.assets?.parentZone?.recentActivity?.forEach { if ("recent".equals(it.service, true)) return it.api }
        return ""
    }

    /**
     * Reads the config field directly, not through getConfig2, so it returns null until a config
     * has been set or loaded by another getter.
     */
    @JvmStatic fun getApiForService(service: String?): String? {
        LogUtil.log("recent", "getUrlForRecentActivityService -> $service")
        if (service == null) return null
        if (config != null && config?.assets?.parentZone != null) {
            return config?.assets?.parentZone?.recentActivity?.firstOrNull { service.equals(it.service, true) }?.api
        }
        return null
    }

    @JvmStatic fun getSmsUrl() = if (getConfig2()?.assets?.sms?.apiDomain != null && getConfig2()?.assets?.sms?.apiVersion != null) "${getConfig2()?.assets?.sms?.apiDomain}${getConfig2()?.assets?.sms?.apiVersion}" else "https://sms.example/smsv4/int/ps"
    /**
     * A null or empty partner zla value falls back to PartnerUtils.getIdentityUrl().
     */
    @JvmStatic fun getZlaUrl() = (if (TextUtils.isEmpty(getPartnerConfig()?.assets?.jio?.zla)) PartnerUtils.getIdentityUrl() else getPartnerConfig()?.assets?.jio?.zla)

    fun getAndroidVideoLiveProfile() = getConfig2()?.assets?.videoProfiles?.android?.liveStream?.selectedProfile
    fun getAndroidVideoOnlineProfile() = getConfig2()?.assets?.videoProfiles?.android?.onlineStream?.selectedProfile
    fun getAndroidAudioOnlineProfile() = getConfig2()?.assets?.audioProfiles?.android?.onlineStream?.selectedProfile

    @JvmStatic fun getUsageStatsDayApi(): String? {
        // Returns the api of the first "day" entry, or an empty string if there is none.
        getConfig2()?.assets?.parentZone?.usageStats?.forEach { if ("day".equals(it.service, true)) return it.api }
        return ""
    }

    @JvmStatic fun getUsageStatsWeekApi(): String? {
        if (getConfig2()?.assets?.parentZone?.usageStats != null) {
            // Does the same lookup as the day method for "week", but with an explicit loop that
            // calls getConfig2 a second time.
            for (it in getConfig2()?.assets?.parentZone?.usageStats!!) {
                if ("week".equals(it.service, true)) return it.api
            }
        }
        return ""
    }

    @JvmStatic fun getUsageStatsMonthApi(): String? {
        // Works like the day lookup, using the "month" service name.
        getConfig2()?.assets?.parentZone?.usageStats?.forEach { if ("month".equals(it.service, true)) return it.api }
        return ""
    }
}
