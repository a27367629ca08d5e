/*
 * Gson request body of user and profile attributes. The no-arg constructor creates it empty, and
 * setters fill it. There are no getters, so the values are read back only through serialization.
 */
package com.quanoza.tv.vootkids.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataMonkUserRequest {

	@Expose
	@SerializedName("profileId")
	private String mProfileId;
	@Expose
	@SerializedName("userId")
	private String mUserId;
	@Expose
	@SerializedName("phoneNumber")
	private String mPhoneNumber;
	@Expose
	@SerializedName("name")
	private String mName;
	@Expose
	@SerializedName("dateOfBirth")
	private String mDateOfBirth;
	@Expose
	@SerializedName("emailId")
	private String mEmailId = null;
	/**
	 * A primitive int, so it is 0 and always serialized even if setAgeRange is never called. Unset
	 * String and List fields stay null instead.
	 */
	@Expose
	@SerializedName("ageRange")
	private int mAgeRange;
	@Expose
	@SerializedName("preferredCharacters")
	private List<String> mPreferredCharacters = null;
	@Expose
	@SerializedName("preferredLanguages")
	private List<String> mPreferredLanguages = null;

	public DataMonkUserRequest() {

	}

	public void setAgeRange(int mAgeRange) {
		this.mAgeRange = mAgeRange;
	}

	public void setmDateOfBirth(String mDateOfBirth) {
		this.mDateOfBirth = mDateOfBirth;
	}

	public void setmEmailId(String mEmailId) {
		this.mEmailId = mEmailId;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public void setmPhoneNumber(String mPhoneNumber) {
		this.mPhoneNumber = mPhoneNumber;
	}

	/**
	 * Stores the caller's list reference without copying it, so later changes to that list show up
	 * when the object is serialized.
	 */
	public void setmPreferredCharacters(List<String> mPreferredCharacters) {
		this.mPreferredCharacters = mPreferredCharacters;
	}

	public void setmPreferredLanguages(List<String> mPreferredLanguages) {
		this.mPreferredLanguages = mPreferredLanguages;
	}

	public void setmProfileId(String mProfileId) {
		this.mProfileId = mProfileId;
	}

	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}
}
