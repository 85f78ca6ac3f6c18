/*
 * One invite record: name, aid and head strings that start as "", plus rid, gain and recharge ints
 * that start at 0, each with an unchecked getter and setter.
 */
package com.vallavan.hktk.videochat.model;

public final class InviteResponse {

    private String name = "";
    private String aid = "";
    private String head = "";
    private int rid;
    private int gain;
    private int recharge;

    public final String getAid() {
        return this.aid;
    }

    public final int getGain() {
        return this.gain;
    }

    public final String getHead() {
        return this.head;
    }

    public final String getName() {
        return this.name;
    }

    public final int getRecharge() {
        return this.recharge;
    }

    public final int getRid() {
        return this.rid;
    }

    /**
     * Setters store what they receive, so passing null here makes getAid return null despite the
     * "" default.
     */
    public final void setAid(String aid) {
        this.aid = aid;
    }

    public final void setGain(int gain) {
        this.gain = gain;
    }

    public final void setHead(String head) {
        this.head = head;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRecharge(int recharge) {
        this.recharge = recharge;
    }

    public final void setRid(int rid) {
        this.rid = rid;
    }
}
