/*
 * Glide array adapter for byte arrays: each element counts as one byte, length is read from the
 * array itself, and newArray returns a zero-filled array.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayAdapterInterface;

public final class ByteArrayPool implements ArrayAdapterInterface<byte[]> {
  public ByteArrayPool() {}

  @Override
  public int getElementSizeInBytes() {
    return 1;
  }

  @Override
  public String getTag() {
    return "ByteArrayPool";
  }

  @Override
  public int getArrayLength(byte[] array) {
    return array.length;
  }

  @Override
  public byte[] newArray(int length) {
    return new byte[length];
  }
}
