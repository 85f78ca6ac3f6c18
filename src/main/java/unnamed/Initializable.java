/*
 * Contract for objects that run their setup through one initialize() call.
 */
package unnamed;

public interface Initializable {
    void initialize();
}
