package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.Poolable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entries form a circular doubly linked list with head as the sentinel, and each entry holds every
 * value for one key. get moves its entry to the front and put appends new keys at the back, so
 * removeLast takes from the least recently requested key.
 */
public class GroupedLinkedMap<K extends Poolable, V> {

  public static class LinkedEntry<K, V> {
    public final K key;
    /**
     * A new entry points to itself, so unlinking it before it is ever linked changes nothing.
     */
    public LinkedEntry<K, V> prev = this;
    public LinkedEntry<K, V> next = this;
    public List<V> values;

    public LinkedEntry() {
      this(null);
    }

    public LinkedEntry(K key) {
      this.key = key;
    }

    public void add(V value) {
      if (values == null) {
        values = new ArrayList<>();
      }
      values.add(value);
    }

    @Nullable
    public V pop() {
      final int size = size();
      // Values come out last in, first out.
      return size > 0 ? values.remove(size - 1) : null;
    }

    public int size() {
      return values != null ? values.size() : 0;
    }

  }

  public final LinkedEntry<K, V> head = new LinkedEntry<>();
  public final Map<K, LinkedEntry<K, V>> keyToEntry = new HashMap<>();

  public static <K, V> void unlinkEntry(LinkedEntry<K, V> entry) {
    LinkedEntry<K, V> prev = entry.prev;
    prev.next = entry.next;
    entry.next.prev = prev;
  }

  public static <K, V> void linkEntry(LinkedEntry<K, V> entry) {
    entry.next.prev = entry;
    entry.prev.next = entry;
  }

  /**
   * Adds the value to the map if there is no existing entry for the given key or adds an additional
   * value if there is already an entry.
   */
  public void put(K key, V value) {
    LinkedEntry<K, V> entry = keyToEntry.get(key);
    if (entry == null) {
      entry = new LinkedEntry<>(key);
      moveToTail(entry);
      keyToEntry.put(key, entry);
    } else {
      // The map keeps its existing equal key, so the caller's key is offered back.
      key.offer();
    }
    entry.add(value);
  }

  @Nullable
  public V removeLast() {
    LinkedEntry<K, V> last = head.prev;

    // The walk goes from the tail toward head and drops empty entries on the way. Null means no
    // values are left.
    while (!last.equals(head)) {
      V removed = last.pop();
      if (removed != null) {
        return removed;
      } else {
        // Clean up empty entries found while walking back from the tail.
        unlinkEntry(last);
        keyToEntry.remove(last.key);

        // The key is offered back only once the map no longer references it.
        last.key.offer();
      }

      last = last.prev;
    }

    return null;
  }

  // Moves the entry for the key to the head of the list, creating it if needed, and pops one of
  // its values.
  @Nullable
  public V get(K key) {
    LinkedEntry<K, V> entry = keyToEntry.get(key);
    if (entry == null) {
      // An entry is created even with no values, so a later put for this key lands in a recently
      // used position.
      entry = new LinkedEntry<>(key);
      keyToEntry.put(key, entry);
    } else {
      key.offer();
    }

    moveToHead(entry);

    return entry.pop();
  }

  // 将 entry 放到链表的头部，保证最近使用的 list 不会被优先移除
  public final void moveToHead(LinkedEntry<K, V> entry) {
    unlinkEntry(entry);
    entry.prev = head;
    entry.next = head.next;
    linkEntry(entry);
  }

  public final void moveToTail(LinkedEntry<K, V> entry) {
    unlinkEntry(entry);
    entry.prev = head.prev;
    entry.next = head;
    linkEntry(entry);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
    boolean hadAtLeastOneItem = false;
    LinkedEntry<K, V> current = head.next;
    while (!current.equals(head)) {
      hadAtLeastOneItem = true;
      sb.append('{').append(current.key).append(':').append(current.size()).append("}, ");
      current = current.next;
    }
    if (hadAtLeastOneItem) {
      sb.delete(sb.length() - 2, sb.length());
    }

    return sb.append(" )").toString();
  }

}
