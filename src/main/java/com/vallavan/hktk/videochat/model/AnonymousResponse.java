/*
 * Holds one mutable int action, set at construction and readable or replaceable through its getter
 * and setter.
 */
package com.vallavan.hktk.videochat.model;

public final class AnonymousResponse {
    private int action;

    public AnonymousResponse(int action) {
        this.action = action;
    }

    public final int getAction() {
        return this.action;
    }

    public final void setAction(int action) {
        this.action = action;
    }
}
