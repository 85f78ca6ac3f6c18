/*
 * Declares a Filter that decides, item by item, whether to accept it.
 */
package unnamed;

public interface ItemFilter<T> extends Filter<T> {
    boolean accept(T item);
}
