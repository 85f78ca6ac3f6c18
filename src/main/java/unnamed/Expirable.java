/*
 * Contract for objects that report their expiry time as a long.
 */
package unnamed;

public interface Expirable {
    long getExpiryTime();
}
