/*
 * List response of InviteResponse entries extended with total_gain and total_invite counters,
 * which Gson fills from those JSON keys and which stay 0 when absent.
 */
package com.vallavan.hktk.videochat.model;

import com.google.gson.annotations.SerializedName;
import unnamed.ListResponse;

public final class InviteHistoryResponse extends ListResponse<InviteResponse> {
    @SerializedName(value = "total_gain")
    private int totalGain;
    @SerializedName(value = "total_invite")
    private int totalInvite;

    public final int getTotalGain() {
        return this.totalGain;
    }

    public final int getTotalInvite() {
        return this.totalInvite;
    }

    public final void setTotalGain(int totalGain) {
        this.totalGain = totalGain;
    }

    public final void setTotalInvite(int totalInvite) {
        this.totalInvite = totalInvite;
    }
}
