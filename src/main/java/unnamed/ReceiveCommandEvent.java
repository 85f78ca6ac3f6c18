/*
 * A value object; a subscriber can compare cid with its own call before acting on command. Neither
 * field is checked for null.
 */
package unnamed;

import com.vallavan.hktk.videochat.imlib.msg.impl.RecvVideoChatCommand;

/**
 * EventBus event carrying a video chat command received over IM for the call cid.
 */
public final class ReceiveCommandEvent {
    public String cid;
    public RecvVideoChatCommand command;

    public ReceiveCommandEvent(String cid, RecvVideoChatCommand command) {
        this.cid = cid;
        this.command = command;
    }
}
