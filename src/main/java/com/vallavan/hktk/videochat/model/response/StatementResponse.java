/*
 * Holds one record of seven values, each read and written through a plain getter and setter with
 * no checks or conversion. No field has an initializer, so the two strings read as null and the
 * numbers as zero until a setter or a reflective parser fills them.
 */
package com.vallavan.hktk.videochat.model.response;

public final class StatementResponse {
    private int action;
    private String aid;
    private int change;
    /**
     * This is the only long field here; the other numeric fields are int, so only this one can
     * hold a value beyond the int range.
     */
    private long ctime;
    private String desc;
    private int rid;
    private String title;

    public final int getAction() {
        return this.action;
    }

    public final String getAid() {
        return this.aid;
    }

    public final int getChange() {
        return this.change;
    }

    public final long getCtime() {
        return this.ctime;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final int getRid() {
        return this.rid;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setAction(int action) {
        this.action = action;
    }

    public final void setAid(String aid) {
        this.aid = aid;
    }

    public final void setChange(int change) {
        this.change = change;
    }

    public final void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setRid(int rid) {
        this.rid = rid;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
