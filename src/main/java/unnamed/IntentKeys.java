/*
 * Holds string keys for intent extras; the private constructor blocks instances.
 */
package unnamed;

/**
 * Keys of intent extras shared by several screens.
 */
public final class IntentKeys {
    /** TimoPrimeActivity: set ("IS") when the page was opened from the prime offer dialog. */
    public static final String PRIME_TYPE = "prime_type";

    private IntentKeys() {
    }
}
