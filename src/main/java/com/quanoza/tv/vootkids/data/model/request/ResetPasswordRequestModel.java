/*
 * Gson request body carrying the mobile-or-email value, country code, old password and new
 * password. All four are set only by the constructor.
 */
package com.quanoza.tv.vootkids.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequestModel {

	@SerializedName("mobileOrEmail")
	@Expose
	private String mMobileOrEmail;
	@SerializedName("countryCode")
	@Expose
	private String mCountryCode;
	@SerializedName("oldPassword")
	@Expose
	private String mOldPassword;
	@SerializedName("newPassword")
	@Expose
	private String mNewPassword;

	/**
	 * All four parameters are Strings, so swapped old and new passwords still compile. Order
	 * matters: mobileOrEmail, countryCode, old, then new.
	 */
	public ResetPasswordRequestModel(String mMobileOrEmail, String mCountryCode, String mOldPassword, String mNewPassword) {
		this.mMobileOrEmail = mMobileOrEmail;
		this.mCountryCode = mCountryCode;
		this.mOldPassword = mOldPassword;
		this.mNewPassword = mNewPassword;
	}
}
