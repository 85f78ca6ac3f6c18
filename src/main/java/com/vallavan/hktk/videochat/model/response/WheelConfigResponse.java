/*
 * Describes a lucky wheel's configuration as parsed by Gson. It holds a start flag, the gold from
 * the last spin, the cost deducted per spin and a list of Prize segments. Each Prize has a
 * background color, an image URL, a prize text, an id and a position. It also has a transient
 * Bitmap that is never parsed and can be attached through setMBitmap.
 */
package com.vallavan.hktk.videochat.model.response;

import android.graphics.Bitmap;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class WheelConfigResponse {
    /**
     * Stored as an int, not a boolean, and filled from the JSON key "can_start".
     */
    @SerializedName(value = "can_start")
    private int canStart;
    @SerializedName(value = "last_spin_gold")
    private int lastSpinGold;
    @SerializedName(value = "prize_conf")
    public List<Prize> list;
    /**
     * Filled from "deduct_coin". Gson builds instances through the public no-argument constructor,
     * so when that key is missing the value stays 100.
     */
    @SerializedName(value = "deduct_coin")
    private int startCost = 100;

    public WheelConfigResponse() {
    }

    public final int getCanStart() {
        return this.canStart;
    }

    public final int getLastSpinGold() {
        return this.lastSpinGold;
    }

    /**
     * Returns the public list field as it stands; an unset list yields null.
     */
    public final List<Prize> getList$app_timoRelease() {
        List<Prize> list = this.list;
        if (list!=null) {
            return list;
        }
        return null;
    }

    public final int getStartCost() {
        return this.startCost;
    }

    public final void setCanStart(int canStart) {
        this.canStart = canStart;
    }

    public final void setLastSpinGold(int lastSpinGold) {
        this.lastSpinGold = lastSpinGold;
    }

    public final void setList$app_timoRelease(List<Prize> list) {
        this.list = list;
    }

    public final void setStartCost(int startCost) {
        this.startCost = startCost;
    }

    /**
     * A non-static inner class, so code outside must create a Prize through an enclosing instance,
     * as in outer.new Prize().
     */
    public final class Prize {
        @SerializedName(value = "bg_color")
        public String color;
        private int id;
        @SerializedName(value = "img_url")
        public String imageUrl;
        /**
         * Marked transient, so Gson neither reads nor writes it; it starts null until setMBitmap
         * stores an image.
         */
        private transient Bitmap mBitmap;
        /**
         * id and position carry no annotation, so Gson matches them to the JSON keys "id" and
         * "position".
         */
        private int position;
        @SerializedName(value = "prize")
        public String prize;

        public Prize() {
        }

        /**
         * Returns the field unchanged; a missing "bg_color" key leaves it null.
         */
        public final String getColor() {
            String color = this.color;
            if (color!=null) {
                return color;
            }
            return null;
        }

        public final int getId() {
            return this.id;
        }

        public final String getImageUrl() {
            String imageUrl = this.imageUrl;
            if (imageUrl!=null) {
                return imageUrl;
            }
            return null;
        }


        public final Bitmap getMBitmap() {
            return this.mBitmap;
        }

        public final int getPosition() {
            return this.position;
        }


        public final String getPrize() {
            String prize = this.prize;
            if (prize!=null) {
                return prize;
            }
            return null;
        }

        public final void setColor(String color) {
            this.color = color;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }


        public final void setMBitmap(Bitmap bitmap) {
            this.mBitmap = bitmap;
        }

        public final void setPosition(int position) {
            this.position = position;
        }


        public final void setPrize(String prize) {
            this.prize = prize;
        }

    }
}
