/*
 * Gson request body of five strings: the mobile-or-email value, country code, password, device id
 * and device brand. All five are set once in the constructor and only read back through getters.
 */
package com.quanoza.tv.vootkids.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

	@SerializedName("mobileOrEmail")
	@Expose
	private String mobileOrEmail;
	@SerializedName("countryCode")
	@Expose
	private String countryCode;
	@SerializedName("password")
	@Expose
	private String password;
	@SerializedName("deviceId")
	@Expose
	private String deviceId;
	@SerializedName("deviceBrand")
	@Expose
	private String deviceBrand;

	/**
	 * Argument order is mobileOrEmail, countryCode, password, deviceId, deviceBrand. All five are
	 * Strings, so swapped arguments still compile. Values are stored unchanged.
	 */
	public LoginRequest(String mobileOrEmail, String countryCode, String password, String deviceId, String deviceBrand) {
		this.mobileOrEmail = mobileOrEmail;
		this.countryCode = countryCode;
		this.password = password;
		this.deviceId = deviceId;
		this.deviceBrand = deviceBrand;
	}

	/**
	 * @return The countryCode
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * @return The deviceBrand
	 */
	public String getDeviceBrand() {
		return deviceBrand;
	}

	/**
	 * @return The deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * @return The mobileOrEmail
	 */
	public String getMobileOrEmail() {
		return mobileOrEmail;
	}

	/**
	 * @return The password
	 */
	public String getPassword() {
		return password;
	}

}
