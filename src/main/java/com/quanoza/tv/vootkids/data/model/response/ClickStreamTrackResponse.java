package com.quanoza.tv.vootkids.data.model.response;

import com.quanoza.tv.vootkids.base.BaseResponse;

/**
 * Reply to a click-stream heartbeat; only its status is read.
 */
public class ClickStreamTrackResponse extends BaseResponse {
}
