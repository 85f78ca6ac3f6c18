/*
 * Holds one entry of user and media data, with getters and setters that pass values through
 * unchanged. Every String field starts as an empty string and several int fields start at non-zero
 * values. An instance built through the implicit no-arg constructor therefore keeps these defaults
 * for anything never assigned, instead of null or zero. Field names are snake_case, so name-based
 * mapping needs keys spelled the same way.
 */
package com.vallavan.hktk.videochat.model.response;

public final class TodayResponse {
    /**
     * accept_talk and accept_voice both start at 1, so an entry whose source omits them reads as
     * 1, not 0.
     */
    private int accept_talk = 1;
    private int accept_voice = 1;
    /**
     * age starts at 18, rank at 1 and type at 2; these are what readers get for entries that never
     * set them.
     */
    private int age = 18;
    private String country = "";
    private String cover = "";
    private int follower;
    private String head = "";
    private int height;
    private String name = "";
    private int rank = 1;
    private int rid;
    private int status;
    private String text = "";
    /**
     * timestamp is an int, unlike the long time fields of other responses here, so it only holds
     * values within the 32-bit signed range.
     */
    private int timestamp;
    private int type = 2;
    private String uid = "";
    private String url = "";
    private int virtual_online;
    private int width;
    /**
     * This boolean's accessors are is_new() and set_new(boolean), not the get/set pair used for
     * the other fields; renaming the field does not rename them.
     */
    private boolean is_new;


    public final int getAccept_talk() {
        return this.accept_talk;
    }


    public final int getAccept_voice() {
        return this.accept_voice;
    }

    public final int getAge() {
        return this.age;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCover() {
        return this.cover;
    }

    public final int getFollower() {
        return this.follower;
    }

    public final String getHead() {
        return this.head;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getName() {
        return this.name;
    }

    public final int getRank() {
        return this.rank;
    }

    public final int getRid() {
        return this.rid;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getText() {
        return this.text;
    }

    public final int getTimestamp() {
        return this.timestamp;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUid() {
        return this.uid;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getVirtual_online() {
        return this.virtual_online;
    }

    public final int getWidth() {
        return this.width;
    }

    public final boolean is_new() {
        return this.is_new;
    }

    public final void setAccept_talk(int accept_talk) {
        this.accept_talk = accept_talk;
    }

    public final void setAccept_voice(int accept_voice) {
        this.accept_voice = accept_voice;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setFollower(int follower) {
        this.follower = follower;
    }

    public final void setHead(String head) {
        this.head = head;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setRid(int rid) {
        this.rid = rid;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setVirtual_online(int virtual_online) {
        this.virtual_online = virtual_online;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void set_new(boolean is_new) {
        this.is_new = is_new;
    }
}
