/*
 * Abstract source of a long timestamp whose clock and unit are set by subclasses.
 */
package unnamed;

public abstract class TimestampSource {
    public abstract long getTimestamp();
}
