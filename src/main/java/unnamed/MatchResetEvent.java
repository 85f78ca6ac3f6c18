package unnamed;

/**
 * EventBus event: a new match result arrived, so match screens reset their state.
 */
public final class MatchResetEvent {
}
