/*
 * Immutable event holding only the login type to start with; type is final and set once by the
 * constructor.
 */
package unnamed;

/**
 * Posted by LoginViewModel.switchAccount when no login of the type is cached: the login screen
 * then signs in afresh with that type.
 */
public final class LoginStatus {
    public final int type;

    public LoginStatus(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
