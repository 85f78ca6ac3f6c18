/*
 * Holds three ints; the first two can be reassigned, while the third is fixed at construction.
 */
package unnamed;

public final class IntTriple implements IntValueHolder {
    public int first;
    public int second;
    public final int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
