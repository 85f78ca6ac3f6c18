/*
 * Presents the first length slots of a shared Object array as a Guava ImmutableList; the
 * internalArray methods expose that array and its bounds, 0 to length, for bulk copying.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.Objects;

public class ArrayImmutableList<E> extends ImmutableList<E> {

  public static final ImmutableList<Object> EMPTY = new ArrayImmutableList<Object>(new Object[0], 0);

  public final transient Object[] elements;
  /**
   * Count of used slots: the array may be longer, and every accessor stops here.
   */
  public final transient int length;

  public ArrayImmutableList(Object[] elements, int length) {
    this.elements = elements;
    this.length = length;
  }

  @Override
  public int size() {
    return length;
  }

  @Override
  public boolean isPartialView() {
    return false;
  }

  @Override
  public int copyIntoArray(Object[] dst, int dstOff) {
    // Returns the next free offset in dst; for example, dstOff 3 with length 2 gives 5.
    System.arraycopy(elements, 0, dst, dstOff, length);
    return dstOff + length;
  }

  @SuppressWarnings("unchecked")
  @Override
  public E get(int index) {
    Preconditions.checkElementIndex(index, length);
    Object element = elements[index];
    Objects.requireNonNull(element);
    return (E) element;
  }

  @Override
  public int internalArrayEnd() {
    return length;
  }

  @Override
  public Object[] internalArray() {
    return elements;
  }

  @Override
  public int internalArrayStart() {
    return 0;
  }
}
