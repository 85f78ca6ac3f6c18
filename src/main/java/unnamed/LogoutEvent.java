package unnamed;

/**
 * EventBus event: the session has expired (server codes 1001 and 1004). BaseActivity logs out
 * on the root screens and finishes the others.
 */
public final class LogoutEvent {
}
