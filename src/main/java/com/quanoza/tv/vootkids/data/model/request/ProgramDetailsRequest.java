/*
 * Gson request body naming a media item by string id and an int type id. It is filled by the
 * constructor and changeable through the setters.
 */
package com.quanoza.tv.vootkids.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramDetailsRequest {

	@Expose
	@SerializedName("mediaId")
	private String mMediaId;
	/**
	 * A primitive int, so it defaults to 0 and is always written to the JSON, never omitted as a
	 * null would be.
	 */
	@Expose
	@SerializedName("mediaTypeId")
	private int mMediaTypeId;

	public ProgramDetailsRequest(String mMediaId, int mMediaTypeId) {
		this.mMediaId = mMediaId;
		this.mMediaTypeId = mMediaTypeId;
	}

	/**
	 * @return The mMediaId
	 */
	public String getmMediaId() {
		return mMediaId;
	}

	/**
	 * @return The mMediaTypeId
	 */
	public int getmMediaTypeId() {
		return mMediaTypeId;
	}

	/**
	 * @param mMediaId The mMediaId
	 */
	public void setmMediaId(String mMediaId) {
		this.mMediaId = mMediaId;
	}

	/**
	 * @param mMediaTypeId The mMediaTypeId
	 */
	public void setmMediaTypeId(int mMediaTypeId) {
		this.mMediaTypeId = mMediaTypeId;
	}
}
