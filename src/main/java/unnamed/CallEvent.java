/*
 * Holds a numeric code and its JSON text in public, mutable fields that the constructor sets.
 */
package unnamed;

/**
 * EventBus event from the anti-fraud check of a call: code and its JSON detail (channel_id,
 * block_user_id, request_id).
 */
public final class CallEvent {
    public int code;
    public String json;

    public CallEvent(int code, String json) {
        this.code = code;
        this.json = json;
    }
}
