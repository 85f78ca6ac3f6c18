package unnamed;

/**
 * EventBus event: daily task data changed and listening screens reload.
 */
public final class RefreshEvent {
}
