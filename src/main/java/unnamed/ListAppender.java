/*
 * Packs zero, one or many values into a single Object reference: null means none, a bare value
 * means one, and an ArrayList means two or more.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.DebugKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds either a single value or an ArrayList of values in one object.
 */
public final class ListAppender<E> {
  public static Object identity$default(Object obj, int i, DefaultConstructorMarker marker) {
    if ((i & 1) != 0) {
      obj = null;
    }
    return identity(obj);
  }

  public static Object identity(Object list) {
    return list;
  }

  /**
   * Example: append(null, a) gives a, and append(a, b) gives a new list [a, b] of capacity 4.
   * Appending c to that list adds it in place and returns the same list.
   */
  public static final Object append(Object list, Object value) {
    Object obj;
    if (DebugKt.getASSERTIONS_ENABLED() && value instanceof List) {
      throw new AssertionError();
    } else if (list == null) {
      obj = identity(value);
    } else if (list instanceof ArrayList) {
      ((ArrayList) list).add(value);
      obj = identity(list);
    } else {
      ArrayList $dst$iv = new ArrayList(4);
      $dst$iv.add(list);
      $dst$iv.add(value);
      obj = identity($dst$iv);
    }
    return obj;
  }
}
