/*
 * Carries the call id cid to the event's subscribers.
 */
package unnamed;

/**
 * EventBus event: the peer agreed to the call cid.
 */
public final class VideoChatAgreeEvent {
    public String cid;

    public VideoChatAgreeEvent(String cid) {
        this.cid = cid;
    }
}
