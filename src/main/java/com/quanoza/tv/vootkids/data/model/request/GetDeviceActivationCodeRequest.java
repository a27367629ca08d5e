/*
 * Gson request body pairing a device id and a device brand under deviceId and deviceBrand. Both
 * are fixed at construction, since the class has no setters.
 */
package com.quanoza.tv.vootkids.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDeviceActivationCodeRequest {

	@SerializedName("deviceId")
	@Expose
	private String mDeviceId;

	@SerializedName("deviceBrand")
	@Expose
	private String mDeviceBrand;

	public GetDeviceActivationCodeRequest(String mDeviceId, String mDeviceBrand) {
		this.mDeviceId = mDeviceId;
		this.mDeviceBrand = mDeviceBrand;
	}
}
