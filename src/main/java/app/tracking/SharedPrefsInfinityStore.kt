/*
 * Keeps tracking values in the private "valnora_infinity" shared preferences. A missing long reads
 * as -1 and a missing string reads as null. Writes use apply, so they are committed in the
 * background.
 */
package app.tracking

import android.content.Context

class SharedPrefsInfinityStore(context: Context) : InfinityStore
{
    private val prefs = context.getSharedPreferences("valnora_infinity", Context.MODE_PRIVATE)

    override val lastActiveId get() = readLong("last_active_id")

    fun getDeviceUuid(): String?
    {
        return readString("device_uuid")
    }

    fun setDeviceUuid(deviceUUID: String)
    {
        writeString("device_uuid", deviceUUID)
    }

    private fun readLong(key: String): Long
    {
        return prefs.getLong(key, -1L)
    }

    private fun readString(key: String): String?
    {
        return prefs.getString(key, null)
    }

    private fun writeLong(key: String, value: Long)
    {
        prefs.edit().putLong(key, value).apply()
    }

    private fun writeString(key: String, value: String?)
    {
        prefs.edit().putString(key, value).apply()
    }

    override fun updateLastActive()
    {
        // Stores the current wall-clock time in milliseconds, which lastActiveId then returns.
        writeLong("last_active_id", System.currentTimeMillis())
    }

    override fun setContextId(contextId: String)
    {
        writeString("context_id", contextId)
    }
}
