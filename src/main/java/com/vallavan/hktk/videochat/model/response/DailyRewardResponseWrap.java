/*
 * A ListResponse of DailyRewardResponse items, with a second list of the same type held in weekly.
 * weekly stays null until it is set.
 */
package com.vallavan.hktk.videochat.model.response;

import java.util.List;

import unnamed.ListResponse;

public final class DailyRewardResponseWrap extends ListResponse<DailyRewardResponse> {
    private List<DailyRewardResponse> weekly;

    public final List<DailyRewardResponse> getWeekly() {
        return weekly;
    }

    public final void setWeekly(List<DailyRewardResponse> weekly) {
        this.weekly = weekly;
    }
}
