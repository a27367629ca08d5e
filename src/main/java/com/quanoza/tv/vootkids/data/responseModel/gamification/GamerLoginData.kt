/*
 * Login result for the game service: the gamer id read from "_id", an access token and a refresh
 * token, all nullable strings.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class GamerLoginData : BaseModel() {
    @SerializedName("_id")
    @Expose
    var gamerId: String? = null

    @SerializedName("token")
    @Expose
    var token: String? = null

    @SerializedName("refreshToken")
    @Expose
    var refreshToken: String? = null

    /**
     * If "__v" arrives as a JSON number, Gson still reads it into this String as its text.
     */
    @SerializedName("__v")
    @Expose
    var v: String? = null
}
