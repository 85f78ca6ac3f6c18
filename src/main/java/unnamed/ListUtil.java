/*
 * Static helpers for creating ArrayLists and for searching or comparing Lists. The index searches
 * and the equality check branch on RandomAccess: indexed lists are walked with get(i) and others
 * with a ListIterator, so a linked list is not read in quadratic time. newArrayListOf sizes its
 * list with computeArrayListCapacity before copying into it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics.areEqual;
import kotlin.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

/**
 * Static utility methods pertaining to  List instances.
 */
public final class ListUtil {

    public static <E> ArrayList<E> newArrayList(Iterator<? extends E> elements) {
        ArrayList<E> list = newArrayList();
        lllIIlIllllIIII.lllIlllIIIIlllI(list, elements);
        return list;
    }


    /**
     * Null is matched with == and anything else with element.equals, so equals is never called on
     * null. Returns the first match or -1; for example, [a, null, a] gives 0 for a and 1 for null.
     */
    public static int indexOfRandomAccess(List<?> list, @CheckForNull Object element) {
        int size = list.size();
        int i = 0;
        if (element == null) {
            for (i = 0; i < size; i++) {
                if (list.get(i) == null) {
                    return i;
                }
            }
        } else {
            for (i = 0; i < size; i++) {
                if (element.equals(list.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }


    public static int indexOf(List<?> list, @CheckForNull Object element) {
        if (list instanceof RandomAccess) {
            return indexOfRandomAccess(list, element);
        } else {
            ListIterator<?> listIterator = list.listIterator();
            while (listIterator.hasNext()) {
                // After next(), previousIndex() is the index of the element just read.
                if (areEqual.lllIlllIIIIlllI(element, listIterator.next())) {
                    return listIterator.previousIndex();
                }
            }
            return -1;
        }
    }

    /**
     * Identity with the value that call returns gives true at once. A non-List or a size mismatch
     * gives false before any element is compared. Elements are compared by index only when both
     * lists are RandomAccess; otherwise both iterators go to lllIIlIllllIIII.IlIIIIIIIIIIIlI.
     */
    public static boolean listEquals(List<?> list, @CheckForNull Object object) {
        if (object == IIIllIllIIIl.lllIlllIIIIllll(list)) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }

        List<?> o = (List<?>) object;

        int size = list.size();
        if (size != o.size()) {
            return false;
        }

        if (list instanceof RandomAccess && o instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!areEqual.lllIlllIIIIlllI(list.get(i), o.get(i))) {
                    return false;
                }
            }
            return true;
        }

        return lllIIlIllllIIII.IlIIIIIIIIIIIlI(list.iterator(), o.iterator());
    }


    /**
     * Keeps the same null and equals rules as the forward search but scans from the end, so [a,
     * null, a] gives 2 for a.
     */
    public static int lastIndexOfRandomAccess(List<?> list, @CheckForNull Object element) {
        if (element == null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i) == null) {
                    return i;
                }
            }
        } else {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (element.equals(list.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static <E> ArrayList<E> newArrayListWithCapacity(int initialArraySize) {
        collections.lllllIllIIIIIll(initialArraySize, "initialArraySize");
        return new ArrayList<E>(initialArraySize);
    }

    public static int lastIndexOf(List<?> list, @CheckForNull Object element) {
        if (list instanceof RandomAccess) {
            return lastIndexOfRandomAccess(list, element);
        } else {
            // The iterator starts past the last element; after previous(), nextIndex() is the
            // index just read.
            ListIterator<?> listIterator = list.listIterator(list.size());
            while (listIterator.hasPrevious()) {
                if (areEqual.lllIlllIIIIlllI(element, listIterator.previous())) {
                    return listIterator.nextIndex();
                }
            }
            return -1;
        }
    }

    @SafeVarargs
    public static <E> ArrayList<E> newArrayListOf(E... elements) {
        IIIllIllIIIl.lllIlllIIIIllll(elements);


        int capacity = computeArrayListCapacity(elements.length);
        ArrayList<E> list = new ArrayList<>(capacity);

        Collections.addAll(list, elements);

        return list;
    }


    public static int computeArrayListCapacity(int arraySize) {
        collections.lllllIllIIIIIll(arraySize, "arraySize");

        // Adds 5 plus a tenth of the size as slack, so 20 gives 5 + 20 + 2 = 27. The sum is formed
        // in long, so a size near Integer.MAX_VALUE cannot wrap before IntArrays.saturatedCast.
        return IntArrays.saturatedCast(5L + arraySize + (arraySize / 10));
    }


    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<E>();
    }

    /**
     * A plain cast, not a copy: the result is the same object, and an Iterable that is not a List
     * fails here with ClassCastException.
     */
    public static <T> List<T> castToList(Iterable<T> iterable) {
        return (List<T>) iterable;
    }
}
