/*
 * Static helpers for int arrays: conversion between collections and arrays, bounded linear
 * searches, range clamping and long-to-int casts. asList wraps an array in IntArrayList, a
 * fixed-size List view that reads and writes the caller's array directly within a start/end
 * window. Its search methods delegate to indexOfBounded and lastIndexOfBounded with that window
 * and translate absolute positions back to list indices.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public final class IntArrays extends PrimitivesBase {

    /**
     * Same value as Integer.hashCode, which keeps IntArrayList.hashCode equal to that of any List
     * holding the same Integers.
     */
    public static int hashInt(int i) {
        return i;
    }

    public static int[] toArray(Collection<? extends Number> collection) {
        // An IntArrayList is copied straight from its window. Any other collection is snapshotted,
        // and each element goes through Checks.checkNotNull before Number.intValue, which
        // truncates, e.g. 3.9 becomes 3.
        if (collection instanceof IntArrayList) {
            return ((IntArrayList) collection).toIntArray();
        }
        Object[] array = collection.toArray();
        int length = array.length;
        int[] iArr = new int[length];
        for (int i = 0; i < length; i++) {
            iArr[i] = ((Number) Checks.checkNotNull(array[i])).intValue();
        }
        return iArr;
    }

    public static List<Integer> asList(int... iArr) {
        if (iArr.length == 0) {
            return Collections.emptyList();
        }
        // The list shares iArr, so later writes to the array show in the list, and set on the list
        // writes into the array.
        return new IntArrayList(iArr);
    }

    // List view over the range [start, end) of an int array
    public static class IntArrayList extends AbstractList<Integer> implements RandomAccess, Serializable {
        private static final long serialVersionUID = 0;
        public final int[] array;
        public final int start;
        public final int end;

        public IntArrayList(int[] iArr) {
            this(iArr, 0, iArr.length);
        }

        public IntArrayList(int[] iArr, int i, int i2) {
            this.array = iArr;
            this.start = i;
            this.end = i2;
        }

        /**
         * asList and subList hand out Collections.emptyList for empty ranges, which is what this
         * method and toString rely on to assume at least one element.
         */
        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public int size() {
            return this.end - this.start;
        }

        @Override
        public Integer set(int i, Integer num) {
            // The index is checked against the window size, then offset by start. The previous
            // value is returned, as List.set requires.
            Checks.checkElementIndex(i, size());
            int[] iArr = this.array;
            int i2 = this.start;
            int i3 = iArr[i2 + i];
            iArr[i2 + i] = Checks.checkNotNull(num).intValue();
            return Integer.valueOf(i3);
        }

        @Override
        public boolean contains(@CheckForNull Object obj) {
            return (obj instanceof Integer) && indexOfBounded(this.array, ((Integer) obj).intValue(), this.start, this.end) != -1;
        }

        @Override
        public boolean equals(@CheckForNull Object obj) {
            if (obj == this) {
                return true;
            }
            // Other List types fall back to AbstractList's element-by-element comparison.
            if (!(obj instanceof IntArrayList)) {
                return super.equals(obj);
            }
            IntArrayList intArrayList = (IntArrayList) obj;
            int size = size();
            if (intArrayList.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (this.array[this.start + i] != intArrayList.array[intArrayList.start + i]) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same formula as List.hashCode: for [1, 2] it gives (1 * 31 + 1) * 31 + 2 = 994.
            int i = 1;
            for (int i2 = this.start; i2 < this.end; i2++) {
                i = (i * 31) + IntArrays.hashInt(this.array[i2]);
            }
            return i;
        }

        @Override
        public int indexOf(@CheckForNull Object obj) {
            int indexOfBounded;
            if ((obj instanceof Integer) && (indexOfBounded = indexOfBounded(this.array, (Integer) obj, this.start, this.end)) >= 0) {
                // Converts the absolute array position to a list index: with start 2, a match at
                // array index 5 gives 3.
                return indexOfBounded - this.start;
            }
            return -1;
        }

        @Override
        public int lastIndexOf(@CheckForNull Object obj) {
            int lastIndexOfBounded;
            if ((obj instanceof Integer) && (lastIndexOfBounded = lastIndexOfBounded(this.array, (Integer) obj, this.start, this.end)) >= 0) {
                return lastIndexOfBounded - this.start;
            }
            return -1;
        }

        @Override
        public Integer get(int i) {
            Checks.checkElementIndex(i, size());
            return Integer.valueOf(this.array[this.start + i]);
        }

        @Override
        public List<Integer> subList(int i, int i2) {
            Checks.checkPositionIndexes(i, i2, size());
            // Empty ranges become emptyList rather than a zero-length view.
            if (i == i2) {
                return Collections.emptyList();
            }
            int[] iArr = this.array;
            int i3 = this.start;
            // Offsets stay absolute: subList(1, 3) on a view starting at 2 covers array positions
            // [3, 5).
            return new IntArrayList(iArr, i + i3, i3 + i2);
        }

        public int[] toIntArray() {
            // Returns a copy, unlike the view itself, so later changes to the array do not affect
            // it.
            return Arrays.copyOfRange(this.array, this.start, this.end);
        }

        @Override
        public String toString() {
            // Capacity guess of five characters per element.
            StringBuilder sb = new StringBuilder(size() * 5);
            sb.append('[');
            sb.append(this.array[this.start]);
            for (int i = this.start + 1; i < this.end; i++) {
                sb.append(", ");
                sb.append(this.array[i]);
            }
            sb.append(']');
            return sb.toString();
        }
    }

    public static int constrainToRange(int i, int i2, int i3) {
        Checks.checkArgument(i2 <= i3, "min (%s) must be less than or equal to max (%s)", i2, i3);
        // Clamps into [min, max]: (15, 0, 10) gives 10 and (-3, 0, 10) gives 0. A min greater than
        // max fails the argument check.
        return Math.min(Math.max(i, i2), i3);
    }

    public static int compareInts(int i, int i2) {
        if (i < i2) {
            return -1;
        }
        return i > i2 ? 1 : 0;
    }

    public static int indexOf2(int[] iArr, int i) {
        return indexOfRange(iArr, i, 0, iArr.length);
    }

    /**
     * Linear scan of [i2, i3). The returned index is absolute in iArr, or -1 when the value is
     * absent.
     */
    public static int indexOfRange(int[] iArr, int i, int i2, int i3) {
        for (int i4 = i2; i4 < i3; i4++) {
            if (iArr[i4] == i) {
                return i4;
            }
        }
        return -1;
    }

    public static int indexOfBounded(int[] iArr, int i, int i2, int i3) {
        return indexOfRange(iArr, i, i2, i3);
    }

    public static int lastIndexOfRange(int[] iArr, int i, int i2, int i3) {
        // Scans backward from i3 - 1, so the highest matching index in [i2, i3) wins.
        for (int i4 = i3 - 1; i4 >= i2; i4--) {
            if (iArr[i4] == i) {
                return i4;
            }
        }
        return -1;
    }

    public static int lastIndexOfBounded(int[] iArr, int i, int i2, int i3) {
        return lastIndexOfRange(iArr, i, i2, i3);
    }

    public static int checkedCast(long j) {
        // Narrowing keeps the low 32 bits, and the round trip back to long exposes any loss:
        // 2147483648L narrows to -2147483648 and fails the check.
        int i = (int) j;
        Checks.checkArgument(((long) i) == j, "Out of range: %s", j);
        return i;
    }

    public static int saturatedCast(long j) {
        // Clamps instead of failing: 3000000000L gives Integer.MAX_VALUE, and values inside int
        // range pass unchanged.
        if (j > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (j < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) j;
    }
}
