/*
 * Supplies wall-clock time through the Clock interface. getInstance creates one shared instance on
 * first call.
 */
package unnamed;

public class SystemTimeProvider implements Clock {
    public static SystemTimeProvider instance;

    public static SystemTimeProvider getInstance() {
        // The field is public, so if it is set back to null, the next call builds a new instance.
        if (instance == null) {
            instance = new SystemTimeProvider();
        }
        return instance;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
