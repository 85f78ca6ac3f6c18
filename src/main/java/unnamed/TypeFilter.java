/*
 * Filter contract with two checks: one against a class and one against a Target instance.
 */
package unnamed;

public interface TypeFilter {
    boolean acceptsClass(Class<?> clazz);

    boolean matches(Target target);
}
