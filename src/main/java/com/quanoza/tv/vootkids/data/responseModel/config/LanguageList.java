package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

/**
 * One entry of the settings language list. The option screens reuse it for any setting row, with
 * the setting key in type.
 */
public class LanguageList extends BaseModel {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("code")
    @Expose
    private String code;
    private String type;

    public LanguageList(String name, String id, String code, String type) {
        this.name = name;
        this.id = id;
        this.code = code;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}
