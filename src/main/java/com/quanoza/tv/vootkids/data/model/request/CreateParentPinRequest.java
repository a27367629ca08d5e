/*
 * Gson request body with four string fields written under the keys uId, pin, deviceId and
 * deviceBrand. The constructor fills all four fields, and the getters and setters let a caller
 * read or replace any of them before serialization.
 */
package com.quanoza.tv.vootkids.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateParentPinRequest {

	@SerializedName("uId")
	@Expose
	private String mUId;
	@SerializedName("pin")
	@Expose
	private String mPin;
	@SerializedName("deviceId")
	@Expose
	private String mDeviceId;
	@SerializedName("deviceBrand")
	@Expose
	private String mDeviceBrand;

	/**
	 * Arguments are stored as given, with no null or format check. Under Gson's default settings a
	 * null field is left out of the JSON.
	 */
	public CreateParentPinRequest(String mUId, String mPin, String mDeviceId, String mDeviceBrand) {
		this.mUId = mUId;
		this.mPin = mPin;
		this.mDeviceId = mDeviceId;
		this.mDeviceBrand = mDeviceBrand;
	}


	public String getDeviceBrand() {
		return mDeviceBrand;
	}

	public String getDeviceId() {
		return mDeviceId;
	}

	public String getPin() {
		return mPin;
	}

	public String getUId() {
		return mUId;
	}

	public void setDeviceBrand(String mDeviceBrand) {
		this.mDeviceBrand = mDeviceBrand;
	}

	public void setDeviceId(String mDeviceId) {
		this.mDeviceId = mDeviceId;
	}

	public void setPin(String mPin) {
		this.mPin = mPin;
	}

	public void setUId(String mUId) {
		this.mUId = mUId;
	}
}
