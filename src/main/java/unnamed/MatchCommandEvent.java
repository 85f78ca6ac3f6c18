/*
 * Wraps one received RecvMatchCommand so subscribers get it as an event; payload is public and can
 * be reassigned.
 */
package unnamed;

import com.vallavan.hktk.videochat.imlib.msg.impl.RecvMatchCommand;

/**
 * EventBus event carrying a match command received over IM.
 */
public final class MatchCommandEvent {
    public RecvMatchCommand payload;

    public MatchCommandEvent(RecvMatchCommand payload) {
        this.payload = payload;
    }
}
