/*
 * Shared constants for the IM client: the server id, the content cap of 65536 bytes, the connect
 * timeout, resend and reconnect limits, app-status codes, heartbeat intervals and report flags.
 */
package com.vallavan.hktk.videochat.imlib.base;

public class IMSConfig {
    public static final String SERVER_ID = "10000";

    /**
     * 最大内容长度
     */
    public static final int MAX_CONTENT_LENGTH = 64 * 1024;

    public static final int DEFAULT_CONNECT_TIMEOUT = 20000;

    /**
     * 超时重试间隔 毫秒
     */
    public static final int DEFAULT_RESEND_INTERVAL = 5 * 1000;

    /**
     * 超时重试次数
     */
    public static final int DEFAULT_RESEND_COUNT = 4;

    /**
     * 重连基数
     */
    public static final int DEFAULT_RECONNECT_BASE_DELAY_TIME = 2;

    /**
     * Background status is -1 and foreground is 0. The background heartbeat interval of 31000 ms
     * is one second longer than the 30000 ms foreground interval.
     */
    public static final int APP_STATUS_BACKGROUND = -1;

    public static final int APP_STATUS_FOREGROUND = 0;

    /**
     * 前台心跳间隔 ms
     */
    public static final int DEFAULT_HEARTBEAT_INTERVAL_FOREGROUND = 30000;

    /**
     * 后台心跳间隔 ms
     */
    public static final int DEFAULT_HEARTBEAT_INTERVAL_BACKGROUND = 31000;

    /**
     * 重连次数
     */
    public static final int DEFAULT_RECONNECT_COUNT = 6;


    /**
     * Report flags: 1 marks a successful send, 0 a failed one.
     */
    public static final int DEFAULT_REPORT_SERVER_SEND_MSG_SUCCESSFUL = 1;

    public static final int DEFAULT_REPORT_SERVER_SEND_MSG_FAILURE = 0;
}
