/*
 * Analytics event request body serialized with Gson. DataMonkBuilder gathers session, user,
 * profile, network and device values, and build() copies them into a new DataMonkRequest. The
 * caller then fills event fields such as event id, item, page and timing through setters. The
 * context values have no setters on the request, so they can only come from the builder. A build()
 * without a prior setDefaultArguments() leaves them all null. toString gives a short,
 * length-capped summary of the identifying fields.
 */
package com.quanoza.tv.vootkids.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.analytics.datamonk.UserIdentifiers;
import com.quanoza.tv.vootkids.util.AppUtils;
import com.quanoza.tv.vootkids.util.UserPrefs;
import com.quanoza.tv.vootkids.util.AppHelper;

import java.util.List;

public class DataMonkRequest {

	@Expose
	@SerializedName("eventId")
	private Integer mEventId;
	@Expose
	@SerializedName("refTag")
	private String mRefTag;
	@Expose
	@SerializedName("metricType")
	private String mMetricType;
	@Expose
	@SerializedName("clientTimeStamp")
	private Long mClientTimeStamp;
	@Expose
	@SerializedName("deviceType")
	private String mDeviceType;
	@Expose
	@SerializedName("deviceOs")
	private String mDeviceOs;
	@Expose
	@SerializedName("deviceOsVersion")
	private String mDeviceOsVersion;
	@SerializedName("deviceOsType")
	private String mDeviceOsType;
	@Expose
	@SerializedName("sessionId")
	private String mSessionId;
	@Expose
	@SerializedName("userId")
	private String mUserId;
	@Expose
	@SerializedName("userIdType")
	private String mUserIdType;
	@Expose
	@SerializedName("profileId")
	private String mProfileId;
	@Expose
	@SerializedName("clientIp")
	private String mClientIp;
	@Expose
	@SerializedName("itemId")
	private String mItemId;
	@Expose
	@SerializedName("phrase")
	private String mPhrase;
	@Expose
	@SerializedName("catalogType")
	private String mCatalogType;
	@Expose
	@SerializedName("pageType")
	private String mPageType;
	@Expose
	@SerializedName("parentId")
	private String mParentId;
	@Expose
	@SerializedName("reactionType")
	private String mReactionType;
	@Expose
	@SerializedName("total")
	private Long mTotal;
	@Expose
	@SerializedName("elapsed")
	private Long mElapsed;
	@Expose
	@SerializedName("followupId")
	private String followupId;

	@Expose
	@SerializedName("narrationStatus")
	private String mNarrationStatus;

	@SerializedName("widgetTypes")
	private List<String> widgetTypes;

	@SerializedName("limit")
	private Integer limit;

	@SerializedName("offset")
	private Integer offset;

	public String getCatalogType() {
		return mCatalogType;
	}

	public Long getElapsed() {
		return mElapsed;
	}

	public Integer getEventId() {
		return mEventId;
	}

	public String getFollowupId() {
		return followupId;
	}

	public String getItemId() {
		return mItemId;
	}

	public Integer getLimit() {
		return limit;
	}

	public String getMetricType() {
		return mMetricType;
	}

	public String getNarrationStatus() {
		return mNarrationStatus;
	}

	public Integer getOffset() {
		return offset;
	}

	public String getPageType() {
		return mPageType;
	}

	public String getParentId() {
		return mParentId;
	}

	public String getPhrase() {
		return mPhrase;
	}

	public String getProfileId() {
		return mProfileId;
	}

	public String getReactionType() {
		return mReactionType;
	}

	public String getRefTag() {
		return mRefTag;
	}

	public Long getTotal() {
		return mTotal;
	}

	public String getUserId() {
		return mUserId;
	}

	public List<String> getWidgetTypes() {
		return widgetTypes;
	}

	public void setCatalogType(String mCatalogType) {
		this.mCatalogType = mCatalogType;
	}

	public void setElapsed(Long mElapsed) {
		this.mElapsed = mElapsed;
	}

	public void setEventId(Integer mEventId) {
		this.mEventId = mEventId;
	}

	public void setFollowupId(String followupId) {
		this.followupId = followupId;
	}

