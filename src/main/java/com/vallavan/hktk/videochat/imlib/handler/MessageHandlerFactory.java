/*
 * Maps message types to handlers through a static registry filled by addHandler; a later
 * registration for the same type replaces the earlier one. Handshake acks bypass the registry and
 * get a fresh HandShakeHandler bound to the given client on each call.
 */
package com.vallavan.hktk.videochat.imlib.handler;

import android.util.Log;
import android.util.SparseArray;

import com.vallavan.hktk.videochat.imlib.base.IMSClientInterface;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;

public class MessageHandlerFactory {

    private static final SparseArray<IMessageHandler> HANDLERS = new SparseArray<>();

    public static IMessageHandler getHandler(int msgType, IMSClientInterface client) {
        // Heartbeat replies are only logged here and are then still looked up in the registry.
        if (msgType == MessageType.HEARTBEAT.getMsgType()) {
            Log.d("IM", "收到服务端心跳响应消息");
        } else if (msgType == MessageType.HANDSHAKE_ACK.getMsgType()) {
            return new HandShakeHandler(client);
        }
        return HANDLERS.get(msgType);
    }

    private MessageHandlerFactory() {
    }

    public static void addHandler(int msgType, IMessageHandler handler) {
        HANDLERS.put(msgType, handler);
    }
}
