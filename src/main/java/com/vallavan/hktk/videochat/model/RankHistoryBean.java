/*
 * Holds one rank-history row for a multi-type list adapter, which asks getItemType to choose the
 * row layout. The no-argument constructor fills the strings with empty values and sets status and
 * gender to 1, so a fresh bean's getters return no null unless a setter stores one.
 */
package com.vallavan.hktk.videochat.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class RankHistoryBean implements MultiItemEntity {
    private String aid;
    private String head;
    /**
     * Kept as an int, read through isAnonymous() and written through setAnonymous; it starts at 0.
     */
    private int isAnonymous;
    private int status;
    private int type;
    private String username;
    private String week;
    private int gender;

    public RankHistoryBean() {
        this.aid = "";
        this.head = "";
        this.username = "";
        this.status = 1;
        this.week = "";
        this.gender = 1;
    }

    public final String getAid() {
        return this.aid;
    }

    public final int getGender() {
        return this.gender;
    }

    public final String getHead() {
        return this.head;
    }

    @Override
    public int getItemType() {
        // Returns the same value as getType, so changing type with setType also changes which view
        // type the adapter picks for this row.
        return this.type;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getWeek() {
        return this.week;
    }

    public final int isAnonymous() {
        return this.isAnonymous;
    }

    public final void setAid(String aid) {
        this.aid = aid;
    }

    public final void setAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    public final void setHead(String head) {
        this.head = head;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setWeek(String week) {
        this.week = week;
    }
}
