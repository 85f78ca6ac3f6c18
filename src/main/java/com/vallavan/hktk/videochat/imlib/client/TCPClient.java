/*
 * Singleton Netty TCP client that keeps one long-lived IM connection, reconnects when it drops,
 * and sends heartbeats. Callers call init with the uid, session and server set, register an event
 * listener, then call connect. connect goes through resetConnect, which schedules a
 * ConnectRunnable on the boss executor. That runnable rebuilds the Bootstrap and walks the server
 * set until a channel opens, then reports CONNECTED, which sends the handshake. The flags
 * isClosed, isConnecting and isConnected are shared by the caller's thread and the connect thread
 * and decide whether a new attempt may start. setAppStatus switches heartbeat intervals and
 * reinstalls the idle and heartbeat handlers in the pipeline.
 */
package com.vallavan.hktk.videochat.imlib.client;

import android.text.TextUtils;
import android.util.Log;

import com.vallavan.hktk.videochat.imlib.base.ExecutorServiceFactory;
import com.vallavan.hktk.videochat.imlib.base.IMSClientInterface;
import com.vallavan.hktk.videochat.imlib.handler.HeartbeatSendHandler;
import com.vallavan.hktk.videochat.imlib.handler.MessageHandler;
import com.vallavan.hktk.videochat.imlib.listener.IMSConnectStatusListener;
import com.vallavan.hktk.videochat.imlib.listener.OnEventListener;
import com.vallavan.hktk.videochat.imlib.msg.ConnectionStatus;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.MsgTimeoutTimerManager;
import com.vallavan.hktk.videochat.imlib.msg.base.Message;
import com.vallavan.hktk.videochat.imlib.msg.impl.HandShakeMsg;
import com.vallavan.hktk.videochat.imlib.msg.impl.HeartBeatMsg;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.AppLogger;

/**
 * Obtained only through getInstance; the private constructor and the single static instance mean
 * every caller shares one connection and one set of flags.
 */
public class TCPClient implements IMSClientInterface {

    /**
     * Entries are "host:port" strings; connectServer tries them in the set's iteration order and
     * skips any entry that does not split into exactly two parts on ':'.
     */
    private Set<String>                        serverUrl;
    /**
     * Null after closeChannel or after a failed connect; sendMsg treats null as a lost link and
     * starts a reconnect.
     */
    private Channel channel;
    /**
     * Rebuilt on every pass of the connect loop; its event loop group is shut down before each
     * rebuild and on close.
     */
    private Bootstrap bootstrap;
    private ExecutorServiceFactory loopGroup;

    private static TCPClient                       instance;
    /**
     * Volatile so the double check in resetConnect sees the connect thread's update; true from
     * scheduling a ConnectRunnable until that runnable's finally block.
     */
    private volatile boolean                   isConnecting;
    /**
     * Set by close and cleared by connect or by a foreground switch in setAppStatus; both connect
     * loops poll it to stop.
     */
    private boolean                            isClosed;
    /**
     * Set once the handshake is sent; only close clears it, so connect() does nothing while it
     * stays true.
     */
    private boolean                            isConnected;
    /**
     * Base of the exponential waits in connectServer. While the network is down an attempt sleeps
     * 2^count milliseconds; after a failed connect it sleeps 2^count seconds, e.g. count 3 gives
     * 8000 ms.
     */
    private int       reconnectInterval = 2;
    /**
     * Attempt limit per url. Only network-down waits use attempts up, because a real connect
     * attempt returns at once.
     */
    private int                                reconnectCount    = 6;
    private int                                connectTimeout    = 20   * 1000;
    /**
     * The interval in force, in ms. The IdleStateHandler uses it as the writer-idle time and three
     * times it as the reader-idle time, and it sets the heartbeat-timeout threshold.
     */
    private int                                heartbeatInterval = 30   * 1000;
    private int                                foregroundHeartbeatInterval = 30 * 1000;
    private int backgroundHeartbeatInterval = 31 * 1000;
    // 0：前台，-1：后台
    private int                                appStatus         = 0;
    private int                                resendCount       = 4;
    private int                                resendInterval    = 5    * 1000;
    private String                             uid;
    private String                             session;
    /**
     * Copied from the heartbeat header in sendMsg and compared with the current time in seconds by
     * isSendHeartBeatTimeout.
     */
    private int                                mLastSendHeartbeatTime;
    /**
     * The last url tried; on the next pass it is skipped when the set holds more than one url, so
     * retries move to another server.
     */
    private String mCurrentUrl;

