/*
 * Implements IntGenerator by drawing from the Random a subclass supplies; masked values pass
 * nextInt through BitUtils.mask, and bounded ones use nextInt(bound).
 */
package unnamed;

import java.util.Random;

public abstract class RandomIntGenerator extends IntGenerator {
    public abstract Random getRandom();

    @Override
    public int nextIntValue() {
        return getRandom().nextInt();
    }

    @Override
    public int nextIntMasked(int bits) {
        return BitUtils.mask(getRandom().nextInt(), bits);
    }

    @Override
    public int nextIntBounded(int bound) {
        return getRandom().nextInt(bound);
    }
}
