/*
 * Root of the configuration assets: Gson maps each top-level JSON key onto one nested model or
 * string field, and the rest of the app reads those sections through plain getters. Nothing is
 * computed here; every getter returns the stored reference, which is null whenever its key was
 * absent from the response. A few fields lack @Expose, so whether they are filled depends on how
 * the Gson instance is configured. The object is reached through the assets field of ConfigModel.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.android.tvlogin.login.model.signInResponse.FeatureList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;
import com.quanoza.tv.vootkids.data.model.config.OsSpecificVersion;

import java.util.List;

public class AssetModel extends BaseModel {
    @SerializedName("IMAGE")
    @Expose
    private ImageModel mImageModel;
    @SerializedName("OTT")
    @Expose
    private OTT mOtt;
    @SerializedName("AUTH")
    @Expose
    private Auth mAuth;
    /**
     * Starts as null and stays null when the countryCodes key is missing, rather than becoming an
     * empty list.
     */
    @SerializedName("countryCodes")
    @Expose
    private List<CountryCode> countryCodes = null;
    /**
     * Parsed into the same Auth type as the AUTH key, so the two sections share one set of fields
     * and differ only in the values the server sends.
     */
    @SerializedName("AUTH_NEW")
    @Expose
    private Auth mAuthNew;
    @SerializedName("price")
    @Expose
    private ConfigPrice mConfigPrice;
    @SerializedName("RE")
    @Expose
    private REModel mReModel;
    @SerializedName("SMS_NEW")
    @Expose
    private Sms mSms;
    @SerializedName("settingMasters")
    @Expose
    private SettingMastersModel mSettingMastersModel;

    @SerializedName("buildVersions")
    private OsSpecificVersion mOsSpecificVersions;

    @SerializedName("GAMIFICATION")
    @Expose
    private Gamification mGamification;

    @SerializedName("continueWatching")
    @Expose
    private List<ContinueWatching> continueWatching = null;

    @SerializedName("audio_profiles")
    @Expose
    private AudioProfiles audioProfiles;
    @SerializedName("video_profiles")
    @Expose
    private VideoProfiles videoProfiles;
    @SerializedName("settingsurls")
    private SettingUrls settingUrls;
    @SerializedName("PLAYER_URL")
    @Expose
    private String mPlayUrl;

    @SerializedName("parentZone")
    @Expose
    private ParentZone parentZone;

    /**
     * Filled only from the key spelled exactly parterDetails; any other spelling leaves it null.
     */
    @SerializedName("parterDetails")
    @Expose
    private PartnerDetails partnerDetails;

    @SerializedName("algoliaSearch")
    @Expose
    private AlgoliaSearch algoliaSearch;

    /**
     * The tvBannerImage key is stored under the name appIconUrl and returned by getAppIconUrl.
     */
    @SerializedName("tvBannerImage")
    @Expose
    private String appIconUrl;

    /**
     * Kept as the raw string from the JSON; any numeric use needs parsing by the caller, which
     * must handle null or non-numeric text.
     */
    @SerializedName("adTimeOut")
    @Expose
    private String adTimeOut;

    @SerializedName("smsTemplates")
    @Expose
    private SmsTemplates smsTemplates;

    @SerializedName("CW_clickStream")
    @Expose
    private ClickStreamData clickStreamData;

    @SerializedName("appShareUrl")
    @Expose
    private String appShareUrl;

    @SerializedName("featurelist")
    public FeatureList features;

    @SerializedName("kalturaPhoenixConfig")
    @Expose
    private KalturaPheonixConfig kalturaPheonixConfig;

    public KalturaPheonixConfig getKalturaPheonixConfig() {
        return kalturaPheonixConfig;
    }

    /**
     * Returns the API section whose field is declared just below; field order has no effect on
     * Gson mapping.
     */
    public API getAPI() {
        return mApi;
    }

    @SerializedName("API")
    @Expose
    private API mApi;

    public String getAdTimeOut() { return adTimeOut; }

    public AlgoliaSearch getAlgoliaSearch() {
        return algoliaSearch;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getAppShareUrl() {
        return appShareUrl;
    }

    public AudioProfiles getAudioProfiles() {
        return audioProfiles;
    }

    public Auth getAuth() {
        return mAuth;
    }

    public Auth getAuthNew() {
        return mAuthNew;
    }

    public ClickStreamData getClickStreamData() {
        return clickStreamData;
    }

    public ConfigPrice getConfigPrice() {
        return mConfigPrice;
    }

    public List<CountryCode> getCountryCodes() {
        return countryCodes;
    }

    public Gamification getGamification() {
        return mGamification;
    }

    public ImageModel getIMAGE() {
        return mImageModel;
    }

    public OTT getOTT() {
        return mOtt;
    }

    public OsSpecificVersion getOsSpecificVersions() {
        return mOsSpecificVersions;
    }

    public ParentZone getParentZone() {
        return parentZone;
    }

    public PartnerDetails getPartnerDetails() {
        return partnerDetails;
    }

    public String getPlayerUrl() {
        return mPlayUrl;
    }

    public REModel getRE() {
        return mReModel;
    }

    public SettingMastersModel getSettingMastersModel() {
        return mSettingMastersModel;
    }

    public SettingUrls getSettingUrls() {
        return settingUrls;
    }

    public Sms getSms() {
        return mSms;
    }

    public VideoProfiles getVideoProfiles() {
        return videoProfiles;
    }

    public void setAPI(API mApi) {
        this.mApi = mApi;
    }

    public void setAdTimeOut(String adTimeOut) { this.adTimeOut = adTimeOut; }

    public void setAppShareUrl(String appShareUrl) {
        this.appShareUrl = appShareUrl;
    }

    public void setAudioProfiles(AudioProfiles audioProfiles) {
        this.audioProfiles = audioProfiles;
    }

    public void setAuth(Auth mAuth) {
        this.mAuth = mAuth;
    }

    public void setCountryCodes(List<CountryCode> countryCodes) {
        this.countryCodes = countryCodes;
    }

    public void setIMAGE(ImageModel mImageModel) {
        this.mImageModel = mImageModel;
    }

    public void setOTT(OTT mOtt) {
        this.mOtt = mOtt;
    }

    public void setParentZone(ParentZone parentZone) {
        this.parentZone = parentZone;
    }

    public void setPartnerDetails(PartnerDetails partnerDetails) {
        this.partnerDetails = partnerDetails;
    }

    public void setPlayerUrl(String mPlayUrl) {
        this.mPlayUrl = mPlayUrl;
    }

    public void setRE(REModel mReModel) {
        this.mReModel = mReModel;
    }

    /**
     * Writes the field read by getSms, which Gson fills from the SMS_NEW key.
     */
    public void setSMS(Sms mSms) {
        this.mSms = mSms;
    }

    public void setSettingMastersModel(SettingMastersModel mSettingMastersModel) {
        this.mSettingMastersModel = mSettingMastersModel;
    }

    public void setVideoProfiles(VideoProfiles videoProfiles) {
        this.videoProfiles = videoProfiles;
    }
}
