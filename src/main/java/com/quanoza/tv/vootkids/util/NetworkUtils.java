/*
 * Builds the URLs, header maps and request bodies used for the app's network calls.
 * resolveEndpointCode first sorts an integer request code into a backend group.
 * getBaseUrlForEndpoint turns that group into a base URL, taken from ConfigManager, a system
 * property or a fixed fallback, and getEndpointUrl appends the path for the code. Header builders
 * read stored tokens through UserPrefs with the application context and send an empty string when
 * none is stored. The paging helpers fill @name@ placeholders from stored user values and append
 * any paging parameters the template lacks; the Firestore helpers build document paths and JSON
 * bodies.
 */
package com.quanoza.tv.vootkids.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.tvlogin.login.model.signInResponse.FeatureList;
import com.android.tvlogin.login.model.signInResponse.Features;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.data.model.request.FeatureListRequest;
import com.quanoza.tv.vootkids.data.model.request.FireStore.FireStoreDoc;
import com.quanoza.tv.vootkids.data.model.request.FireStore.FireStoreQuery;
import com.quanoza.tv.vootkids.data.model.request.FireStore.FirestoreField;
import com.quanoza.tv.vootkids.data.model.request.FireStore.RefreshTokenRequestBody;
import com.quanoza.tv.vootkids.data.model.request.UpdateFeatureRequest;
import com.quanoza.tv.vootkids.data.model.response.FireStore.AuthToken;
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NetworkUtils {

    /**
     * Internal backend-group codes that resolveEndpointCode returns and getBaseUrlForEndpoint
     * switches on; they sit above the 100-range request codes, so the two sets never collide.
     */
    private static final int ENDPOINT_FIRE_STORE = 1000;
    private static final int ENDPOINT_POINTER = 1001;
    private static final int ENDPOINT_RE_API= 1003;
    private static final int ENDPOINT_BEHAVIOURAL_POINTER = 1004;
    private static final int ENDPOINT_SUBSCRIPTION = 1005;
    private static final int ENDPOINT_SUBSCRIPTION_NEW = 1006;
    private static final int ENDPOINT_GAMEIFICATION_V2 = 1007;
    private static final int GENDPOINT_AUTH_FIRESTORE_PROFILE = 1008;

    /**
     * A single-entry map holding the fixed pId value; getTvDeviceHeaders and getDeviceHeaders also
     * carry the same pair.
     */
    public static Map<String, String> getPidHeaders() {
        Map<String, String> pidHeader = new HashMap<>();
        pidHeader.put("pId", "52");
        return pidHeader;
    }

    /**
     * Groups a request code by the server that handles it. Any code not listed, such as 101 or
     * 104, lands in the Firestore group and so takes the backend.url base. For example, 125 gives
     * ENDPOINT_BEHAVIOURAL_POINTER and 141 gives ENDPOINT_SUBSCRIPTION_NEW.
     */
    public static int resolveEndpointCode(int endpoint) {
        switch (endpoint) {
            case 100:
            case 103:
            case 106:
            case 109:
            case 111:
            case 112:
            case 155:
            case 119:
            case 120:
            case 121:
            case 122:
            case 124:
            case 136:
            case 138:
            case 139:
            case 142:
            case 144:
            case 147:
            case 148:
            case 149:
            case 150:
            case 151:
            case 152:
                return GENDPOINT_AUTH_FIRESTORE_PROFILE;

            // BEHAVIOURAL
            case 125:
            case 133:
            case 134:
            case 143:
                return ENDPOINT_BEHAVIOURAL_POINTER;

            case 126:
            case 127:
            case 130:
            case 131:
            case 135:
            case 137:
                return ENDPOINT_POINTER;

            // GAMEIFICATION
            case 128:
            case 129:
                return ENDPOINT_GAMEIFICATION_V2;

            case 132:
                return ENDPOINT_RE_API;

            // PS
            case 140:
                return ENDPOINT_SUBSCRIPTION;

            case 141:
                return ENDPOINT_SUBSCRIPTION_NEW;

            default:
                return ENDPOINT_FIRE_STORE;
        }
    }

    /**
     * Joins the group's base URL with a per-code path. Codes 153 and 156 keep the initial
     * program-details path, while any code with no case gets an empty path and so yields the bare
     * base URL. Auth-group paths start without a slash and are concatenated with no separator
     * added. Example: 101 has no group case, so it gives the Firestore base followed by
     * /app/ui/v2/tabs.json.
     */
    public static String getEndpointUrl(int endpoint) {
        String urlAppender = "/app/programInfo/v2/details.json";
        switch (endpoint) {

            case 100:
                urlAppender = "v2/partner/sign-in.json";
                break;

            case 101:
                urlAppender = "/app/ui/v2/tabs.json";
                break;

            case 102:
                urlAppender = "/app/config/v1/config.json";
                break;

            case 103:
                urlAppender = "v2/login.json";
                break;

            case 104:
                urlAppender = "/app/playback/v1/playback.json";
                break;

            case 106:
                urlAppender = "v2/create-pin.json";
                break;

            case 109:
                urlAppender = "v2/switch-profile.json";
                break;

            case 110:
                urlAppender = "/app/ui/v1/avatars.json";
                break;

            case 111:
                urlAppender = "v2/get-device-activation-code.json";
                break;

            case 112:
                urlAppender = "v2/profiles.json";
                break;

            case 113:
                urlAppender = "/app/ui/v1/tabs/search.json";
                break;

            case 114:
                urlAppender = "/app/favourite/v1/isFavourite.json";
                break;

            case 115:
                urlAppender = "/app/favourite/v1/multiSet.json";
                break;

            case 116:
                urlAppender = "/app/programInfo/v1/details.json";
                break;

            case 117:
                urlAppender = "/app/programInfo/v1/tvChannelInfo.json";
                break;

            case 119:
                urlAppender = "v2/update-account.json";
                break;

            case 120:
                urlAppender = "v2/reset-pin.json";
                break;

            case 121:
                urlAppender = "v2/delete-profile.json";
                break;

            case 122:
                urlAppender = "v2/update-profile.json";
                break;

            case 123:
                urlAppender = "/app/curated/v1/kidsCharacters.json";
                break;

            case 124:
                urlAppender = "v2/create-profile.json";
                break;

            //BEHAVIOURAL_SERVICE
            case 125:
                urlAppender = "/service/behaviour/record";
                break;

            case 126:
                urlAppender = "/gamer/login";
                break;

            case 127:
                urlAppender = "/gameHistory/learn";
                break;

            case 128:
                urlAppender = "/question/next";
                break;

            case 129:
                urlAppender = "/gameHistory";
                break;

            case 130:
                urlAppender = "/gameHistory/progress";
                break;

            case 131:
                urlAppender = "/gameHistory/rewards";
                break;

            case 133:
                urlAppender = "/service/behaviour/recordAll";
                break;

            case 134:
                urlAppender = "/service/system/generate/session";
                break;

            case 135:
                urlAppender = "/gameHistory/rewardDetails";
                break;

            case 136:
                urlAppender = "v2/refresh-ks.json";
                break;

            case 137:
                urlAppender = "/gamer/refreshToken";
                break;

            case 138:
                urlAppender = "v2/set-profile-usage.json";
                break;

            case 139:
                urlAppender = "v2/get-profile-usage.json";
                break;

            case 140:
                urlAppender = "/v1/vootKids/transaction/list";
                break;

            case 141:
                urlAppender = "/v1/vootKids/user/entitlement/status";
                break;

            case 142:
                urlAppender = "v2/refresh-profile-token.json";
                break;

            case 143:
                urlAppender = "/service/user/attributes/save";
                break;

            case 144:
                urlAppender = "v2/social-login.json";
                break;

            case 145:
                urlAppender = "/app/config/v1/partnerConfig.json";
                break;

            case 146:
                urlAppender = "/app/config/v1/browseCatalog.json";
                break;

            case 147:
                urlAppender = "v2/verify-otp.json";
                break;

            case 148:
                urlAppender = "v2/fetch-features.json";
                break;

            case 149:
                urlAppender = "v2/update-features.json";
                break;

            case 150:
                urlAppender = "v2/tokens/generate";
                break;

            case 151:
                urlAppender = "v2/login";
                break;

            case 152:
                urlAppender = "v2/register";
                break;

            // Keep the default details path
            case 153:
            case 156:
                break;

            case 154:
                urlAppender = "/app/playback/v2/playback.json";
                break;

            case 155:
                urlAppender = "v2/refresh-token.json";
                break;

            default:
                urlAppender = "";
                break;
        }

        return getBaseUrlForEndpoint(endpoint) +urlAppender;
    }

    /**
     * Picks the base URL from the code's group. The Firestore group reads the backend.url system
     * property and uses a fixed host when the property is unset, and both subscription groups
     * share getPsBaseUrl.
     */
    public static String getBaseUrlForEndpoint(int endpoint) {
        switch (resolveEndpointCode(endpoint)) {
            case ENDPOINT_FIRE_STORE:
                return System.getProperty("backend.url", "https://api.service.example");
            case ENDPOINT_POINTER:
                return ConfigManager.getGamificationApiDomain();
            case ENDPOINT_RE_API:
                return ConfigManager.getReApiDomain();
            case ENDPOINT_BEHAVIOURAL_POINTER:
                return ConfigManager.getBehaviouralUrl();
            // SUBSCRIPTION
            case ENDPOINT_SUBSCRIPTION:
                return getPsBaseUrl();
            case ENDPOINT_SUBSCRIPTION_NEW:
                return getPsBaseUrl();
            case ENDPOINT_GAMEIFICATION_V2:
                return ConfigManager.getGamificationApiDomainV2();
            case GENDPOINT_AUTH_FIRESTORE_PROFILE:
                return ConfigManager.getAuthDomain();
            case 1055:
                return "http://functions.service.example/users";
            default:
                return "";
        }
    }

    /**
     * Prefers the configured SMS URL and uses a fixed host when the config value is null or empty.
     */
    public static String getPsBaseUrl() {
        if (!TextUtils.isEmpty(ConfigManager.getSmsUrl()))
            return ConfigManager.getSmsUrl();
        else
            return "https://pxapi.service.example/smsv4/int/ps";
    }

    public static HashMap<String, String> getPlatformDeviceHeaders() {
        HashMap<String, String> deviceHeader = new HashMap<>();
        deviceHeader.put("platform", "android");
        deviceHeader.put("deviceType", "tv");
        return deviceHeader;
    }

    /**
     * The header value comes from the stored AuthToken. With nothing stored, the header is still
     * sent, with an empty value, rather than being left out.
     */
    public static Map<String, String> getTokenHeaders() {
        AuthToken authToken = UserPrefs.getFirebaseRefreshToken(DroozerApplication.getAppContext());
        Map<String, String> accessTokenHeader = new HashMap<>();
        accessTokenHeader.put("accesstoken", authToken != null ? authToken.getAccessToken() : "");
        return accessTokenHeader;
    }

    /**
     * The same access-token header as getTokenHeaders plus os=android; getAuthHeaders builds an
     * identical map.
     */
    public static Map<String, String> getOsTokenHeaders() {
        Map<String, String> accessTokenHeader = new HashMap<>();
        accessTokenHeader.put("os", "android");
        AuthToken authToken = UserPrefs.getFirebaseRefreshToken(DroozerApplication.getAppContext());
        accessTokenHeader.put("accesstoken", authToken != null ? authToken.getAccessToken() : "");
        return accessTokenHeader;
    }

    public static Map<String, String> getAuthHeaders() {
        Map<String, String> accessTokenHeader = new HashMap<>();
        accessTokenHeader.put("os", "android");
        AuthToken authToken = UserPrefs.getFirebaseRefreshToken(DroozerApplication.getAppContext());
        accessTokenHeader.put("accesstoken", authToken != null ? authToken.getAccessToken() : "");
        return accessTokenHeader;
    }

    public static Map<String, String> getAuthorizationHeaders() {
        HashMap<String, String> gamificationAuthHeaders = new HashMap<>();
        String gamificationToken = UserPrefs.getGamificationToken(DroozerApplication.getAppContext());
        // Retrofit refuses a null header value: before the first gamer login the header is empty.
        gamificationAuthHeaders.put("Authorization", gamificationToken != null ? gamificationToken : "");
        return gamificationAuthHeaders;
    }
    /**
     * A duration of -1 means no filter and gives null instead of a map; any other value, 0
     * included, is sent as text.
     */
    public static Map<String, String> getDurationParams(int duration) {
        if (duration == -1)
            return null;
        HashMap<String, String> durationSet = new HashMap<>();
        durationSet.put("duration", String.valueOf(duration));
        return durationSet;
    }

    public static Map<String, String> getTvDeviceHeaders() {
        Map<String, String> tvDeviceHeaders = new HashMap<>();
        tvDeviceHeaders.put("os", "android");
        tvDeviceHeaders.put("deviceType", "tv");
        tvDeviceHeaders.put("pId", "52");
        return tvDeviceHeaders;
    }

    public static Map<String, String> getDeviceHeaders() {
        Map<String, String> deviceHeaders = new HashMap<>();
        deviceHeaders.put("os", "android");
        deviceHeaders.put("deviceType", "tv");
        deviceHeaders.put("pId", "52");
        return deviceHeaders;
    }
    // User fields : prefreetrialcount & explorestartdate
    public static String getUserDocUrlMasked(String uId) {
        // The two mask.fieldPaths parameters make the Firestore REST API return only those fields
        // of the user document. Like the other document URLs here, the base honours the
        // backend.url system property.
        return System.getProperty("backend.url", "https://firestore.googleapis.com") + "/v1/projects/example-project/databases/(default)/documents/users/"
                + uId + "?mask.fieldPaths" + "=prefreetrialcount"
                + "&mask.fieldPaths" + "=explorestartdate";
    }

    public static String getUserDocUrl(String uId) {
        return System.getProperty("backend.url", "https://firestore.googleapis.com") + "/v1/projects/example-project/databases/(default)/documents/users/"
                + uId;
    }

    /**
     * Profile documents sit in a profiles subcollection under the user document, giving
     * users/<uId>/profiles/<profileId> under the documents root. A null id is concatenated as the
     * text null.
     */
    public static String getProfileDocUrl(String uId, String profileId) {
        return System.getProperty("backend.url", "https://firestore.googleapis.com") + "/v1/projects/example-project/databases/(default)/documents/users/"
                + uId + "/profiles/"
                + profileId;
    }

    /**
     * Media entries form a subcollection of the profile document; getProfileMediaPath builds
     * exactly the same string.
     */
    public static String getProfileMediaUrl(String uId, String profileId, String mediaId) {
        return getProfileDocUrl(uId, profileId) + "/media/" + mediaId;
    }

    public static String getProfileMediaPath(String uId, String profileId, String mediaId) {
        return getProfileDocUrl(uId, profileId) + "/media/" + mediaId;
    }

    /**
     * The :runQuery suffix makes the profile document the parent of a structured query, so a query
     * from buildTimestampQuery searches that profile's media subcollection.
     */
    public static String getRunQueryUrl(String uId, String profileId) {
        return getProfileDocUrl(uId, profileId) + ":runQuery";
    }

    /**
     * Builds base/version/endpoint from the clickstream config only when that block exists and
     * both version and endpoint are non-empty; the base itself is not checked. For example, base
     * B, version v2 and endpoint track give B/v2/track. In every other case the fixed tracking URL
     * is returned.
     */
    public static String getClickStreamUrl() {
        if (ConfigManager.getConfig2().getAssets().getClickStreamData() != null
                && !TextUtils.isEmpty(ConfigManager.getConfig2().getAssets().getClickStreamData().getVersion())
                && !TextUtils.isEmpty(ConfigManager.getConfig2().getAssets().getClickStreamData().getTrackApiEndPoint()))

            return ConfigManager.getConfig2().getAssets().getClickStreamData().getCwClickStreamBaseURL()
                    + "/" + ConfigManager.getConfig2().getAssets().getClickStreamData().getVersion()
                    + "/" + ConfigManager.getConfig2().getAssets().getClickStreamData().getTrackApiEndPoint();
        else
            return "https://cs-stage.service.example/v1/track";
    }
    // RESOLVE URL FOR SEASON/ORDER
    public static String appendSeasonOrder(String requestURL, String seasonNumber, int itemPosition) {
        // A null URL comes back unchanged. Parameters are joined with &, so the URL is expected to
        // carry a query string already.
        if (requestURL != null) {
            try {
                if (seasonNumber != null) {
                    // Integer.valueOf normalises the season, so 02 becomes 2. A non-numeric season
                    // throws before the assignment, and the catch then skips both season and
                    // order, leaving the URL as it came in. Example: (u?a=1, 02, 4) gives
                    // u?a=1&season=2&order=4.
                    requestURL = requestURL + "&season=" + Integer.valueOf(seasonNumber);
                }
                requestURL = requestURL + "&order=" + itemPosition;
            } catch (Exception e) {
            }
        }
        return requestURL;
    }

    /**
     * Stored key, profile and user values replace their placeholders only when present, so a
     * missing value leaves the placeholder text in place. The four paging placeholders are always
     * filled. A null or empty URL is returned unchanged.
     */
    public static String buildPagedUrl(String url, String pageType, int pageSize, int offset, String profileSbu, String collectionId) {
        String result = url;
        if (!TextUtils.isEmpty(result)) {
            String ks = UserPrefs.getChildKs(DroozerApplication.getAppContext());
            if (!TextUtils.isEmpty(ks))
                result = result.replace("@ks@", ks);
            String profId = UserPrefs.getChildProfileId(DroozerApplication.getAppContext());
            if (!TextUtils.isEmpty(profId))
                result = result.replace("@profileId@", profId);
            String uId = UserPrefs.getUserId(DroozerApplication.getAppContext());
            if (!TextUtils.isEmpty(uId))
                result = result.replace("@uId@", uId);
            result = result.replace("@pageSize@", String.valueOf(pageSize))
                    .replace("@limit@", String.valueOf(pageSize))
                    .replace("@pageIndex@", computePageIndex(offset, pageSize))
                    .replace("@offSet@", String.valueOf(offset));
            // An sbu value fills its placeholder when the template has one and is appended as a
            // parameter otherwise; with no sbu, an @sbu@ placeholder stays as it is.
            if (!TextUtils.isEmpty(profileSbu)) {
                if (!result.contains("@sbu@"))
                    result = result + "&sbu=" + profileSbu;
                else
                    result = result.replace("@sbu@", profileSbu);
            }
            // A @refSeriesId@ placeholder is always resolved, to an empty string when collectionId
            // is null. Without the placeholder, the id is appended only if it is non-empty and not
            // the literal text null.
            if (result.contains("@refSeriesId@"))
                result = result.replace("@refSeriesId@", collectionId != null ? collectionId : "");
            else if (!TextUtils.isEmpty(collectionId) && !collectionId.equals("null"))
                result = result + "&refSeriesId=" + collectionId;

            // These checks read the original url, not result, because result has already had its
            // placeholders replaced. Index paging sends pageSize and pageIndex, and any other type
            // sends limit and offSet. For example, pageType index with pageSize 20 and offset 40,
            // on a template without placeholders, appends &pageSize=20&pageIndex=2.
            if (TextUtils.equals(pageType, "index")) {
                if (!url.contains("@pageSize@"))
                    result = result + "&pageSize=" + String.valueOf(pageSize);
                if (!url.contains("@pageIndex@"))
                    result = result + "&pageIndex=" + computePageIndex(offset, pageSize);
            } else {
                if (!url.contains("@limit@"))
                    result = result + "&limit=" + String.valueOf(pageSize);
                if (!url.contains("@offSet@"))
                    result = result + "&offSet=" + String.valueOf(offset);
            }
        }
        return result;
    }

    /**
     * Integer division gives the zero-based page that holds the offset and truncates any
     * remainder. For example, offset 45 with pageSize 20 gives page 2.
     */
    private static String computePageIndex(int offset, int pageSize) {
        try {
            return String.valueOf(offset / pageSize);
        } catch (Exception e) {
            // Falls back to the offset when the page size is zero
        }
        return String.valueOf(offset);
    }

    /**
     * Without a stored user id the URL is returned untouched, placeholders included. Otherwise the
     * user id is always substituted, the profile id whenever it is non-null (even if empty) and
     * the key only when it is non-empty. A non-empty collectionId is appended as refSeriesId
     * without looking for a placeholder.
     */
    public static String applyUserPlaceholders(String url, String collectionId) {
        if (TextUtils.isEmpty(UserPrefs.getUserId(DroozerApplication.getAppContext())))
            return url;
        if (url != null) {
            url = url.replace("@uId@", UserPrefs.getUserId(DroozerApplication.getAppContext()));
            if (UserPrefs.getChildProfileId(DroozerApplication.getAppContext()) != null)
                url = url.replace("@profileId@", UserPrefs.getChildProfileId(DroozerApplication.getAppContext()));
            if (!TextUtils.isEmpty(UserPrefs.getChildKs(DroozerApplication.getAppContext())))
                url = url.replace("@ks@", UserPrefs.getChildKs(DroozerApplication.getAppContext()));
            if (!TextUtils.isEmpty(collectionId))
                url = url.concat("&refSeriesId=" + collectionId);
        }
        return url;
    }

    /**
     * Reports online only when there is an active network of type Wi-Fi, mobile or Ethernet; any
     * other active type reports offline.
     */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) DroozerApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // below treats that as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI
                || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE
                || activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET);
    }

    /**
     * Returns a fixed header set: a constant credential-style value, the platform name and a JSON
     * content-type entry.
     */
    public static Map<String, String> getPlatformHeaders() {
        Map<String, String> myHeader = new HashMap<>();
        myHeader.put("peppapig", "M2ZseFBKUTE5YnFaY0xoMQ==qNG9f8sLNOc1mff/2lng2H3+/yXCgAxwfxXJ38cN3PtE33CD/tF7vSrL+1Es6qiEY1f8S0z1iPfvkLKRgvMhoEImWpfBao1noFXTpMMQOvJ/Tp/+ocKsB4A1E25vSzURHtv1ecpG+HX5KgKQnCUnww==");
        myHeader.put("platform", "android");
        myHeader.put("Content-ItemType", "application/json");
        return myHeader;
    }

    /**
     * Builds a one-element feature list for the current user whose only entry marks featureId with
     * status true.
     */
    public static UpdateFeatureRequest buildUpdateFeatureRequest(String featureId) {
        final UpdateFeatureRequest updateFeatureRequest = new UpdateFeatureRequest();
        updateFeatureRequest.uId = UserPrefs.getUserId(DroozerApplication.getAppContext());
        UpdateFeatureRequest.RequestFeatures features = new UpdateFeatureRequest.RequestFeatures();
        features.setStatus(true);
        features.setId(featureId);
        ArrayList<UpdateFeatureRequest.RequestFeatures> featuresList = new ArrayList<>();
        featuresList.add(features);
        updateFeatureRequest.features = featuresList;
        return updateFeatureRequest;
    }

    /**
     * Collects the ids of enabled features from the configured feature list, in their listed
     * order. Null is returned when no list is configured, when the list has no features, or when
     * none is enabled, so null means there is nothing to request.
     */
    public static FeatureListRequest buildFeatureListRequest() {
        FeatureListRequest featureListRequest = new FeatureListRequest();
        featureListRequest.uId = UserPrefs.getUserId(DroozerApplication.getAppContext());
        ArrayList<String> featuresList = new ArrayList<>();
        FeatureList subscriptionFeatures = ConfigManager.getFeatureList();
        if (subscriptionFeatures == null) {
            return null;
        } else {
            if (subscriptionFeatures.getFeatures() == null || subscriptionFeatures.getFeatures().isEmpty()) {
                // NO FEATURES TO REQUEST
                DebugLog.logDebug("TAG", "TnC -> checkForFeatureUpdate ");
                return null;
            } else {
                for (Features feature : subscriptionFeatures.getFeatures()) {
                    if (feature.isEnable()) {
                        DebugLog.logDebug("TAG", "Tnc Requesting for  Feature stauts  -> Id : " + feature.getId());
                        featuresList.add(feature.getId());
                    }
                }
                if (featuresList.isEmpty()) {
                    return null;
                } else {
                    featureListRequest.features = featuresList;
                }
            }
        }
        return featureListRequest;
    }


    public static RefreshTokenRequestBody buildRefreshTokenBody(String uId, String refreshToken) {
        RefreshTokenRequestBody requestRefreshToken = new RefreshTokenRequestBody();
        requestRefreshToken.setRefresh_token(refreshToken);
        return requestRefreshToken;
    }


    /**
     * Builds a Firestore structured query over the media collection that filters the integer
     * timestamp field with the operator string as given. Sent to a getRunQueryUrl address, it
     * selects that profile's media entries.
     */
    public static FireStoreQuery buildTimestampQuery(String operator, long timestamp) {
        // Make Query
        FireStoreQuery fireStoreQuery = new FireStoreQuery();
        FireStoreQuery.StructuredQuery query = new FireStoreQuery.StructuredQuery();
        ArrayList<FireStoreQuery.FromObject> collectionId = new ArrayList<>();
        FireStoreQuery.FromObject from = new FireStoreQuery.FromObject();
        from.setCollectionId("media");
        collectionId.add(from);
        query.setFrom(collectionId);
        FireStoreQuery.Where where = new FireStoreQuery.Where();
        FireStoreQuery.FieldFilter fieldFilter = new FireStoreQuery.FieldFilter();
        FireStoreQuery.Field field = new FireStoreQuery.Field();
        fieldFilter.setOp(operator);
        FireStoreQuery.Value value = new FireStoreQuery.Value();
        value.setIntegerValue(timestamp);
        fieldFilter.setValue(value);
        fieldFilter.setField(field);
        // The field path is set after the field is attached to the filter; this works because the
        // filter holds the same Field object.
        field.setFieldPath("timestamp");
        where.setFieldFilter(fieldFilter);
        query.setWhere(where);
        fireStoreQuery.setStructuredQuery(query);

        return fireStoreQuery;
    }

    /**
     * Turns a playback item into a Firestore document with one typed field per non-null item
     * value, so missing values are left out of the body. The timestamp is always the current time
     * in milliseconds. The media type becomes text by string concatenation and the duration
     * through String.valueOf; the item itself must be non-null.
     */
    public static FireStoreDoc buildPlaybackDoc(PlayBackItem playBackItem, String action) {
        FireStoreDoc mDocument = new FireStoreDoc();
        FirestoreField firestoreField = new FirestoreField();
        if (playBackItem.getImgURL()!=null)
            firestoreField.setImageUrl(new FirestoreField.ImageUrl(playBackItem.getImgURL()));
        if (playBackItem.getMId()!=null)
            firestoreField.setMediaId(new FirestoreField.MediaId(playBackItem.getMId()));
        if (playBackItem.getMediaType()!= null)
            firestoreField.setMediaType(new FirestoreField.Mediatype(playBackItem.getMediaType()+""));
        firestoreField.setTimestamp(new FirestoreField.TimeStamp(DateTimeUtils.currentTimeMillis()));
        if (playBackItem.getUrl()!=null)
            firestoreField.setContentSourceUrl(new FirestoreField.ContentUrl(playBackItem.getUrl()));
        if (playBackItem.getDuration()!=null) {
            FirestoreField.MediaDuration mediaDuration = new FirestoreField.MediaDuration();
            mediaDuration.setStringValue(String.valueOf(playBackItem.getDuration()));
            firestoreField.setMediaDuration(mediaDuration);
        }
        mDocument.setFields(firestoreField);
        return mDocument;
    }
    /**
     * Combines the stored access token, empty when none is stored, with the caller's media id and
     * pId; null arguments go into the map as null values.
     */
    public static Map<String, String> getMediaHeaders(String mediaID, String pIdKW) {
        Map<String, String> myHeader = new HashMap<>();
        AuthToken authToken = UserPrefs.getFirebaseRefreshToken(DroozerApplication.getAppContext());
        myHeader.put("accesstoken", authToken != null ? authToken.getAccessToken() : "");
        myHeader.put("mediaId", mediaID);
        myHeader.put("pId", pIdKW);
        return myHeader;
    }
}
