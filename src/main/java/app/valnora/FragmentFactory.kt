package app.valnora

import android.content.Context
import android.provider.Settings
import java.util.UUID

object FragmentFactory
{
    val deviceIds = DeviceIds

    object DeviceIds
    {
        /**
         * Derived from the device's ANDROID_ID, so it stays the same across calls.
         */
        fun getUuid(context: Context): String
        {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            return UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()
        }
    }
}
