package unnamed;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface Merger {
    Observable2 merge(Observable2... source);
}
