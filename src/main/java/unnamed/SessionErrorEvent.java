package unnamed;

/**
 * EventBus event for server code 1005, the session error. BaseActivity finishes every screen
 * but the main one.
 */
public final class SessionErrorEvent {
}
