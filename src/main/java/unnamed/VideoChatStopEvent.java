/*
 * Carries the stopped call's id and a numeric reason to the event's subscribers.
 */
package unnamed;

/**
 * EventBus event: the peer stopped the call cid. reason 1 is a cancel, 2 a refusal.
 */
public final class VideoChatStopEvent {
    public String cid;
    public int reason;

    public VideoChatStopEvent(String cid, int reason) {
        this.cid = cid;
        this.reason = reason;
    }
}
