/*
 * One daily or weekly reward task: icon, name, process and target counts, a received flag, a
 * reward amount, a type and an optional share URL. The string fields start as "" and their setters
 * throw on null. type starts at 1, and the other ints start at 0.
 */
package com.vallavan.hktk.videochat.model.response;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class DailyRewardResponse {

    private String icon = "";

    private String name = "";

    private int process;

    /**
     * 是否已领取
     */
    @SerializedName(value = "has_pay")
    private int isReceived;

    private int target;

    private int reward;

    /**
     * Defaults to 1 when the JSON leaves it out and Gson runs the field initializer.
     */
    private int type = 1;

    /**
     * 有分享 跳转地址
     */
    private String url = "";

    public final String getIcon() {
        return icon;
    }

    public final String getName() {
        return name;
    }

    public final int getProcess() {
        return process;
    }

    public final int getReward() {
        return reward;
    }

    public final int getTarget() {
        return target;
    }

    public final int getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * Returns the raw has_pay int.
     */
    public final int isReceived() {
        return isReceived;
    }

    public final void setIcon(String icon) {
        Intrinsics.checkNotNullParameter(icon, "<set-?>");
        this.icon = icon;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setProcess(int process) {
        this.process = process;
    }

    /**
     * Writes the has_pay value back into isReceived.
     */
    public final void setReceived(int received) {
        isReceived = received;
    }

    public final void setReward(int reward) {
        this.reward = reward;
    }

    public final void setTarget(int target) {
        this.target = target;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }

}
