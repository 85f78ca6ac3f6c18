package unnamed;

/**
 * EventBus event: a call or match wait was left without an agreement.
 */
public final class StopMatchEvent {
}
