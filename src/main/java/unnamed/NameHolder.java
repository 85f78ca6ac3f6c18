/*
 * Holds one publicly writable string value with a getter.
 */
package unnamed;

public class NameHolder {
    public String value;

    public NameHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
