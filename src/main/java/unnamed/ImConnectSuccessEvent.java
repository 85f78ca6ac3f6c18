package unnamed;

/**
 * EventBus event: the IM connection is up.
 */
public final class ImConnectSuccessEvent {
}
