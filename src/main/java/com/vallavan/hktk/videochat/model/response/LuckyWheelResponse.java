package com.vallavan.hktk.videochat.model.response;

import unnamed.JsonName;

public class LuckyWheelResponse {
    /**
     * The explicit 0 matches the int default.
     */
    public int gnum = 0;
    public int gold;
    /**
     * prize_id fills id, and prize_reward fills prize.
     */
    @JsonName("prize_id")
    public int id;
    @JsonName("prize_reward")
    public int prize;

}
