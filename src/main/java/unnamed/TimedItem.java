/*
 * Immutable holder that pairs an item with a timestamp and a delay value.
 */
package unnamed;

public final class TimedItem {
   public final ItemValue item;
   public final long timestamp;
   public final long delay;

   public TimedItem(ItemValue item, long timestamp, long delay) {
      this.item = item;
      this.timestamp = timestamp;
      this.delay = delay;
   }
}
