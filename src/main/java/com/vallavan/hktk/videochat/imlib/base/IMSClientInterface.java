/*
 * Contract for the long-lived IM socket client. It covers setting the AES key, IV and server
 * addresses, opening, resetting and closing the connection, and sending messages under a resend
 * count and interval. It also covers heartbeats and reporting connection status to listeners.
 * IMSClientFactory hands out TCPClient as this type.
 */
package com.vallavan.hktk.videochat.imlib.base;

import com.vallavan.hktk.videochat.imlib.listener.IMSConnectStatusListener;
import com.vallavan.hktk.videochat.imlib.listener.OnEventListener;
import com.vallavan.hktk.videochat.imlib.msg.ConnectionStatus;
import com.vallavan.hktk.videochat.imlib.msg.MsgTimeoutTimerManager;
import com.vallavan.hktk.videochat.imlib.msg.base.Message;

import java.util.Set;

public interface IMSClientInterface {
    /**
     *设置长连接状态监听
     */
    void setConnectStatusListener(IMSConnectStatusListener listener);

    /**
     *重连连接关闭通道
     */
    void resetConnect();

    /**
     *设置用户APP前后台状态
     */
    void setAppStatus(int appStatus);

    /**
     * 初始化密钥信息
     */
    void init(String aesKey, String iv, Set<String> clientIps);

    /**
     * 初始化连接
     */
    void connect();

    /**
     * 关闭长连接client
     */
    void close();

    /**
     * 关闭当前通道
     */
    void closeChannel();

    /**
     * 判断当前通道是否活动
     */
    boolean isActive();

    /**
     * 判断当前IMS客户端状态
     */
    boolean isClosed();



    /**
     * 重试次数
     */
    int getResendCount();

    /**
     * 重试间隔
     */
    long getResendInterval();

    /**
     * 获取当前的会话id
     */
    String getSession();

    /**
     * 获取用户uid
     */
    String getUid();

    /**
     * 获取当前Ims长连接时间
     */
    long getSystemTimestamp();

    /**
     * 添加消息处理监听
     */
    void addEventListener(OnEventListener eventListener);


    /**
     * 发送消息
     */
    void sendMsg(Message msg, boolean autoSendTimeoutFail);

    MsgTimeoutTimerManager getMsgTimeoutTimerManager();

    /**
     * Heartbeat group: install the heartbeat handler, send one beat, read the current interval,
     * and check whether a beat send has timed out.
     */
    void addHeartbeatHandler();

    /**
     * Entry point for reporting a ConnectionStatus change from inside the connection code.
     */
    void onConnectStatusCallback(ConnectionStatus status);

    void sendHeartBeatMsg();

    int getHeartbeatInterval();

    boolean isSendHeartBeatTimeout();

    ExecutorServiceFactory getLoopGroup();
}
