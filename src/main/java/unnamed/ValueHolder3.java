/*
 * A mutable box for one int, so several holders can read and update the same value through one
 * object.
 */
package unnamed;

public class ValueHolder3 {
    public int value;

    public ValueHolder3(int value) {
        this.value = value;
    }
}
