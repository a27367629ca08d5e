/*
 * Describes one notification channel (id, name, description, badge flag) together with an int
 * operation code, and moves it through an Android Parcel. The constructor and writeToParcel share
 * one order: three strings, then a badge byte, then the operation int. The operation is a bare int
 * with no check on its value. NotificationChannelOperation in this package holds create, update
 * and delete ints, but nothing in this class links the two.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationChannelModel implements Parcelable {

    private String channelId;
    private String channelName;
    private String channelDesc;
    private boolean enableNotificationBadge;
    private int operation;

    protected NotificationChannelModel(Parcel in) {
        channelId = in.readString();
        channelName = in.readString();
        channelDesc = in.readString();
        // The flag travels as a byte. writeToParcel stores 1 or 0, and any non-zero byte reads
        // back as true.
        enableNotificationBadge = in.readByte() != 0;
        operation = in.readInt();
    }

    public static final Creator<NotificationChannelModel> CREATOR = new Creator<NotificationChannelModel>() {
        @Override
        public NotificationChannelModel createFromParcel(Parcel in) {
            return new NotificationChannelModel(in);
        }

        @Override
        public NotificationChannelModel[] newArray(int size) {
            return new NotificationChannelModel[size];
        }
    };

    public String getChannelDesc() {
        return channelDesc;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getOperation() {
        return operation;
    }

    public boolean isEnableNotificationBadge() {
        return enableNotificationBadge;
    }

    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setEnableNotificationBadge(boolean enableNotificationBadge) {
        this.enableNotificationBadge = enableNotificationBadge;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(channelDesc);
        dest.writeByte((byte) (enableNotificationBadge ? 1 : 0));
        dest.writeInt(operation);
    }
}
