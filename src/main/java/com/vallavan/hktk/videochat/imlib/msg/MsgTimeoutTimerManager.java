/*
 * Tracks every outgoing message that is still awaiting acknowledgement, keyed by message id, with
 * one MsgTimeoutTimer per entry doing the periodic resends. Entries are added when messages are
 * sent and removed by id or by type, and each removal cancels that message's timer. After a
 * reconnect, onResetConnected resends every tracked message at once.
 */
package com.vallavan.hktk.videochat.imlib.msg;

import com.vallavan.hktk.videochat.imlib.base.IMSClientInterface;
import com.vallavan.hktk.videochat.imlib.msg.base.Message;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppLogger;

public class MsgTimeoutTimerManager {
    private IMSClientInterface imsClient;
    /**
     * Concurrent map because timer threads call removeById while other threads add or iterate.
     */
    private Map<Integer, MsgTimeoutTimer> mMsgTimeoutMap = new ConcurrentHashMap<>();

    public MsgTimeoutTimerManager(IMSClientInterface imsClient) {
        this.imsClient = imsClient;
    }

    /**
     * 向发送超时管理器中添加消息
     */
    public void add(Message message) {
        int messageType = message.getMsgType();
        // Heartbeats and server acknowledgements are never tracked, so they are sent once with no
        // resend.
        if (messageType == MessageType.HEARTBEAT.getMsgType()
                || messageType == MessageType.SERVER_RECEIVED_ACK.getMsgType()) {
            // 心跳与确认包不进入列表
        } else {
            // A new handshake replaces any pending one, so an older handshake stops being resent.
            if (messageType == MessageType.HANDSHAKE.getMsgType()) {
                // 握手包只可能有一个在重发队列中
                removeByType(messageType);
            }
            int messageId = message.getHeader().getMsgId();
            // A duplicate id keeps the existing timer, so its resend count and schedule are not
            // restarted.
            if (!mMsgTimeoutMap.containsKey(messageId)) {
                MsgTimeoutTimer timer = new MsgTimeoutTimer(imsClient,
                        message);
                mMsgTimeoutMap.put(messageId, timer);
            }
            AppLogger.log("IM", "添加消息到发送超时管理器，message="
                    + message.getHeader().getMsgId() + "\t当前管理器消息数："
                    + mMsgTimeoutMap.size());
        }
    }

    /**
     * 重连后重发消息
     */
    public synchronized void onResetConnected() {
        // 重连后，先把所有在重发管理器中的消息重新发一遍，不管有没有到重试机会
        for (Map.Entry<Integer, MsgTimeoutTimer> entry : mMsgTimeoutMap
                .entrySet()) {
            // Sends immediately without touching each timer's counter or schedule.
            entry.getValue().sendMsg();
        }
    }

    /**
     * 根据消息id，在重发管理器中查找并移除对应消息
     */
    public void removeById(int messageId) {
        // An unknown id is a no-op; a found timer is cancelled after removal so it cannot fire
        // again.
        MsgTimeoutTimer timer = mMsgTimeoutMap.remove(messageId);
        if (timer != null) {
            Message message = timer.getMsg();
            timer.cancel();
            AppLogger.log("IM",
                    "从发送消息管理器移除消息，message="
                            + message.getHeader().getMsgId());
        }
    }

    /**
     * 根据消息类型，在重发管理器中查找并移除对应消息
     */
    public void removeByType(int messageType) {
        // Iterator removal is used so entries can be dropped while the loop walks the map.
        for (Iterator<Map.Entry<Integer, MsgTimeoutTimer>> it = mMsgTimeoutMap
                .entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, MsgTimeoutTimer> entry = it.next();
            MsgTimeoutTimer timer = entry.getValue();
            Message message = timer.getMsg();
            if (message.getMsgType() == messageType) {
                timer.cancel();
                it.remove();
            }
        }
    }
}
