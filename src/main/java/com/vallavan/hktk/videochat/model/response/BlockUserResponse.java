/*
 * Mutable record of one blocked user: gender as an int, and head, name, rid and uid as strings,
 * each with a getter and a setter. All string fields stay null until set, because neither field
 * initializers nor setters supply a value.
 */
package com.vallavan.hktk.videochat.model.response;

public final class BlockUserResponse {
    private int gender;

    private String head;

    private String name;

    private String rid;

    private String uid;

    public final int getGender() {
        return gender;
    }

    public final String getHead() {
        return head;
    }

    public final String getName() {
        return name;
    }

    public final String getRid() {
        return rid;
    }

    public final String getUid() {
        return uid;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    public final void setHead(String head) {
        this.head = head;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRid(String rid) {
        this.rid = rid;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }
}
