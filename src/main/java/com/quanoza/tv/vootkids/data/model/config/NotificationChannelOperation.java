/*
 * Maps the JSON keys create, update and delete to three int fields through Gson, and parcels them
 * as three ints. The constructor reads create, update, delete in that order, matching
 * writeToParcel. The getters and setters are listed in a different order, which has no effect on
 * the parcel layout. Int fields start at 0, so a key missing from the JSON leaves its field at 0.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationChannelOperation implements Parcelable {

    @SerializedName("create")
    private int mNotificationChannelCreate;

    @SerializedName("update")
    private int mNotificationChannelUpdate;

    @SerializedName("delete")
    private int mNotificationChannelDelete;

    protected NotificationChannelOperation(Parcel in) {
        mNotificationChannelCreate = in.readInt();
        mNotificationChannelUpdate = in.readInt();
        mNotificationChannelDelete = in.readInt();
    }

    public static final Creator<NotificationChannelOperation> CREATOR = new Creator<NotificationChannelOperation>() {
        @Override
        public NotificationChannelOperation createFromParcel(Parcel in) {
            return new NotificationChannelOperation(in);
        }

        @Override
        public NotificationChannelOperation[] newArray(int size) {
            return new NotificationChannelOperation[size];
        }
    };

    public int getNotificationChannelCreate() {
        return mNotificationChannelCreate;
    }

    public int getNotificationChannelDelete() {
        return mNotificationChannelDelete;
    }

    public int getNotificationChannelUpdate() {
        return mNotificationChannelUpdate;
    }

    public void setNotificationChannelCreate(int notificationChannelCreate) {
        mNotificationChannelCreate = notificationChannelCreate;
    }

    public void setNotificationChannelDelete(int notificationChannelDelete) {
        mNotificationChannelDelete = notificationChannelDelete;
    }

    public void setNotificationChannelUpdate(int notificationChannelUpdate) {
        mNotificationChannelUpdate = notificationChannelUpdate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as create, update, delete. Reordering these writes without changing the
        // constructor would swap values on the reading side; for example, update would come back
        // holding the create value.
        dest.writeInt(mNotificationChannelCreate);
        dest.writeInt(mNotificationChannelUpdate);
        dest.writeInt(mNotificationChannelDelete);
    }
}
