package unnamed;

/**
 * EventBus event: a matched call did not start, so matching goes on.
 */
public final class ContinueMatchEvent {
}
