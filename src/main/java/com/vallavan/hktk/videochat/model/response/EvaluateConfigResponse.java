/*
 * Serializable rating settings: two lists of tag strings and a reward amount.
 */
package com.vallavan.hktk.videochat.model.response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EvaluateConfigResponse implements Serializable {
    /**
     * 评价标签
     */
    @SerializedName("unsatisfied")
    public List<String> bad;
    /**
     * good is read from satisfied, and bad from unsatisfied.
     */
    @SerializedName("satisfied")
    public List<String> good;
    /**
     * Read from evaluate_reward.
     */
    @SerializedName("evaluate_reward")
    public int evaluateReward;
}
