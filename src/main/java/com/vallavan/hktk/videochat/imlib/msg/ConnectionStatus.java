/*
 * Connection states, each carrying a fixed numeric value for the listener.
 */
package com.vallavan.hktk.videochat.imlib.msg;

/**
 * States of the IM long connection that TCPClient reports to its IMSConnectStatusListener.
 */
public enum ConnectionStatus {
    /** 正在连接 */
    CONNECTING(0),
    /** 连接成功（随后发送握手） */
    CONNECTED(1),
    /** 连接失败，等待重连 */
    DISCONNECTED(2),
    /** 网络不可用 */
    NETWORK_UNAVAILABLE(3),
    /** 握手时服务端拒绝了session（握手响应code 2），客户端随之关闭 */
    TOKEN_INCORRECT(4),
    /** 被踢下线，客户端已关闭 */
    KICK_OUT(5);

    /**
     * Numeric code of the state. The values run from 0 to 5 in declaration order, so each one
     * equals the constant's ordinal.
     */
    private final int value;

    ConnectionStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
