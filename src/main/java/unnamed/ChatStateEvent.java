/*
 * Carries one public int, state, to EventBus subscribers.
 */
package unnamed;

/**
 * EventBus event: the video chat state changed (0 when a chat ends).
 */
public final class ChatStateEvent {
    public int state;

    public ChatStateEvent(int state) {
        this.state = state;
    }
}
