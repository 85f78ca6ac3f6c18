/*
 * Wraps one received RecvTextChatMessage for event delivery; the field is public, and getMessage
 * returns that same reference.
 */
package unnamed;

import com.vallavan.hktk.videochat.imlib.msg.impl.RecvTextChatMessage;

/**
 * EventBus event carrying a text or system message received over IM.
 */
public final class MessageEvent {
    public RecvTextChatMessage message;

    public MessageEvent(RecvTextChatMessage message) {
        this.message = message;
    }

    public RecvTextChatMessage getMessage() {
        return this.message;
    }
}
