/*
 * Carries integer coins, gold and id values plus a list of GiftResponse entries. The list is
 * filled from the JSON key "gift_list" through Gson's SerializedName annotation, while the other
 * fields use their own names as keys.
 */
package com.vallavan.hktk.videochat.model.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class VipLuckyWheelResponse {
    private int coins;
    private int gold;
    private int id;
    /**
     * The field is public, so callers can read or replace it directly as well as through getList
     * and setList.
     */
    @SerializedName(value = "gift_list")
    public List<GiftResponse> list;

    public VipLuckyWheelResponse() {
    }

    public final int getCoins() {
        return this.coins;
    }

    public final int getGold() {
        return this.gold;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * Returns the field unchanged; an unset list yields null.
     */
    public final List<GiftResponse> getList() {
        List<GiftResponse> list = this.list;
        if (list!=null) {
            return list;
        }
        return null;
    }

    public final void setCoins(int coins) {
        this.coins = coins;
    }

    public final void setGold(int gold) {
        this.gold = gold;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setList(List<GiftResponse> list) {
        this.list = list;
    }
}
