/*
 * Mutable holder for four int values: level, percent, reward_gold and status. Each is 0 until its
 * setter is called.
 */
package com.vallavan.hktk.videochat.model;

public final class VipBean {

    private int level;

    private int percent;

    private int reward_gold;

    private int status;

    public final int getLevel() {
        return level;
    }

    public final int getPercent() {
        return percent;
    }

    public final int getReward_gold() {
        return reward_gold;
    }

    public final int getStatus() {
        return status;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setPercent(int percent) {
        this.percent = percent;
    }

    public final void setReward_gold(int reward_gold) {
        this.reward_gold = reward_gold;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
