/*
 * Carries the context of a subscription analytics event (content type, menu, home row item, tray
 * position, live and game card flags, previous screen) and lets it move between Android components
 * as a Parcelable. The secondary constructors set only the previous screen and, optionally, the
 * game card flag. They leave the other fields null or false and set the position to -1. The Parcel
 * constructor and writeToParcel must stay in step.
 */
package com.quanoza.tv.vootkids.analytics.mixpanel.models

import android.os.Parcel
import android.os.Parcelable
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem

data class SubscriptionEventData(
    val contentType: String?,
    val menu: String?,
    val homeRowItem: HomeRowItem?,
    val positionInTray: Int?,
    val isLive: Boolean,
    val previousScreen: String?,
    val isGamecard: Boolean
) : Parcelable {
    constructor(previousScreen: String?) : this(
        null,
        null,
        null,
        -1,
        false,
        previousScreen,
        false
    )

    constructor(previousScreen: String?, gameCard: Boolean) : this(
        null,
        null,
        null,
        -1,
        false,
        previousScreen,
        gameCard
    )

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value. readValue lets a null positionInTray come back as null, while the
     * Boolean casts rely on writeValue having written a boolean each time.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as HomeRowItem?,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentType)
        parcel.writeString(menu)
        parcel.writeSerializable(homeRowItem)
        parcel.writeValue(positionInTray)
        parcel.writeValue(isLive)
        parcel.writeString(previousScreen)
        parcel.writeValue(isGamecard)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionEventData> {
        override fun createFromParcel(parcel: Parcel): SubscriptionEventData {
            return SubscriptionEventData(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionEventData?> {
            return arrayOfNulls(size)
        }
    }
}
