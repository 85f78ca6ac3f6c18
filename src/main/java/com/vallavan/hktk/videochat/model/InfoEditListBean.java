/*
 * Row model for the info edit list, marked Serializable and Parcelable; writeToParcel writes eight
 * fields, the Parcel constructor reads them back in the same order, and CREATOR hands that
 * constructor to Android.
 */
package com.vallavan.hktk.videochat.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class InfoEditListBean implements Serializable, Parcelable {
    public String title;
    public String value;
    public int titleColor;
    public int valueColor;
    public int voiceVisibility;

    public int line1Visibility;
    public int line2Visibility;
    public String voiceTime;
    public InfoEditListBean() {
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * The write order (title, value, five ints, then voiceTime) must match the reads in the Parcel
     * constructor exactly; adding or moving a field on one side only shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.value);
        dest.writeInt(this.titleColor);
        dest.writeInt(this.valueColor);
        dest.writeInt(this.voiceVisibility);
        dest.writeInt(this.line1Visibility);
        dest.writeInt(this.line2Visibility);
        dest.writeString(this.voiceTime);
    }

    public InfoEditListBean(Parcel in) {
        this.title = in.readString();
        this.value = in.readString();
        this.titleColor = in.readInt();
        this.valueColor = in.readInt();
        this.voiceVisibility = in.readInt();

        this.line1Visibility = in.readInt();
        this.line2Visibility = in.readInt();
        this.voiceTime = in.readString();
    }

    public static final Parcelable.Creator<InfoEditListBean> CREATOR = new Parcelable.Creator<InfoEditListBean>() {
        @Override
        public InfoEditListBean createFromParcel(Parcel source) {
            return new InfoEditListBean(source);
        }

        @Override
        public InfoEditListBean[] newArray(int size) {
            return new InfoEditListBean[size];
        }
    };
}
