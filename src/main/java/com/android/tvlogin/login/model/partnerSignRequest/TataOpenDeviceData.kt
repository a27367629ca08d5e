/*
 * Data subtype that adds a nullable source field, serialized as "source" alongside the inherited
 * token, externalId and dsn.
 */
package com.android.tvlogin.login.model.partnerSignRequest

import com.google.gson.annotations.SerializedName

class TataOpenDeviceData(token: String, externalId: String?, dsn: String?,
                         @SerializedName("source") var mSource: String?) : Data(token, externalId,
        dsn)
