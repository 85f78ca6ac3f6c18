/*
 * Gives callers the IM client as the interface type, backed by TCPClient.getInstance().
 */
package com.vallavan.hktk.videochat.imlib.base;

import com.vallavan.hktk.videochat.imlib.client.TCPClient;

public class IMSClientFactory {
    /**
     * 获取对外连接方接口
     */
    public static IMSClientInterface getIMSClient() {
        return TCPClient.getInstance();
    }
}