	public void setItemId(String mItemId) {
		this.mItemId = mItemId;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public void setMetricType(String mMetricType) {
		this.mMetricType = mMetricType;
	}

	public void setNarrationStatus(String mNarrationStatus) {
		this.mNarrationStatus = mNarrationStatus;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public void setPageType(String mPageType) {
		this.mPageType = mPageType;
	}

	public void setParentId(String mParentId) {
		this.mParentId = mParentId;
	}

	public void setPhrase(String mPhrase) {
		this.mPhrase = mPhrase;
	}

	public void setReactionType(String mReactionType) {
		this.mReactionType = mReactionType;
	}

	public void setRefTag(String mRefTag) {
		this.mRefTag = mRefTag;
	}

	public void setTotal(Long mTotal) {
		this.mTotal = mTotal;
	}

	public void setWidgetTypes(List<String> widgetTypes) {
		this.widgetTypes = widgetTypes;
	}

	/**
	 * Joins seven identity fields after "Req{", separated by apostrophes, and renders nulls as
	 * "null". For example, all null gives "Req{null'null'null'null'null'null'null'}", which is 40
	 * characters. Longer results are cut to their first 100 characters, so later fields and the
	 * closing brace can be lost. Any exception returns an empty string.
	 */
	@Override
	public String toString() {
		try {
			String s = "Req{"
					+ mSessionId + "'"
					+ mUserId + "'"
					+ mProfileId + "'"
					+ mDeviceOs + "'"
					+ mItemId + "'"
					+ mPageType + "'"
					+ mParentId + "'"
					+ "}";
			if (s.length() > 100) {
				return s.substring(0, 100);
			} else {
				return s;
			}
		} catch (Exception ex) {
			return "";
		}
	}

	/**
	 * Private, so instances come only from DataMonkBuilder.build(). Copies just the ten context
	 * fields and leaves every event field null until its setter runs.
	 */
	private DataMonkRequest(DataMonkBuilder databuilder) {
		this.mSessionId = databuilder.mSessionId;
		this.mUserId = databuilder.mUserId;
		this.mProfileId = databuilder.mProfileId;
		this.mUserIdType = databuilder.mUserIdType;
		this.mClientTimeStamp = databuilder.mClientTimeStamp;
		this.mClientIp = databuilder.mClientIp;

		this.mDeviceType = databuilder.mDeviceType;
		this.mDeviceOs = databuilder.mDeviceOs;
		this.mDeviceOsVersion = databuilder.mDeviceOsVersion;
		this.mDeviceOsType = databuilder.mDeviceOsType;
	}

	/**
	 * Holds the context values that DataMonkRequest has no setters for. Each stays null unless
	 * setDefaultArguments() runs.
	 */
	public static class DataMonkBuilder<T> {
		private String mSessionId;
		private String mUserId;
		private String mUserIdType;
		private String mProfileId;
		private String mClientIp;
		private Long mClientTimeStamp;
		private String mDeviceType;
		private String mDeviceOs;
		private String mDeviceOsVersion;
		private String mDeviceOsType;

		public DataMonkRequest build() {
			return new DataMonkRequest(this);
		}

		/**
		 * Reads the session, user and child profile ids from UserPrefs through the application
		 * context. Takes the id type, IP, time, app type and OS values from helpers. Overwrites
		 * any earlier values and returns this, so it can be chained before build().
		 */
		public DataMonkBuilder setDefaultArguments() {
			this.mSessionId = UserPrefs.getSessionId(DroozerApplication.getAppContext());
			this.mUserId = UserPrefs.getUserId(DroozerApplication.getAppContext());
			this.mProfileId = UserPrefs.getChildProfileId(DroozerApplication.getAppContext());
			this.mUserIdType = UserIdentifiers.UserIdentifierValues.getGuid();
			this.mClientIp = AppUtils.getDeviceIpAddress();
			// Captured when this method runs, not at build() or send time, so a builder reused
			// later carries the earlier time.
			this.mClientTimeStamp = AppUtils.getCurrentTimeMillis();
			this.mDeviceType = AppUtils.getAppType();
			this.mDeviceOs = AppUtils.getAndroidVersionName();
			this.mDeviceOsVersion = AppHelper.getAndroidVersion();
			// A fixed literal, unlike the other OS fields, which come from helpers.
			this.mDeviceOsType = "ANDROID";
			return this;
		}
	}
}
