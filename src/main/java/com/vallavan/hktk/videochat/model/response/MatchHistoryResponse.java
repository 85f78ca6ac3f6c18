/*
 * One past match entry: the partner's aid, name, head, country, age, sex, rid, online status and
 * ctime. Gson writes the private fields directly by reflection, so parsing never uses the setters;
 * they serve only code that builds or edits an entry by hand. Each getter returns the stored value
 * unchanged, and absent keys leave ints at 0 and strings null.
 */
package com.vallavan.hktk.videochat.model.response;

import com.google.gson.annotations.SerializedName;

public final class MatchHistoryResponse {
    private int age;
    private String aid;
    private String country;
    private long ctime;
    private String head;
    private String name;
    /**
     * The annotation names the same key as the field, so renaming this Java field alone keeps
     * parsing intact.
     */
    @SerializedName("online_status")
    private int online_status;
    private int rid;
    private int sex;

    public final int getAge() {
        return this.age;
    }

    public final String getAid() {
        return this.aid;
    }

    public final String getCountry() {
        return this.country;
    }

    /**
     * ctime is a long, unlike the int fields, so values beyond the int range still parse.
     */
    public final long getCtime() {
        return this.ctime;
    }

    public final String getHead() {
        return this.head;
    }

    public final String getName() {
        return this.name;
    }

    public final int getOnline_status() {
        return this.online_status;
    }

    public final int getRid() {
        return this.rid;
    }

    public final int getSex() {
        return this.sex;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final void setAid(String aid) {
        this.aid = aid;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public final void setHead(String head) {
        this.head = head;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOnline_status(int onlineStatus) {
        this.online_status = onlineStatus;
    }

    public final void setRid(int rid) {
        this.rid = rid;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }
}
