/*
 * Wraps a single pid, set through the constructor.
 */
package com.vallavan.hktk.videochat.model;

public class UPILinkBean {

    public String pid;

    public UPILinkBean(String pid) {
        this.pid = pid;
    }
}
