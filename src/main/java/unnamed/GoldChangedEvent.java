/*
 * Carries a type code and the new gold balance; build it with both values, or build it empty and
 * fill the public fields.
 */
package unnamed;

/**
 * EventBus event: the gold balance changed. Listeners act on type 2 and read the new balance from
 * gold.
 */
public final class GoldChangedEvent {
    public int type;
    public int gold;

    public GoldChangedEvent() {
    }

    public GoldChangedEvent(int type, int gold) {
        this.type = type;
        this.gold = gold;
    }
}
