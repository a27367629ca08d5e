package com.quanoza.tv.vootkids.data.responseModel.config;

import com.quanoza.tv.vootkids.base.BaseModel;

/**
 * A Chromecast profile entry; nothing reads its fields.
 */
public class AndroidAudioChromecastProfile extends BaseModel {
}
