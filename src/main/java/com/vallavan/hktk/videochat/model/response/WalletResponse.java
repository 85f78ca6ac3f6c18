/*
 * Models a wallet as a gold balance, a list of cards and a list of gifts. GiftBean is a plain
 * holder of a gift id, icon and count. CardBean also implements Android's Parcelable so a card can
 * be written into and rebuilt from a Parcel. Its constructor and writeToParcel must handle fields
 * in the same order. The JSON keys "index_id" and "ctime" fill its id and limitTime fields.
 */
package com.vallavan.hktk.videochat.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class WalletResponse {
    /**
     * None of the three fields has an initializer, so the lists are null and gold is 0 until set.
     */
    private List<CardBean> card;
    private List<GiftBean> gift;
    private int gold;

    public List<CardBean> getCard() {
        return card;
    }

    public List<GiftBean> getGift() {
        return gift;
    }

    public int getGold() {
        return gold;
    }

    public void setCard(List<CardBean> card) {
        this.card = card;
    }

    public void setGift(List<GiftBean> gift) {
        this.gift = gift;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    /**
     * Holds one gift entry with an id, an icon string and a count; unlike CardBean it does not
     * implement Parcelable.
     */
    public static class GiftBean {
        private int gid;
        private String icon;
        private int num;

        public int getGid() {
            return gid;
        }

        public String getIcon() {
            return icon;
        }

        public int getNum() {
            return num;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static class CardBean implements Parcelable {
        /**
         * Android looks up this static CREATOR to unparcel a CardBean; createFromParcel delegates
         * to the Parcel constructor, and newArray returns an array of the given size whose slots
         * are all null.
         */
        public static final Parcelable.Creator<CardBean> CREATOR = new Parcelable.Creator<CardBean>() {
            @Override
            public CardBean createFromParcel(Parcel parcel) {
                return new CardBean(parcel);
            }

            @Override
            public CardBean[] newArray(int size) {
                return new CardBean[size];
            }
        };
        private String desc;

        /**
         * The JSON key is "index_id", not "id", and the value is kept as a String.
         */
        @SerializedName(value = "index_id")
        private String id;

        /**
         * Filled from the JSON key "ctime" and exposed as getLimitTime.
         */
        @SerializedName(value = "ctime")
        private int limitTime;
        private String name;
        private String image;
        private String num;
        private int type;
        /**
         * These two flags have no annotation, but unlike plain data they are still written to and
         * read from the parcel, so selection and use state survive a round trip.
         */
        private boolean isSelect;
        private boolean isUse;

        /**
         * Reads in exactly the order writeToParcel writes: isSelect, name, desc, type, image, num,
         * limitTime, id, isUse. Adding, removing or moving a field on one side without the other
         * shifts every later value into the wrong field. Booleans travel as one byte, and any
         * non-zero byte reads back as true.
         */
        public CardBean(Parcel parcel) {
            isSelect = parcel.readByte() != 0;
            name = parcel.readString();
            desc = parcel.readString();
            type = parcel.readInt();
            image = parcel.readString();
            num = parcel.readString();
            limitTime = parcel.readInt();
            id = parcel.readString();
            isUse = parcel.readByte() != 0;
        }

        @Override
        public int describeContents() {
            // Returns 0 because nothing written by writeToParcel is a file descriptor.
            return 0;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public int getLimitTime() {
            return limitTime;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        /**
         * The image field is exposed as "Pic" in both the getter and setPic, not as "Image".
         */
        public String getPic() {
            return image;
        }

        public int getType() {
            return type;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public boolean isUse() {
            return isUse;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLimitTime(int limitTime) {
            this.limitTime = limitTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPic(String image) {
            this.image = image;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUse(boolean isUse) {
            this.isUse = isUse;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The boolean is written as a byte, 1 or 0; this ordering is the contract the Parcel
            // constructor reads back.
            parcel.writeByte((byte) (isSelect ? 1 : 0));
            parcel.writeString(name);
            parcel.writeString(desc);
            parcel.writeInt(type);
            parcel.writeString(image);
            parcel.writeString(num);
            parcel.writeInt(limitTime);
            parcel.writeString(id);
            parcel.writeByte((byte) (isUse ? 1 : 0));
        }
    }
}
