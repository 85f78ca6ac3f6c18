/*
 * Holds one page of user entries and a nextPage flag that Gson reads from next_page. Each
 * SingleChatBean is filled by Gson, copied through its Parcelable methods, and shown by a
 * multi-type list adapter through getItemType. Its identity is its aid alone, which equals and
 * hashCode both rely on.
 */
package com.vallavan.hktk.videochat.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class UserListResponse implements Serializable {

    @SerializedName("next_page")
    public boolean nextPage;
    public List<SingleChatBean> list;

    public static class SingleChatBean implements Parcelable, MultiItemEntity {
        /**
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
         * nulls of the requested size.
         */
        public static final Parcelable.Creator<SingleChatBean> CREATOR = new Parcelable.Creator<SingleChatBean>() {
            @Override
            public SingleChatBean createFromParcel(Parcel in) {
                return new SingleChatBean(in);
            }

            @Override
            public SingleChatBean[] newArray(int size) {
                return new SingleChatBean[size];
            }
        };

        public String head;
        public String name;
        public String country;
        public String age = "0";
        public int gender = 1;
        public int accept_talk = 1;
        public int accept_voice = 1;
        public String aid;
        public String desc;
        public int eoFollowed;
        public int status;
        public int star;
        public String tag;
        public String headbox;
        @SerializedName("top_rank")
        public int rank = 0;
        public boolean is_new;
        public boolean isPremium;
        public boolean isManToChaCha;
        @SerializedName("host_level")
        public int anchorLevel;
        @SerializedName("vip_level")
        public int vipLevel;
        @SerializedName("m_left")
        public int is_available;
        @SerializedName("is_goddess")
        public int isGoddess;
        @SerializedName("apple_premium")
        public int isApplePremium;
        public int virtual_online;
        public int callType;
        public String video_url;

        @SerializedName("online_status")
        public int online_status = 0;

        @SerializedName("both_follow")
        public int both_follow = 0;

        /**
         * itemType is not written to the parcel, so it stays 0 unless code or an itemType key in
         * the data sets it; getItemType returns it unchanged.
         */
        public int itemType;

        public long mtime = 0L;

        public SingleChatBean() {
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Reads values in exactly the order writeToParcel writes them, 20 in all; adding, removing
         * or reordering a field on one side alone shifts every later read. Fields not in the
         * parcel, such as star, headbox, anchorLevel, vipLevel, isGoddess, isApplePremium,
         * online_status, both_follow, itemType and mtime, come back at their declared defaults, 0
         * or null.
         */
        public SingleChatBean(Parcel in) {
            head = in.readString();
            name = in.readString();
            country = in.readString();
            age = in.readString();
            gender = in.readInt();
            accept_talk = in.readInt();
            accept_voice = in.readInt();
            aid = in.readString();
            desc = in.readString();
            eoFollowed = in.readInt();
            status = in.readInt();
            tag = in.readString();
            rank = in.readInt();
            // Booleans travel as one byte each, 1 for true and 0 for false; any non-zero byte
            // reads back as true.
            is_new = in.readByte() != 0;
            isPremium = in.readByte() != 0;
            is_available = in.readInt();
            isManToChaCha = in.readByte() != 0;
            virtual_online = in.readInt();
            callType = in.readInt();
            video_url = in.readString();
        }

        /**
         * writeString carries null through, so a null aid, desc or other string survives the round
         * trip as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(head);
            dest.writeString(name);
            dest.writeString(country);
            dest.writeString(age);
            dest.writeInt(gender);
            dest.writeInt(accept_talk);
            dest.writeInt(accept_voice);
            dest.writeString(aid);
            dest.writeString(desc);
            dest.writeInt(eoFollowed);
            dest.writeInt(status);
            dest.writeString(tag);
            dest.writeInt(rank);
            dest.writeByte((byte) (is_new ? 1 : 0));
            dest.writeByte((byte) (isPremium ? 1 : 0));
            dest.writeInt(is_available);
            dest.writeByte((byte) (isManToChaCha ? 1 : 0));
            dest.writeInt(virtual_online);
            dest.writeInt(callType);
            dest.writeString(video_url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Two beans are equal when their aid values are equal, whatever their other fields. Two
         * beans with a null aid are also equal, since Objects.equals treats two nulls as equal.
         * Example: beans with aid "7" but different names compare equal, and a HashSet keeps only
         * one of them.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof SingleChatBean)) {
                return false;
            }
            SingleChatBean singleChatBean = (SingleChatBean) obj;
            return Objects.equals(singleChatBean.aid, aid);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(aid);
        }
    }
}
