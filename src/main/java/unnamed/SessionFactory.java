/*
 * Builds a new DefaultSession from the given params on every create call.
 */
package unnamed;

public class SessionFactory implements SessionManager.Factory {

    @Override
    public Session create(SessionParams params) {
        return new DefaultSession(params);
    }

}
