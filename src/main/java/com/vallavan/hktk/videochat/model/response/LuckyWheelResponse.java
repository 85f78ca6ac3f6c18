/*
 * Result of a wheel spin: prize_id and prize_reward are read into id and prize, and gnum starts at
 * 0.
 */
package com.vallavan.hktk.videochat.model.response;

import com.google.gson.annotations.SerializedName;

public class LuckyWheelResponse {
    public int gnum = 0;
    public int gold;
    @SerializedName("prize_id")
    public int id;
    @SerializedName("prize_reward")
    public int prize;

}
