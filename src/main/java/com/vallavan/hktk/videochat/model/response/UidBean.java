/*
 * Wraps a single uid string, set by the constructor and left public.
 */
package com.vallavan.hktk.videochat.model.response;

public class UidBean {
    public String uid;

    public UidBean(String uid) {
        this.uid = uid;
    }
}
