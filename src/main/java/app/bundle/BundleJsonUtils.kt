/*
 * Extension helpers for android.os.Bundle. The put overloads store a value only when it is
 * non-null, so a null leaves any earlier entry under that key untouched. toJson turns a Bundle
 * into a JSONObject, recursing into nested Bundles and wrapping maps, lists and arrays.
 */
package app.bundle

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

fun Bundle.putBoolean(key: String, value: Boolean?)
{
    // Inside the check, value is smart-cast to Boolean, so the call resolves to the Bundle member
    // and does not recurse into this extension; the same holds for the Double, Int and Long
    // overloads.
    if(value != null)
    {
        this.putBoolean(key, value)
    }
}

fun Bundle.putDouble(key: String, value: Double?)
{
    if(value != null)
    {
        this.putDouble(key, value)
    }
}

fun Bundle.putInt(key: String, value: Int?)
{
    if(value != null)
    {
        this.putInt(key, value)
    }
}

fun Bundle.putLong(key: String, value: Long?)
{
    if(value != null)
    {
        this.putLong(key, value)
    }
}

fun Bundle.putNotNullBundle(key: String, value: Bundle?)
{
    if(value != null)
    {
        this.putBundle(key, value)
    }
}

fun Bundle.putNotNullIntegerArrayList(key: String, value: ArrayList<Int>?)
{
    if(value != null)
    {
        this.putIntegerArrayList(key, value)
    }
}

fun Bundle.putNotNullString(key: String, value: String?)
{
    if(value != null)
    {
        this.putString(key, value)
    }
}

fun Bundle.putNotNullStringArrayList(key: String, value: ArrayList<String>?)
{
    if(value != null)
    {
        this.putStringArrayList(key, value)
    }
}

fun Bundle.toJson(): JSONObject
{
    val safeQuoteJsonObject = JSONObject()
    // Keys holding null are skipped, so such a key is absent from the JSON rather than present as
    // JSONObject.NULL.
    for (key in this.keySet().filter { this[it] != null }) {
        val value: Any = this[key] ?: continue
        // A nested Bundle becomes a nested JSONObject through recursion, while strings, numbers
        // and other plain values are put unchanged.
        val updatedValue = when (value) {
            is Bundle -> value.toJson()
            is Map<*, *> -> JSONObject(value)
            is List<*> -> JSONArray(value)
            else -> if (value.javaClass.isArray) {
                // JSONObject wraps array values into a JSONArray
                JSONObject(mapOf("k" to value)).getJSONArray("k")
            } else {
                value
            }
        }
        safeQuoteJsonObject.put(key, updatedValue)
    }
    return safeQuoteJsonObject
}
