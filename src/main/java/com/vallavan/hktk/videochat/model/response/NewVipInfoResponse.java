/*
 * VIP status data: current level, gap, receive status, first device reward, a target gold total
 * and a list of recharge rewards. The list field is public, but its getter treats null as an error
 * and its setter refuses null. After parsing, code should therefore read the list through
 * getRecharge_reward and expect a throw if the reply lacked it.
 */
package com.vallavan.hktk.videochat.model.response;

import com.vallavan.hktk.videochat.model.VipBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NewVipInfoResponse {
    /**
     * Public and unchecked, so Gson or any caller can leave it null, and then the getter throws.
     */
    public List<VipBean> recharge_reward;
    private int first_device_reward;
    private int gap;
    private int receive_status;
    private int now_vip_level;
    /**
     * Stays 10000 when the JSON has no next_level_total_gold key, because Gson uses the no-arg
     * constructor and keeps field initializers.
     */
    private int next_level_total_gold = 10000;

    public final int getFirst_device_reward() {
        return this.first_device_reward;
    }

    public final int getGap() {
        return this.gap;
    }

    public final int getNext_level_total_gold() {
        return this.next_level_total_gold;
    }

    public final int getNow_vip_level() {
        return this.now_vip_level;
    }

    public final int getReceive_status() {
        return this.receive_status;
    }

    /**
     * When the list is null, the field name goes to
     * Intrinsics.throwUninitializedPropertyAccessException. The null return is reached only if that
     * call returns normally.
     */
    public final List<VipBean> getRecharge_reward() {
        List<VipBean> list = this.recharge_reward;
        if (list != null) {
            return list;
        }

        // The call throws UninitializedPropertyAccessException, so a reply that omits
        // recharge_reward or sends null fails on first read, not at parse time.
        Intrinsics.throwUninitializedPropertyAccessException("recharge_reward");
        return null;
    }

    public final void setFirst_device_reward(int firstDeviceReward) {
        this.first_device_reward = firstDeviceReward;
    }

    public final void setGap(int gap) {
        this.gap = gap;
    }

    public final void setNext_level_total_gold(int nextLevelTotalGold) {
        this.next_level_total_gold = nextLevelTotalGold;
    }

    public final void setNow_vip_level(int nowVipLevel) {
        this.now_vip_level = nowVipLevel;
    }

    public final void setReceive_status(int receiveStatus) {
        this.receive_status = receiveStatus;
    }

    /**
     * The list passes through Intrinsics.checkNotNullParameter before it is stored.
     */
    public final void setRecharge_reward(List<VipBean> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.recharge_reward = list;
    }
}
