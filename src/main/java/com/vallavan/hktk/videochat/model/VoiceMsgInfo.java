/*
 * Extra data attached to a chat message: call details, group fields, translated text and its
 * highlight, rank and reward values, and VIP level change numbers. Gson maps four fields to
 * snake_case keys. Each constructor sets only its own fields: time alone, the old and new levels,
 * or time with rank and reward.
 */
package com.vallavan.hktk.videochat.model;

import com.google.gson.annotations.SerializedName;

public class VoiceMsgInfo {
    public int cstatus;

    public int number;

    public String name;

    /**
     * Read from the JSON key from_uid; toUid likewise comes from to_uid.
     */
    @SerializedName(value = "from_uid")
    public String fromUid;

    public int call_type;
    public int gid;
    public String gname;
    public String gicon;
    public int duration;

    /**
     * Translated text arrives as translate_text, and highLightStr as high_light_str.
     */
    @SerializedName(value = "translate_text")
    public String translateStr;
    @SerializedName(value = "high_light_str")
    public String highLightStr;
    public String msgBody;
    /**
     * Have no JSON annotation; they default to false until set.
     */
    public boolean isTranslating;
    public boolean isTranslateFail;
    @SerializedName(value = "to_uid")
    public String toUid;
    public int rank;
    public int reward;
    /**
     * Starts at 0, the same as the int default.
     */
    public int reward_status = 0;
    public String time;
    public int oldLevel;
    public int newLevel;

    public VoiceMsgInfo(String time) {
        this.time = time;
    }

    /**
     * Only the two levels are set; time stays null and rank and reward stay 0.
     */
    public VoiceMsgInfo(int oldLevel, int newLevel) {
        this.oldLevel = oldLevel;
        this.newLevel = newLevel;
    }

    /**
     * Sets time, rank and reward; oldLevel and newLevel stay 0.
     */
    public VoiceMsgInfo(String time, int rank, int reward) {
        this.rank = rank;
        this.reward = reward;
        this.time = time;
    }
}
