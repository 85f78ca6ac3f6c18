/*
 * Carries a pid and a transaction type; the constructor takes pid first and txnType second.
 */
package com.vallavan.hktk.videochat.model;

import java.io.Serializable;

public class MobikwikRequest implements Serializable {

    public int txnType;
    public String pid;

    public MobikwikRequest(String pid, int txnType) {
        this.pid = pid;
        this.txnType = txnType;
    }
}
