/*
 * One entry in the call history list: the other party's aid, head and name, a ctime timestamp,
 * online status, a highlight code, a record id, a call status and whoCall. Gson annotations map
 * three fields to different JSON keys. The getters and setters neither check nor convert anything,
 * and the strings stay null until set.
 */
package com.vallavan.hktk.videochat.model.response;

import com.google.gson.annotations.SerializedName;

public final class CallHistoryResponse {
    private String aid;

    private long ctime;

    private String head;

    private String name;

    /**
     * The annotation gives the same key as the field name, online_status.
     */
    @SerializedName(value = "online_status")
    private int online_status;

    /**
     * Stored as propertyType but read from the JSON key high_light.
     */
    @SerializedName(value = "high_light")
    private int propertyType;

    /**
     * Read from the JSON key record_id.
     */
    @SerializedName(value = "record_id")
    private String recordId;

    private int status;

    private int whoCall;


    public final String getAid() {
        return aid;
    }

    public final long getCtime() {
        return ctime;
    }

    public final String getHead() {
        return head;
    }

    public final String getName() {
        return name;
    }

    public final int getOnline_status() {
        return online_status;
    }

    public final int getPropertyType() {
        return propertyType;
    }

    public final String getRecordId() {
        return recordId;
    }

    public final int getStatus() {
        return status;
    }

    public final int getWhoCall() {
        return whoCall;
    }

    public final void setAid(String aid) {
        this.aid = aid;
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

    public final void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public final void setPropertyType(int propertyType) {
        this.propertyType = propertyType;
    }

    public final void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setWhoCall(int whoCall) {
        this.whoCall = whoCall;
    }
}
