/*
 * Holds a review with an evaluate type, level, name and aid; the two strings start empty and the
 * two ints at 0, so the getters return those values until set.
 */
package com.vallavan.hktk.videochat.model;

public final class ReviewEvent {
    private int evaluate_type;
    private int level;
    private String name = "";
    private String aid = "";

    public final String getAid() {
        return this.aid;
    }

    public final int getEvaluate_type() {
        return this.evaluate_type;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getName() {
        return this.name;
    }

    public final void setAid(String aid) {
        this.aid = aid;
    }

    public final void setEvaluate_type(int evaluate_type) {
        this.evaluate_type = evaluate_type;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
