package app.valnora

import android.content.Context
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.quanoza.tv.vootkids.ui.profile.ProfileFragment
import java.util.UUID

object FragmentFactory
{
    val deviceIds = DeviceIds

    /**
     * The profile grid for a navigation source: 0 home profile tab, 1 settings, 2 select profile.
     */
    fun createFragment(source: Int): Fragment = ProfileFragment.newInstance(source)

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
