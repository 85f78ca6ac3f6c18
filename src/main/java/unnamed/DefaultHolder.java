/*
 * Declares a concrete BaseHolder subtype that adds no fields or methods.
 */
package unnamed;

public class DefaultHolder extends BaseHolder {
}
