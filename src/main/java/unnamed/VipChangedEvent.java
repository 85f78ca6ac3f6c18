package unnamed;

/**
 * EventBus event: the user's VIP or prime level changed.
 */
public final class VipChangedEvent {
}
