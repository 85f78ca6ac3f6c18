/*
 * The role is stored as given; nothing checks that it is 1 or 2.
 */
package unnamed;

/**
 * EventBus event: stop the floating video call; role is ApiConstants.callRole, 1 or 2.
 */
public final class STopVideoCommand {
    public int role;

    public STopVideoCommand(int role) {
        this.role = role;
    }
}
