/*
 * Carries one public int, type, to EventBus subscribers.
 */
package unnamed;

/**
 * EventBus event: a popup is due after a video chat (type 1 when no evaluation is asked).
 */
public final class ChatPopupEvent {
    public int type;

    public ChatPopupEvent(int type) {
        this.type = type;
    }
}
