/*
 * Gson request body holding one string, sent under the JSON key "sbu" and set only through the
 * constructor.
 */
package com.quanoza.tv.vootkids.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelDeatalisRequest {

	@SerializedName("sbu")
	@Expose
	private String mSbu;

	public ChannelDeatalisRequest(String mSbu) {
		this.mSbu = mSbu;
	}
}