    private OnEventListener mEventListener;
    private IMSConnectStatusListener           mConnectStatusListener;
    // 发送消息超时定时器管理者
    private MsgTimeoutTimerManager             msgTimeoutTimerManager;

    /**
     * Lazy creation guarded by a class lock with a second null check, so concurrent first calls
     * build one instance.
     */
    public static IMSClientInterface getInstance() {
        if (instance == null) {
            synchronized (TCPClient.class) {
                if (instance == null) {
                    instance = new TCPClient();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    private TCPClient() {
        // The manager gets this client; sendMsg adds tracked messages to it and removes one when a
        // write fails while the network is down.
        msgTimeoutTimerManager = new MsgTimeoutTimerManager(this);
        loopGroup = new ExecutorServiceFactory();
        // The boss executor must exist before resetConnect, which schedules ConnectRunnable on it.
        loopGroup.initBossLoopGroup();
    }

    /**
     * Each call builds a new single-thread NioEventLoopGroup. ConnectRunnable shuts the previous
     * bootstrap's group down before calling this.
     */
    private void initBootstrap() {
        // 初始化netty客户端配置
        NioEventLoopGroup workerGroup = new NioEventLoopGroup(1);
        bootstrap = new Bootstrap();
        bootstrap.group(workerGroup);
        bootstrap.channel(NioSocketChannel.class);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        bootstrap.option(ChannelOption.TCP_NODELAY, true);
        // Bounds how long the blocking connect in connectServer can wait.
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, connectTimeout);
        bootstrap.handler(new TCPChannelInitHandler(this));
    }

    @Override
    public void init(
            String uid,
            String session,
            Set<String> serverUrl) {
        // Only stores the values; no connection is made until connect. An empty or null set makes
        // connectServer return -1, which ends the connect loop.
        this.serverUrl = serverUrl;
        this.uid = uid;
        this.session = session;
    }

    @Override
    public void addHeartbeatHandler() {
        // Without an active channel this returns and changes nothing.
        if (channel == null || !channel.isActive() || channel.pipeline() == null) {
            return;
        }
        try {
            // Handlers are registered under their simple class names so later calls can find and
            // replace them. Replacing them makes a new heartbeatInterval take effect; with 30000
            // ms the reader-idle time is 90000 ms.
            if (channel.pipeline().get(IdleStateHandler.class.getSimpleName()) != null) {
                // 先移除原有超时Handler
                channel.pipeline().remove(IdleStateHandler.class.getSimpleName());
            }
            // 开始心跳检测，读超时时间为设置的心跳*3的值，写空闲时间为心跳间隔
            channel.pipeline().addFirst(IdleStateHandler.class.getSimpleName(),
                                        new IdleStateHandler(heartbeatInterval * 3, heartbeatInterval, 0L,
                                                             TimeUnit.MILLISECONDS));

            if (channel.pipeline().get(HeartbeatSendHandler.class.getSimpleName()) != null) {
                // 先移除原有心跳发送线程
                channel.pipeline().remove(HeartbeatSendHandler.class.getSimpleName());
            }
            // 开启心跳发送线程
            if (channel.pipeline().get(MessageHandler.class.getSimpleName()) != null) {
                // The heartbeat sender is placed just before MessageHandler. If MessageHandler is
                // not in the pipeline, no sender is added, but the heartbeat below is still sent.
                channel.pipeline().addBefore(MessageHandler.class.getSimpleName(),
                                             HeartbeatSendHandler.class.getSimpleName(),
                                             new HeartbeatSendHandler(this));
            }
            // 发送心跳消息
            HeartBeatMsg message = new HeartBeatMsg(mEventListener.getCid(), mEventListener.getStatus(),
                                                    heartbeatInterval, mEventListener.getScene());
            // Sent at once without timeout tracking. If the listener is null, the exception is
            // caught and logged below.
            this.sendMsg(message, false);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("IM", "添加心跳消息管理handler失败，reason：" + e.getMessage());
        }
    }

    @Override public void close() {
        // Repeat calls return here. Each teardown step has its own try, so one failure does not
        // skip the rest.
        if (isClosed) {
            return;
        }
        isClosed = true;
        isConnected = false;
        try {
            // 断开连接
            this.closeChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (bootstrap != null) {
                bootstrap.group().shutdownGracefully();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (loopGroup != null) {
                loopGroup.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clearing the flag in finally lets a later connect schedule a new runnable.
            setConnecting(false);
            channel = null;
            bootstrap = null;
        }
    }

    @Override public void closeChannel() {
        try {
            if (channel != null) {
                // Closes the socket, then shuts its event loop. The finally block nulls the field
                // even on error, so isActive reports false afterwards.
                channel.close();
                channel.eventLoop().shutdownGracefully();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.log("IM", "关闭channel出错，reason:" + e.getMessage());
        } finally {
            channel = null;
        }
    }

    @Override
    public void connect() {
        // Clearing isClosed lets both connect loops run again.
        isClosed = false;
        if (!isConnected) {
            resetConnect();
        }
    }

    @Override
    public long getSystemTimestamp() {
        if (mEventListener != null) {
            return mEventListener.getSystemTimestamp();
        }
        // Returns 0 when no listener is registered.
        return 0;
    }

    @Override
    public void onConnectStatusCallback(ConnectionStatus connectionStatus) {
        // The listener is told first. CONNECTED then sends the handshake with timeout tracking and
        // marks the client connected; TOKEN_INCORRECT closes the whole client.
        if (mConnectStatusListener != null) {
            mConnectStatusListener.onChanged(connectionStatus);
        }
        if (connectionStatus.getValue() == ConnectionStatus.CONNECTED.getValue()) {
            // 连接成功，发送HandShake协议
            HandShakeMsg message = new HandShakeMsg(uid, mEventListener != null ? mEventListener.getToken() : "",
                                                    mEventListener.getVersionCode(), mEventListener.getClientSystem());
            this.sendMsg(message, true);
            isConnected = true;
        } else if (connectionStatus.getValue() == ConnectionStatus.TOKEN_INCORRECT.getValue()) {
            // token错误
            this.close();
        }
    }

    @Override
    public void resetConnect() {
        AppLogger.log("IM", "resetConnect isClosed=" + isClosed + ",isConnecting=" + isConnecting);
        // In the background, when no heartbeat has been sent within three intervals, the client
        // closes instead of reconnecting.
        if (appStatus == -1 && isSendHeartBeatTimeout()) {
            AppLogger.log("IM", "后台发送心跳超时，不重新连接");
            close();
            return;
        }
        // A cheap unlocked check, then a recheck under the lock, so only one ConnectRunnable is
        // scheduled at a time. The old channel is closed before the task starts.
        if (isClosed || isConnecting) {
            return;
        }
        synchronized (this) {
            if (isClosed || isConnecting) {
                return;
            }
            setConnecting(true);
            this.closeChannel();
            // 执行任务线程
            loopGroup.execBossTask(new ConnectRunnable());
        }
    }

    @Override
    public void sendHeartBeatMsg() {
        // Uses the current interval and, like every heartbeat, no timeout tracking.
        HeartBeatMsg message = new HeartBeatMsg(mEventListener.getCid(), mEventListener.getStatus(),
                                                getHeartbeatInterval(), mEventListener.getScene());
        this.sendMsg(message, false);
    }

    @Override
    public void sendMsg(Message message, boolean needTimeout) {
        if (message == null) {
            AppLogger.log("IM", "发送消息失败，消息为空" + "\tmessage=" + message);
            return;
        }
        // The message is dropped, not queued; the caller must send again after the reconnect.
        if (channel == null) {
            AppLogger.log("IM", "发送消息失败，channel为空" + "\tmessage=" + message);
            resetConnect();
            return;
        }
        if (message.getMsgType() == MessageType.HEARTBEAT.getMsgType()) {
            // Recorded before the write, so a failed write still counts as a heartbeat sent.
            mLastSendHeartbeatTime = message.getHeader().getTimestamp();
        }
        // 长连接未断开，直接发送消息
        if (needTimeout) {
            // Registered before the write so the manager can resend it. The catch below removes it
            // only when the network is down.
            msgTimeoutTimerManager.add(message);
        }
        try {
            channel.writeAndFlush(message);
        } catch (Exception e) {
            if (!isNetworkAvailable()) {
                msgTimeoutTimerManager.removeById(message.getHeader().getMsgId());
            }
            AppLogger.log("IM", "发送消息失败，reason:" + e.getMessage() + "\tmessage=" + message);
        }
    }

    private boolean isNetworkAvailable() {
        if (mEventListener != null) {
            return mEventListener.isNetworkAvailable();
        }
        // Without a listener the network counts as down, so ConnectRunnable keeps waiting and
        // reporting NETWORK_UNAVAILABLE.
        return false;
    }

    @Override
    public void setAppStatus(int appStatus) {
        // 0 means foreground and -1 background; repeating the current value does nothing.
        if (appStatus == this.appStatus) {
            return;
        }
        this.appStatus = appStatus;
        boolean active = isActive();
        // Returning to the foreground with a dead link reopens and reconnects, and returns before
        // the interval switch below.
        if (!active && appStatus == 0) {
            // 长连接已经断开，直接重连
            AppLogger.log("IM", "check channel active=" + false + " reconnect");
            isClosed = false;
            resetConnect();
            return;
        }
        if (this.appStatus == 0) {
            heartbeatInterval = foregroundHeartbeatInterval;
        } else if (this.appStatus == -1) {
            heartbeatInterval = backgroundHeartbeatInterval;
        }
        // Reinstalls the handlers with the new interval. This does nothing if the channel is
        // inactive.
        addHeartbeatHandler();
    }

    private void setConnecting(boolean connecting) {
        this.isConnecting = connecting;
    }

    /**
     * Runs on the boss executor. It clears the work loop group, then loops: it stops if closed,
     * reports CONNECTED if a channel is already active, waits 2 s while the network is down, and
     * otherwise rebuilds the bootstrap and tries the servers.
     */
    public class ConnectRunnable implements Runnable {
        private ConnectRunnable() {}

        @Override
        public void run() {
            try {
                loopGroup.destroyWorkLoopGroup();
                while (true) {
                    if (isClosed) {
                        return;
                    }
                    if (isActive()) {
                        // 连接成功
                        onConnectStatusCallback(ConnectionStatus.CONNECTED);
                        return;
                    } else {
                        if (!isNetworkAvailable()) {
                            // 网络不可用
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Reports NETWORK_UNAVAILABLE every 2 s until the network returns or
                            // the client closes.
                            onConnectStatusCallback(ConnectionStatus.NETWORK_UNAVAILABLE);
                            continue;
                        }
                    }
                    onConnectStatusCallback(ConnectionStatus.CONNECTING);
                    try {
                        if (bootstrap != null) {
                            // The field is nulled even if the shutdown throws, so initBootstrap
                            // always starts fresh.
                            bootstrap.group().shutdownGracefully();
                        }
                    } finally {
                        bootstrap = null;
                    }
                    initBootstrap();
                    int rs = connectServer();
                    if (rs == 0) {
                        // 连接成功
                        onConnectStatusCallback(ConnectionStatus.CONNECTED);
                        return;
                    } else if (rs == 1) {
                        // 连接失败，等待15秒后，继续重连
                        onConnectStatusCallback(ConnectionStatus.DISCONNECTED);
                        try {
                            Thread.sleep(1000 * 15);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    } else if (rs == -1) {
                        // 停止连接
                        return;
                    }
                }
            } finally {
                setConnecting(false);
            }
        }

        /**
         * @return 0: 连接成功 1：连接失败 -1：中断连接
         */
        private int connectServer() {
            // The return codes: 0 means a channel opened, 1 means retry later, -1 means stop.
            if (serverUrl == null || serverUrl.size() == 0) {
                return -1;
            }
            for (String url : serverUrl) {
                // 如果连接url等于当前url并且url地址不唯一，则跳过
                if (!TextUtils.isEmpty(mCurrentUrl) && TextUtils.equals(url, mCurrentUrl) && serverUrl.size() != 1) {
                    continue;
                }
                // An IPv6 literal splits into more than two parts and is skipped.
                String[] ip = url.split(":");
                if (ip.length != 2) {
                    continue;
                }
                // 保存当前连接的url
                mCurrentUrl = url;
                int count = 1;
                // 网络不可用时等待后重试，网络可用时只连接一次
                while (count <= reconnectCount) {
                    if (isClosed) {
                        // 主动关闭连接
                        return -1;
                    }
                    try {
                        // Network-down waits are short: 2, 4, up to 64 ms for attempts 1 to 6.
                        // Once all six are used, the loop moves to the next url.
                        if (!isNetworkAvailable()) {
                            Thread.sleep((long) Math.pow(reconnectInterval, count));
                            count++;
                            continue;
                        }
                        AppLogger.log("IM",
                                         "连接服务器 count=" + count + " url=" + mCurrentUrl + " now="
                                         + System.currentTimeMillis());
                        try {
                            // sync blocks this thread until the connect finishes or the 20 s
                            // timeout passes. Any exception, including a bad port number, leaves
                            // channel null.
                            channel = bootstrap.connect(ip[0], Integer.valueOf(ip[1])).sync().channel();
                        } catch (Exception e) {
                            channel = null;
                        }
                        if (channel != null) {
                            return 0;
                        }
                        // A failed connect waits 2^count seconds and returns without trying the
                        // other urls. The next pass moves on through the mCurrentUrl skip.
                        Thread.sleep((long) (Math.pow(reconnectInterval, count) * 1000.0));
                        return 1;
                    } catch (InterruptedException e) {
                        // An interrupted sleep closes the whole client, so the outer loop then
                        // ends on isClosed.
                        close();
                        return 1;
                    }
                }
            }
            // Reached when every url was skipped or used all its attempts while the network was
            // down.
            return 1;
        }
    }

    /**
     * 添加事件通知
     */
    @Override
    public void addEventListener(OnEventListener listener) {
        // Only one listener is kept; a later call replaces it.
        mEventListener = listener;
    }

    @Override
    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    @Override
    public ExecutorServiceFactory getLoopGroup() {
        return loopGroup;
    }

    @Override
    public MsgTimeoutTimerManager getMsgTimeoutTimerManager() {
        return msgTimeoutTimerManager;
    }

    @Override
    public int getResendCount() {
        return resendCount;
    }

    @Override
    public long getResendInterval() {
        return resendInterval;
    }

    @Override
    public String getSession() {
        return session;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public boolean isActive() {
        // False both when there is no channel and when it has closed.
        return channel != null && channel.isActive();
    }

    @Override
    public boolean isClosed() {
        return isClosed;
    }

    @Override
    public boolean isSendHeartBeatTimeout() {
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        // Compares times in whole seconds. With 30000 ms the threshold is 90 s, and 93 s in the
        // background. Before any heartbeat, the stored time is 0, so the result is true.
        if (currentTimeMillis - mLastSendHeartbeatTime >= (heartbeatInterval * 3) / 1000) {
            return true;
        }
        return false;
    }

    @Override
    public void setConnectStatusListener(IMSConnectStatusListener listener) {
        // Only one status listener is kept; onConnectStatusCallback skips it when it is null.
        this.mConnectStatusListener = listener;
    }

}
