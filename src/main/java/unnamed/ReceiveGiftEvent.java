/*
 * A value object with public fields; type lets each subscriber pick the gifts meant for it, and
 * model holds the push as received.
 */
package unnamed;

import com.vallavan.hktk.videochat.model.ReceiveGiftPushModel;

/**
 * EventBus event carrying a gift received over IM. The video chat takes type 1.
 */
public final class ReceiveGiftEvent {
    public int type;
    public ReceiveGiftPushModel model;

    public ReceiveGiftEvent(int type, ReceiveGiftPushModel model) {
        this.type = type;
        this.model = model;
    }
}
