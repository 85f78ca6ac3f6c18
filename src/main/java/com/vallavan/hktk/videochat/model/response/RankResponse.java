/*
 * Leaderboard reply that extends ListResponse typed to RankBean. It adds a board list, an int
 * type, reward amounts and a separate self entry, which uses the same RankBean shape as the board
 * rows.
 */
package com.vallavan.hktk.videochat.model.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.ListResponse;

public class RankResponse extends ListResponse<RankResponse.RankBean> {
    public List<RankBean> board;
    public int type;
    public Reward reward;
    public RankBean self;

    /**
     * One ranked user; the high_light key is read into propertyType, and status defaults to 0.
     */
    public class RankBean {
        public int index;
        public String aid;
        public int gender;
        public String head;
        public String headbox;
        public String username;
        public int gold;
        public int status = 0;
        @SerializedName("high_light")
        public int propertyType;
        @SerializedName("isAnonymous")
        public int isAnonymous;
        @SerializedName("apple_premium")
        public int isApplePremium;
        @SerializedName("vip_level")
        public int vipLevel;
        public boolean isPremium;
    }

    /**
     * Three int values for first, second and third place, plus update_time kept as a string.
     */
    public class Reward {
        public int first;
        public int second;
        public int third;
        public String update_time;
    }

}
