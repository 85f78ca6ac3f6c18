/*
 * The type is stored as given, and the receiver chooses the tab from it.
 */
package unnamed;

/**
 * EventBus event: a daily task sends the user to a main tab (type 1 or 2).
 */
public final class TaskEvent {
    public int type;

    public TaskEvent(int type) {
        this.type = type;
    }
}
