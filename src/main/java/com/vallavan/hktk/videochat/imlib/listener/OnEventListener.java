/*
 * Interface through which the host supplies cid, token, status, network availability, system
 * timestamp, version code, client system and scene values.
 */
package com.vallavan.hktk.videochat.imlib.listener;

/**
 * 事件监听器
 */
public interface OnEventListener {

    String getCid();

    String getToken();

    int getStatus();

    boolean isNetworkAvailable();

    long getSystemTimestamp();

    int getVersionCode();

    int getClientSystem();

    int getScene();
}
