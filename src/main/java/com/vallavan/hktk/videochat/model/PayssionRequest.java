/*
 * Pairs a pid with a pm_id value; unlike PayInfo, which renames the pm_id JSON key to pmId, this
 * class keeps the raw name in its field and accessors.
 */
package com.vallavan.hktk.videochat.model;

public final class PayssionRequest {
    private String pid;
    private String pm_id;

    public PayssionRequest(String pid, String pm_id) {
        this.pid = pid;
        this.pm_id = pm_id;
    }

    public final String getPid() {
        return this.pid;
    }

    public final String getPm_id() {
        return this.pm_id;
    }

    public final void setPid(String pid) {
        this.pid = pid;
    }

    public final void setPm_id(String pm_id) {
        this.pm_id = pm_id;
    }
}
