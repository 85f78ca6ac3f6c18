/*
 * Contract pairing a boolean test on an Exception with one on a Request2.
 */
package unnamed;

public interface ErrorPolicy {
    boolean shouldRetry(Exception e);
    boolean accepts(Request2 request2);
}
