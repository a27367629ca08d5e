/*
 * Holds a login analytics request whose values arrive already wrapped as Gson elements, and turns
 * them into a JSON request body on demand.
 */
package com.quanoza.tv.vootkids.analytics.request

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class DatamonkLoginEvent(private val accountCode: JsonPrimitive, private val username : JsonPrimitive,
                         private val haltOnError: JsonPrimitive, private val enableAnalytics: JsonPrimitive,
                         private val enableSmartAds: JsonPrimitive, private val media : JsonObject,
                         private  val settings : JsonObject?, private val extraParams : JsonObject,
                         private val properties: JsonObject) : AnalyticsEvent() {

    fun toJson(): JsonObject {
        // Each call builds a new JsonObject, so a caller can add more keys to the result without
        // affecting later calls.
        val body = JsonObject()
        body.add("accountCode",accountCode)
        body.add("username",username)
        body.add("haltOnError",haltOnError)
        body.add("enableAnalytics",enableAnalytics)
        body.add("media",media)
        body.add("properties",properties)
        body.add("extraParams",extraParams)
        return body
    }

}
